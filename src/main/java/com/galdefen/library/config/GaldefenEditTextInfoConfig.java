/*
 * Turns GaldefenEditTextInfo attributes into display settings: title, default content, right icon
 * and bottom line visibility, click blocking, an extend flag and length limits. Every value is
 * stored through the public setters, which callers can also use afterwards.
 */
package com.galdefen.library.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galdefen.library.widget.R;

/**
 * Reads GaldefenEditTextInfo XML attributes at construction. Fields are protected so subclasses can
 * use them directly.
 */
public class GaldefenEditTextInfoConfig {

    public GaldefenEditTextInfoConfig(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GaldefenEditTextInfo);
        try {
            // The constructor stores values through the setters. A subclass that overrides a
            // setter therefore has its override called before the subclass's own field
            // initializers run.
            setExtend(ta.getBoolean(R.styleable.GaldefenEditTextInfo_extend, false));
            setNoClickListener(ta.getBoolean(R.styleable.GaldefenEditTextInfo_noClickListener, false));
            String content = ta.getString(R.styleable.GaldefenEditTextInfo_defaultContent);
            // An absent or empty defaultContent attribute leaves the field initializer's value in
            // place. This works because field initializers run before this constructor body.
            if(!TextUtils.isEmpty(content)){
                setDefaultContent(content);
            }
            // Unlike the content, the title has no fallback and stays null when the attribute is
            // absent.
            setDefaultTitle(ta.getString(R.styleable.GaldefenEditTextInfo_title));
            // Both the right icon and the bottom line are shown unless the XML turns them off.
            setIsRightImageShow(ta.getBoolean(R.styleable.GaldefenEditTextInfo_isRightImageShow, true));
            setIsBottomLineShow(ta.getBoolean(R.styleable.GaldefenEditTextInfo_isBottomLineShow, true));
            // The length limits default to 10 and 100 when their attributes are missing.
            setMinLen(ta.getInt(R.styleable.GaldefenEditTextInfo_minLen,10));
            setMaxLen(ta.getInt(R.styleable.GaldefenEditTextInfo_maxLen,100));
        }finally {
            // Recycling in finally releases the TypedArray even when a read throws.
            ta.recycle();//回收
        }
    }
    //默认title
    protected String defaultTitle;

    protected boolean extend;

    //是否显示右侧图标
    protected boolean isRightImageShow;

    //是否显示底部分割线
    protected boolean isBottomLineShow;

    //是否禁止点击事件
    protected boolean noClickListener;

    //默认内容
    protected String defaultContent = "请选择";

    protected int minLen;

    protected int maxLen;

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public boolean isRightImageShow() {
        return isRightImageShow;
    }

    public boolean isBottomLineShow() {
        return isBottomLineShow;
    }

    public void setIsBottomLineShow(boolean isBottomLineShow) {
        this.isBottomLineShow = isBottomLineShow;
    }

    public void setIsRightImageShow(boolean isRightImageShow) {
        this.isRightImageShow = isRightImageShow;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    public boolean isNoClickListener() {
        return noClickListener;
    }

    public void setNoClickListener(boolean noClickListener) {
        this.noClickListener = noClickListener;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public int getMinLen() {
        return minLen;
    }

    public void setMinLen(int minLen) {
        this.minLen = minLen;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }
}
