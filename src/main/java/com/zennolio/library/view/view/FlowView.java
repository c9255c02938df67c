/*
 * Draws a line drawable down the full height at the horizontal centre, with an image drawable
 * centred over it; both come from attributes. onMeasure recomputes the line bounds and the image
 * offset from the measured size, and onDraw paints the line, then translates the canvas to draw
 * the image. The one-argument constructor reads no attributes, so both drawables stay null and
 * nothing is drawn.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.R;

public class FlowView extends View {

    private Drawable mDrawable;
    private Drawable mLineDrawable;
    /**
     * Top-left offset of the image, applied by translating the canvas, because the image bounds
     * stay at the origin.
     */
    private int mDrawableLeft;
    private int mDrawableTop;
    private int mDrawableWidth;
    private int mDrawableHeight;
    private int mLineWidth;
    private int mLineLeft;


    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init(Context ctx, AttributeSet attbs) {
        TypedArray att = ctx.obtainStyledAttributes(attbs, R.styleable.FlowView);
        mDrawable = att.getDrawable(R.styleable.FlowView_flowImageResID);
        mLineDrawable = att.getDrawable(R.styleable.FlowView_flowLineBg);
        mDrawableWidth = att.getDimensionPixelOffset(R.styleable.FlowView_flowImageWidth, 0);
        mDrawableHeight = att.getDimensionPixelOffset(R.styleable.FlowView_flowImageHeight, 0);
        // Line thickness defaults to 1 pixel; the image size defaults to 0, which gives empty
        // bounds.
        mLineWidth = att.getDimensionPixelOffset(R.styleable.FlowView_flowDividerWidth, 1);
        if (mDrawable != null) mDrawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
        att.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Positions are worked out again at every measurement, so they follow the latest size.
        int measuredWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        // Centres the line: a width of 100 and a line width of 2 give a left edge of 49 and bounds
        // from 49 to 51.
        mLineLeft = (measuredWidth - mLineWidth) / 2;
        if (mLineDrawable != null) {
            mLineDrawable.setBounds(mLineLeft, 0, mLineLeft + mLineWidth, getMeasuredHeight());
        }
        mDrawableLeft = (measuredWidth - mDrawableWidth) / 2;
        // Integer halving rounds down, so an odd leftover puts the image one pixel nearer the
        // top-left.
        mDrawableTop = (measureHeight - mDrawableHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the translate from carrying over into later drawing on this
        // canvas.
        canvas.save();
        if (mLineDrawable != null) {
            mLineDrawable.draw(canvas);
        }
        if (mDrawable != null) {
            canvas.translate(mDrawableLeft, mDrawableTop);
            mDrawable.draw(canvas);
        }
        canvas.restore();

    }
}
