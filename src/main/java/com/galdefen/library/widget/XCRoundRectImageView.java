/*
 * Clips the ImageView's normal drawing to a rounded rectangle that covers the whole view, using
 * jiaodu as both corner radii. Any value of zero or below skips the clip and draws as a plain
 * ImageView.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形图片: setJiaodu 设置圆角半径(像素), 0 为直角.
 */
public class XCRoundRectImageView extends ImageView {

    private int jiaodu;
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJiaodu(int jiaodu) {
        this.jiaodu = jiaodu;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (jiaodu <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Rebuilt from the current size on each draw, so a resized view keeps its corners at its
        // new edges.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, jiaodu, jiaodu, Path.Direction.CW);
        // The save/restore pair limits the clip to the image itself; without restore the clip
        // would stay on the canvas for later drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
