/*
 * A ViewPager whose swipe paging stays off until setCanSliding(true) is called.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerUnSlid extends ViewPager {

    /**
     * Defaults to false, so touch paging starts disabled.
     */
    private boolean isSliding= false;

    public ViewPagerUnSlid(Context context) {
        super(context);
    }

    public ViewPagerUnSlid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSliding(boolean canSliding){
        isSliding=canSliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false in both handlers means the pager neither intercepts nor consumes
        // touches, leaving them to its children.
        return isSliding?super.onTouchEvent(ev):false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSliding?super.onInterceptTouchEvent(ev):false;
    }
}
