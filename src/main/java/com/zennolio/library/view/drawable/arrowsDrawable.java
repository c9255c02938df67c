/*
 * Fills a triangular arrowhead pointing left, right, up or down. It uses the rectangle given to
 * setSize, or the drawable's bounds when none has been set. The direction constant, set in the
 * constructor or by setOridentation, decides which three points the path joins. A fresh Paint and
 * Path are built on each draw from the current color.
 */
package com.zennolio.library.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** 箭头
 */
public class arrowsDrawable extends Drawable {

    public static final int ArrowsLeft = 1;
    public static final int ArrowsRight = 2;
    public static final int ArrowsTop = 3;
    public static final int ArrowsBottom = 4;

    int mArrowsColor;

    /**
     * Holds one of the four Arrows constants. draw compares it by equality, so a value that
     * matches none of them (for example two constants OR-ed together) leaves the path empty and
     * nothing is drawn.
     */
    private int orientation ;
    private Rect mRect;
    /**
     * 指定方向
     *
     * @param ArrowsColor 图标颜色
     * @param masks       指定方向 {@link #ArrowsLeft} |{@link #ArrowsRight} |{@link #ArrowsTop} |{@link #ArrowsBottom}
     */
    public arrowsDrawable(int ArrowsColor, int masks) {

        mArrowsColor = ArrowsColor;

        orientation = masks;
    }

    /**
     * 默认箭头向下 ArrowsBottom  v
     *
     * @param ArrowsColor
     */
    public arrowsDrawable(int ArrowsColor) {
        this(ArrowsColor, ArrowsBottom);
    }

    /**
     * Builds the rectangle from an origin plus a size: setSize(2, 4, 10, 6) gives Rect(2, 4, 12,
     * 10). Once set, it replaces getBounds() in every later draw, and this method does not
     * invalidate.
     */
    public void setSize(int left, int top, int width, int height) {
        mRect = new Rect(left, top, left + width, top + height);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds;
        if (mRect == null) {
            bounds = getBounds();
        } else {
            bounds = mRect;
        }

        // A default Paint uses FILL style, so the closed path is painted as a solid triangle
        // rather than an outline.
        Paint p = new Paint();
        p.setAntiAlias(true);// 设置画笔的锯齿效果
        p.setColor(mArrowsColor);
        Path path = new Path();

        switch (orientation) {
            case ArrowsLeft:    // <
                path.moveTo(bounds.right, bounds.top);
                // The tip sits at the middle of the left edge. For bounds (0,0,10,20), the path
                // runs (10,0) -> (0,10) -> (10,20).
                path.lineTo(bounds.left, bounds.top + bounds.height() / 2);
                path.lineTo(bounds.right, bounds.bottom);
                break;
            case ArrowsRight:   // >
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.right, bounds.top + bounds.height() / 2);
                path.lineTo(bounds.left, bounds.bottom);
                break;
            case ArrowsTop:     // ^
                path.moveTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.left + bounds.width() / 2, bounds.top);
                path.lineTo(bounds.right, bounds.bottom);
                break;
            case ArrowsBottom:  // v
                path.moveTo(bounds.left, bounds.top);
                // The tip sits at the middle of the bottom edge. For bounds (4,0,14,10), the path
                // runs (4,0) -> (9,10) -> (14,0).
                path.lineTo(bounds.width() / 2 + bounds.left, bounds.bottom);
                path.lineTo(bounds.right, bounds.top);
                break;
        }

        // Closing adds the third edge back to the start point, completing the triangle.
        path.close();
        canvas.drawPath(path, p);

    }

    public void setOridentation(int oridentation) {
        this.orientation = oridentation;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setColor(int color) {
        mArrowsColor = color;
        invalidateSelf();
    }

}
