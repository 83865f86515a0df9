package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用于绑定java对象的控件信息
 */
public class GaldefenEditTextBeanInfo extends GaldefenEditTextInfo {
    /**
     * Every constructor only forwards, so this view behaves exactly as GaldefenEditTextInfo.
     */
    public GaldefenEditTextBeanInfo(Context context) {
        super(context);
    }

    public GaldefenEditTextBeanInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GaldefenEditTextBeanInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
