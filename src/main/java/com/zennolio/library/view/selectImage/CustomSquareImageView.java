/*
 * ImageView that is square by default, using its width for both sides, and can paint an extra
 * drawable over the image. setWidthHeightDifferent turns the squaring off and requests a new
 * layout. setForeground and removeForeground change the overlay and invalidate, so onDraw picks
 * the change up.
 */
package com.zennolio.library.view.selectImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形的 ImageView（高度等于宽度），可以在图片上叠加一个前景图（如选中标记）
 */
public class CustomSquareImageView extends ImageView {

    /**
     * True until setWidthHeightDifferent is called; onMeasure reads it.
     */
    private boolean mSquare = true;
    private Drawable mForeground;
    private Rect mForegroundBounds;

    public CustomSquareImageView(Context context) {
        this(context, null);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 不再强制正方形，宽高按布局参数测量
     */
    public void setWidthHeightDifferent() {
        mSquare = false;
        requestLayout();
    }

    /**
     * 叠加前景图
     *
     * @param resId  前景图
     * @param bounds 前景图的位置，null 时铺满整个 View
     */
    public void setForeground(@DrawableRes int resId, Rect bounds) {
        // The drawable is loaded on every call. With null bounds, onDraw stretches it over the
        // whole view.
        mForeground = getResources().getDrawable(resId);
        mForegroundBounds = bounds;
        invalidate();
    }

    public void removeForeground() {
        mForeground = null;
        mForegroundBounds = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSquare) {
            // Passing the width spec as the height spec makes the superclass measure against the
            // width only. The measured width is then applied to both sides, so a width of 300
            // gives 300x300 whatever the height spec was.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            int size = getMeasuredWidth();
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mForeground != null) {
            if (mForegroundBounds != null) {
                // Bounds are set again on each draw, so an overlay with null bounds follows size
                // changes.
                mForeground.setBounds(mForegroundBounds);
            } else {
                mForeground.setBounds(0, 0, getWidth(), getHeight());
            }
            mForeground.draw(canvas);
        }
    }
}
