/*
 * A RecyclerView subclass whose shown code only forwards the three standard view constructors, so
 * it behaves like a plain RecyclerView and can be inflated from XML.
 */
package com.galdefen.platform.wedgit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * @see android.support.v7.widget.RecyclerView
 */
public class RecyclerViewWithNoTouchEvent extends RecyclerView {
    public RecyclerViewWithNoTouchEvent(Context context) {
        super(context);
    }

    public RecyclerViewWithNoTouchEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithNoTouchEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
