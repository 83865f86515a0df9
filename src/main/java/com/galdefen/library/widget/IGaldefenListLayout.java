package com.galdefen.library.widget;

/**
 * 封装所有的zonetry中因为设计而必须存在子list视图的自定视图控件
 */
public interface IGaldefenListLayout extends IGaldefenWidget {

}
