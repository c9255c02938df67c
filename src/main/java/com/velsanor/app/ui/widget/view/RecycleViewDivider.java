/*
 * Draws a solid divider beside each visible RecyclerView child. getItemOffsets reserves
 * mDividerHeight pixels on one side of every item: the right side for VERTICAL, otherwise the
 * bottom. onDraw paints a rectangle into that gap using the same orientation test, so the two
 * methods must keep matching branches.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线. orientation 为 LinearLayoutManager.HORIZONTAL 时在每项下方画一条横线(竖向列表),
 * 为 VERTICAL 时在每项右侧画一条竖线(横向列表). dividerHeight 为线的粗细(px).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than VERTICAL, not only HORIZONTAL, gets a bottom gap.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    // 每项下方的横线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Lines span the parent's width minus its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and follows translationY, so an item
            // shifted by translation carries its divider with it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    // 每项右侧的竖线
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical lines span the parent's height minus its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors drawHorizontal on the other axis: the line begins right of the child's
            // right margin and follows translationX.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            canvas.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
        }
    }
}
