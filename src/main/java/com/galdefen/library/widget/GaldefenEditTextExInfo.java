/*
 * Input variant of the info row: after the base init has created the config, it switches the
 * config's extend flag on, and it exposes the config's maximum and minimum length values.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 为输入的控件，继承于基类
 */
public class GaldefenEditTextExInfo extends GaldefenEditTextInfo {
    public GaldefenEditTextExInfo(Context context) {
        super(context);
    }

    public GaldefenEditTextExInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GaldefenEditTextExInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr){
        super.init(context, attrs, defStyleAttr);
        // This must follow super.init, where config is created; it replaces whatever extend value
        // the config held after being built from the attributes.
        config.setExtend(true);
    }

    /**
     * The length limits are only stored in the config; these methods do not apply them to any
     * view.
     */
    public void setMaxLen(int maxLen){
        config.setMaxLen(maxLen);
    }

    public void setMinLen(int minLen){
        config.setMinLen(minLen);
    }

    public int getMaxLen(){
        return config.getMaxLen();
    }

    public int getMinLen(){
        return config.getMinLen();
    }
}
