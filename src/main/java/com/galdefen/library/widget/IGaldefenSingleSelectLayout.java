package com.galdefen.library.widget;

import com.galdefen.base.util.assign.IGetSelectBean;
import com.galdefen.base.util.assign.ISetSelectBean;

/**
 * 封装所有的zonetry中因为设计而必须存在单选类型的点触后弹出可选择项
 */
public interface IGaldefenSingleSelectLayout extends IGaldefenWidget, IGetSelectBean, ISetSelectBean {

}
