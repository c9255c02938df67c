/*
 * RecyclerView decoration whose divider edges for each position come from a DividerLayout
 * callback. getItemOffsets asks the callback to fill the item's rect with gaps. onDraw asks again
 * for each visible child and paints the colour drawable into those same gaps, so space and paint
 * match as long as the callback answers the same way for a position. Without a callback no space
 * is reserved. Without setBgColor the space is reserved but left unpainted.
 */
package com.zennolio.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : 网格 RecyclerView 的分割线，每一项的哪条边留分割线由 {@link DividerLayout} 决定
 * </pre>
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    /**
     * 每个位置的分割线布局：把需要分割线的边设为 divider（rect 初始全为 0）
     */
    public interface DividerLayout {
        /**
         * Receives a zeroed rect. Set each side that needs a divider to divider and leave the
         * others at 0.
         */
        void setDividerLayout(Rect rect, int position, int divider);
    }

    //分割线宽度（px）
    private final int mDividerWidth;
    private Drawable mDivider;
    private DividerLayout mCallback;
    /**
     * Scratch rect reused for every child in onDraw, so drawing allocates no new rects.
     */
    private final Rect mTemp = new Rect();

    public GridDivider(Context context, int dividerWidth) {
        mDividerWidth = dividerWidth;
    }

    public GridDivider setBgColor(int color) {
        mDivider = new ColorDrawable(color);
        return this;
    }

    public GridDivider setCallback(DividerLayout callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first because outRect is reused between items. An early return then leaves the
        // item with no gap.
        outRect.set(0, 0, 0, 0);
        if (mCallback == null) return;
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        mCallback.setDividerLayout(outRect, position, mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || mCallback == null) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            mTemp.set(0, 0, 0, 0);
            mCallback.setDividerLayout(mTemp, position, mDividerWidth);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The left and right strips extend up by the top gap and down by the bottom gap so
            // they fill the corners. For example, with every side at 2, the left strip runs from
            // top-2 to bottom+2.
            if (mTemp.left > 0) drawDivider(c, left - mTemp.left, top - mTemp.top, left, bottom + mTemp.bottom);
            if (mTemp.right > 0) drawDivider(c, right, top - mTemp.top, right + mTemp.right, bottom + mTemp.bottom);
            // The top and bottom strips extend sideways by the left and right gaps for the same
            // corner coverage.
            if (mTemp.top > 0) drawDivider(c, left - mTemp.left, top - mTemp.top, right + mTemp.right, top);
            if (mTemp.bottom > 0) drawDivider(c, left - mTemp.left, bottom, right + mTemp.right, bottom + mTemp.bottom);
        }
    }

    private void drawDivider(Canvas canvas, int left, int top, int right, int bottom) {
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }
}
