package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用于绑定java列表对象的控件信息
 */
public class GaldefenEditTextBeansInfo extends GaldefenEditTextInfo {
    /**
     * Every constructor only forwards, so this view behaves exactly as GaldefenEditTextInfo.
     */
    public GaldefenEditTextBeansInfo(Context context) {
        super(context);
    }

    public GaldefenEditTextBeansInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GaldefenEditTextBeansInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
