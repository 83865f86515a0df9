/*
 * A LinearLayout that inflates a fixed layout into itself and keeps a reference to the image view
 * found in it.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdefen.lib.R;

/**
 * 线条图片View
 */
public class ImageViewLine extends LinearLayout {

    private ImageView imageView;

    public ImageViewLine(Context context) {
        // The shorter constructors chain to the three-argument one with null attributes and style
        // 0, so inflation happens once per instance.
        this(context,null);
    }

    public ImageViewLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 加载布局到当前View中
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the inflated views are attached here and this layout is returned,
        // so initView finds the image among its children.
        View view = layoutInflater.inflate(R.layout.view_image_line, this);

        initView(view);
    }


    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        imageView = (ImageView) view.findViewById(R.id.image_view_image_line);
    }
}
