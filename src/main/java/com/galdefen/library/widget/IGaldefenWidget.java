package com.galdefen.library.widget;

import com.galdefen.base.util.assign.ISetData;

/**
 * 封装所有的zonetry Widget自定义标题的控件,只是提供方法名称的统一
 */
public interface IGaldefenWidget extends ISetData {
}
