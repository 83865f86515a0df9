/*
 * Clips all drawing to a circle around the view centre, with a radius of half the shorter side,
 * and then lets ImageView draw its content inside that clip.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdefen.base.image.IRoundedImageView;

/**
 * 圆形图片(头像等): 只画出控件内切圆里的部分.
 */
public class RoundedImageView extends ImageView implements IRoundedImageView {

    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 120x80 view the radius is 40 and the centre is (60, 40). The path is reset and
        // reused on every frame instead of being allocated in onDraw.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
