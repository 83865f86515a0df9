/*
 * Widget contract whose implementers supply a list-level child view.
 */
package com.galdefen.library.widget;

/**
 * 封装所有的zonetry中因为设计而必须存在孙视图的自定视图控件
 */
public interface IGaldefenGrandLayout extends IGaldefenWidget {
    IGaldefenListLayout getNewChildView();
}
