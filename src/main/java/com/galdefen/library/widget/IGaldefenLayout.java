package com.galdefen.library.widget;

/**
 * 封装所有的zonetry自定义标题的控件
 */
public interface IGaldefenLayout extends IGaldefenWidget {
}
