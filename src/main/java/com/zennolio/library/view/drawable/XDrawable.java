/*
 * Draws an X as two stroked diagonals between the corners of a fixed width-by-height box anchored
 * at the canvas origin. The color and stroke width are held in one Paint, which is built in the
 * constructor and reused on every draw.
 */
package com.zennolio.library.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class XDrawable extends Drawable {

    private int mWidth;
    private int mHeight;
    private int mColor;
    private int mStrokeWidth;
    private Paint mPaint;


    public XDrawable(int Color, int width, int height, int strokeWidth) {

        mWidth = width;
        mHeight = height;
        mColor = Color;
        mStrokeWidth = strokeWidth;

        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    public void draw(Canvas canvas) {
        // The coordinates are absolute from (0,0) and do not come from getBounds(). For example,
        // width 20 and height 10 give the lines (0,0)-(20,10) and (20,0)-(0,10).
        canvas.drawLine(0, 0, mWidth, mHeight, mPaint);
        canvas.drawLine(mWidth, 0, 0, mHeight, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf != null) {
            // A null filter is ignored, so the previous filter stays on the Paint.
            mPaint.setColorFilter(cf);
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Unlike setColorFilter, this does not call invalidateSelf, so the new color shows only when
     * something else triggers a redraw.
     */
    public void setColor(int color) {
        mColor = color;
        mPaint.setColor(color);
    }
}
