package com.galdefen.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 项目的 ListView, 布局里写这个类名; 只用 android.widget.ListView 自己的功能.
 */
public class ListView extends android.widget.ListView {

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
