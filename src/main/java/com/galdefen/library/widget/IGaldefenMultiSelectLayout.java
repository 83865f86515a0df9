package com.galdefen.library.widget;

import com.galdefen.base.util.assign.ISetSelectBeans;

/**
 * 封装所有的zonetry中因为设计而必须存在多选类型的点触后弹出可选择项
 */
public interface IGaldefenMultiSelectLayout extends IGaldefenWidget, ISetSelectBeans {

}
