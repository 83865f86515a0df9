/*
 * ViewPager whose swiping depends on a flag: while it is false, both touch handlers return false,
 * so the pager neither consumes nor intercepts touches and its children still receive them.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止左右滑动的viewpager
 */
public class ViewPagerUnslid extends ViewPager {
    /**
     * This is false both from the XML attribute default and, in the one-argument constructor, from
     * Java's field default, so swiping is off until it is enabled.
     */
    private boolean isSlidding;

    public ViewPagerUnslid(Context context) {
        super(context);
    }

    public ViewPagerUnslid(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerUnslid);
        try{
            isSlidding = a.getBoolean(R.styleable.ViewPagerUnslid_canSlidding, false);
        }finally{
            a.recycle();
        }

    }

    /**
     * Can be changed at runtime; the new value applies from the next touch event.
     */
    public void setCanSlidding(boolean isSlidding){
        this.isSlidding = isSlidding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSlidding ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSlidding ? super.onInterceptTouchEvent(event) : false;
    }
}
