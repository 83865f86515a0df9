/*
 * ImageView that draws its image inside a hexagon fitted to the view's bounds. onDraw picks one of
 * two hexagon paths by viewStyle. It fills the path with a bitmap shader for a BitmapDrawable,
 * clips to the path for other drawables, and falls back to plain ImageView drawing when there is
 * no drawable. The static zoomBitmap scales and offsets the bitmap first, so the view shows its
 * central region.
 */
package com.galdefen.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdefen.base.util.Log;

/**
 * Description 六边形View,接受背景图 drawable
 */

public class HexagonView extends ImageView {

    /**
     * 0 draws a hexagon with points at top and bottom and vertical sides; 1 draws one with points
     * at left and right and a flat top and bottom.
     */
    public static final int STYLE_VERTICLE = 0;
    public static final int STYLE_HORIZONTAL = 1;
    /**
     * The one-argument constructor reads no attributes, so it keeps this default.
     */
    private int viewStyle = STYLE_VERTICLE;

    public HexagonView(Context context) {
        super(context);
    }

    public HexagonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public HexagonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HexagonView);
        try {
            // Recycling in finally releases the TypedArray even if reading fails.
            viewStyle = a.getInt(R.styleable.HexagonView_viewStyle, STYLE_VERTICLE);
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    public int getViewStyle() {
        return viewStyle;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
        // invalidate makes onDraw rebuild the path for the new style.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int vWidth = getWidth();
        int vHeight = getHeight();
        Path path;
        if (viewStyle == STYLE_VERTICLE)
            path = getHexAnotherPath(vWidth, vHeight);
        else
            path = getHexPath(vWidth, vHeight);


        Drawable src = getDrawable();
        Log.i("TAG", "HexagonView.onDraw: src=" + src);
        //Construct a ShapeDrawable for our custom shape
        if (src != null) {
            // LayerDrawable and other non-bitmap drawables are clipped to the path instead,
            // because only a Bitmap can feed a BitmapShader.
            if (src instanceof LayerDrawable) {
                drawClipped(canvas, path);
            } else if (src instanceof BitmapDrawable) {

                //get the Bitmap from the src
                BitmapDrawable bitmapD = (BitmapDrawable) src;
                Bitmap bitmap = bitmapD.getBitmap();

                Log.i("TAG", "HexagonView.onDraw: bitmap=" + bitmap);

                // The PathShape's standard size equals the view size, so the path is drawn
                // unscaled once the bounds match the view.
                ShapeDrawable mDrawable = new ShapeDrawable(new PathShape(path, vWidth, vHeight));

                Paint paint = mDrawable.getPaint();

                Bitmap hexBitmap = zoomBitmap(bitmap, vWidth, vHeight);
                if (hexBitmap != null) {
                    // REPEAT tiling fills any part of the path that the scaled bitmap does not
                    // cover with repeats of it.
                    BitmapShader aShader = new BitmapShader(hexBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    paint.setShader(aShader);

                    mDrawable.setBounds(0, 0, vWidth, vHeight);
                }
                // If zoomBitmap returned null, the shape is drawn with neither a shader nor the
                // bounds set here.
                mDrawable.draw(canvas);
            } else
                drawClipped(canvas, path);
        } else
            super.onDraw(canvas);
    }

    // Draws a drawable that is not a bitmap inside the hexagon.
    private void drawClipped(Canvas canvas, Path path) {
        // save and restore keep the clip from affecting anything drawn on this canvas afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }

    private Path getHexPath(int vWidth, int vHeight) {
        // Example for a 200x200 view: side 100, cosWidth 50, cosHeight about 86.6, subHeight about
        // 26.8. This gives vertices (200,100), (150,186.6), (50,186.6), (0,100), (50,13.4) and
        // (150,13.4): sides half the width long, centred vertically.
        int vLenght = vWidth / 2;
        float cosWidth = (float) (vLenght * Math.sin(Math.PI / 6));
        float cosHeight = (float) (vLenght * Math.cos(Math.PI / 6));
        float subHeight = vHeight - cosHeight * 2;
        Path path = new Path();
        path.moveTo(vWidth, vHeight / 2);//(小圆点移动到给出的x，y位置)
        path.lineTo(vWidth - cosWidth, vHeight - subHeight / 2);//(小圆点从当前位置向给出的x，y位置直线运动)
        path.lineTo(vWidth - cosWidth - vLenght, vHeight - subHeight / 2);
        path.lineTo(0, vHeight / 2);
        path.lineTo(cosWidth, subHeight / 2);
        path.lineTo(vWidth - cosWidth, subHeight / 2);
        path.close();
        return path;
    }

    private Path getHexAnotherPath(int vWidth, int vHeight) {
        // Example for a 200x200 view: vLenght 100, cosHeight 50, subHeight 50 by integer division.
        // This gives vertices (200,50), (200,150), (100,200), (0,150), (0,50) and (100,0):
        // vertical sides half the height, with apexes touching the top and bottom.
        int vLenght = vHeight / 2;
        float cosHeight = (float) (vLenght * Math.sin(Math.PI / 6));
        float subWidth = vHeight / 2;
        float subHeight = (vHeight - vLenght) / 2;
        Path path = new Path();
        path.moveTo(vWidth, subHeight);//(小圆点移动到给出的x，y位置)
        path.lineTo(vWidth, vLenght + subHeight);//(小圆点从当前位置向给出的x，y位置直线运动)
        path.lineTo(vWidth / 2, vLenght + subHeight + cosHeight);
        path.lineTo(0, vLenght + subHeight);
        path.lineTo(0, subHeight);
        path.lineTo(vWidth / 2, subHeight - cosHeight);
        path.close();
        return path;
    }

    private Paint initPaint() {
        // Builds a stroke paint in the drawing-cache background colour, with alpha forced to 0.
        int backColor = getDrawingCacheBackgroundColor();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backColor);
        paint.setAlpha(0);
        return paint;
    }

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param newWidth   新图的宽
     * @param newHeight  新图的高
     * @return new Bitmap
     */
    public static Bitmap zoomBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = 1, scaleHeight = 1;
        float x = 0, y = 0;
        // A landscape source is scaled to match newHeight, and a portrait or square source to
        // match newWidth, so the shorter side fills the view.
        if (width > height) {
            scaleWidht = (float) newHeight / height;
            scaleHeight = (float) newHeight / height;
            // Example: a 400x200 source for a 100x100 view gives scale 0.5 and x = (400 -
            // 100*200/100)/2 = 100. The region from x 100 to 400 becomes a 150x100 bitmap whose
            // first 100 columns show the source's centre.
            x = (width - newWidth * height / newHeight) / 2;
        } else if (width < height) {
            scaleWidht = (float) newWidth / width;
            scaleHeight = (float) newWidth / width;
            // The same rule applied vertically: a 200x400 source for 100x100 starts at y 100.
            y = (height - newHeight * width / newWidth) / 2;
        } else {
            scaleWidht = (float) newWidth / width;
            scaleHeight = (float) newWidth / width;
        }
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newBM = null;
        try {
            // Integer arithmetic truncates the offsets. Any exception from createBitmap is printed
            // and null is returned, and onDraw then skips the shader.
            newBM = Bitmap.createBitmap(origin, (int) x, (int) y, (int) (width - x), (int) (height - y), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newBM;
    }
}
