/*
 * Draws solid-color dividers between RecyclerView items, either as a list with a line below each
 * item or as a grid with lines below and to the right. Builder-style setters choose the mode and
 * filters before the decoration is attached; getItemOffsets reserves the gaps and onDraw paints
 * into them, so both must agree on which items get a line. Nothing is painted until setBgColor
 * supplies the drawable.
 */
package com.zennolio.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <pre>
 *     desc   : RecyclerView分割线
 * </pre>
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {


    /**
     * Thickness in pixels, used both for the reserved offsets and for the grid lines drawn.
     */
    private final int mDividerWidth;

    private Drawable mDivider;
    private int mMarginLeft;
    private int mMarginRight;
    private boolean mDrawBg;
    boolean isGridStyle;
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;
    private int mGridSize;
    private boolean mBottomSkipMargin;
    /**
     * -1 applies the span rule to every grid item; otherwise only positions after this index get
     * it.
     */
    private int mGridStyleStartIndex = -1;

    private boolean isDrawOneTop;
    private boolean isFilterTop;
    private boolean isFilterBottom;

    public RecyclerDivider(Context context, int dividerWidth) {

        mDividerWidth = dividerWidth;
    }

    public RecyclerDivider setBgColor(int color) {
        // setDrawBg(true) relies on this drawable already existing, because every draw path goes
        // through mDivider.
        mDrawBg = true;
        mDivider = new ColorDrawable(color);
        return this;
    }

    /**
     * Runs before the item views are drawn, so the lines show only where items do not cover them,
     * in the gaps getItemOffsets left.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!mDrawBg) return;
        if (isGridStyle) {
            drawGridHorizontal(c, parent);
            drawGridVertical(c, parent);
            return;
        }
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        //绘制竖向列表的分割线
        int childSize = parent.getChildCount();
        boolean skipTop = false;
        boolean skipBottom = false;
        int bottomIndex = 0;
        int top = -1;
        //是否绘制顶部线
        if(!isDrawOneTop && isFilterTop){
            top = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            if(top==0){
                skipTop = true;
            }else {
                skipTop = false;
            }
        }
        //是否绘制底部线
        if(isFilterBottom){
            if(top == -1){
                top = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            }
            // The last child is skipped only when the attached children reach the adapter's final
            // position, matching the gap filterBottom withholds.
            if(top+childSize == parent.getAdapter().getItemCount()){
                skipBottom = true;
            }else {
                skipBottom = false;
            }
            bottomIndex = childSize-1;
        }

        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int itemCount = parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < childSize; i++) {
            if(skipBottom&&i==bottomIndex){
                continue;
            }
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            int right = child.getRight();
            int childTop = child.getTop();
            int childBottom = child.getBottom();
            int topDecorationHeight = manager.getTopDecorationHeight(child);
            int bottomOffset = manager.getBottomDecorationHeight(child);
            //1、判断是否需要绘制顶部线
            if (i == 0) {
                // drawOneTop reserves a top gap on every item, but only the first attached child
                // paints a line into it.
                if (isDrawOneTop) {
                    drawDivider(canvas, left + mMarginLeft - p.leftMargin, childTop - topDecorationHeight - p.topMargin, right - mMarginRight + p.rightMargin, childTop - p.topMargin);
                }else{
                    // Skipping here also drops the first child's bottom line.
                    if(skipTop){
                        continue;
                    }
                }
            }
            if (bottomOffset > 0) {
                // Child i is taken to be adapter position firstVisibleItemPosition + i; itemCount
                // here is the last index, so this matches the final item, which is drawn full
                // width.
                if (mBottomSkipMargin && firstVisibleItemPosition + i == itemCount) {
                    //最后一项不留左右边距
                    drawDivider(canvas, left - p.leftMargin, childBottom + p.bottomMargin, right + p.rightMargin, childBottom + bottomOffset + p.bottomMargin);
                } else {
                    //通用绘制
                    drawDivider(canvas, left + mMarginLeft - p.leftMargin, childBottom + p.bottomMargin, right - mMarginRight + p.rightMargin, childBottom + bottomOffset + p.bottomMargin);
                }
            }
        }
    }

    void drawDivider(Canvas c, int l, int t, int r, int b) {
        mDivider.setBounds(l, t, r, b);
        mDivider.draw(c);
    }

    public void drawGridHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extends past the right edge by one width so the horizontal line also fills the
            // corner where it meets the vertical line.
            final int right = child.getRight() + params.rightMargin + mDividerWidth;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerWidth;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);

        }
    }

    public void drawGridVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerWidth;
            // mMarginLeft shifts only the left edge, narrowing the line; a margin of mDividerWidth
            // or more leaves nothing to draw.
            mDivider.setBounds(left + mMarginLeft, top, right, bottom);
            mDivider.draw(c);
        }
    }


    /**
     * RecyclerView's default getItemOffsets(Rect, View, RecyclerView, State) calls this overload
     * with the item's position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //grid样式
        if (isGridStyle) {
            if(isFilterTop){
                // With filterTop the first item gets only a bottom gap, and every later position
                // is shifted down by one before the rules below, so position 1 is treated as 0.
                if(itemPosition<=0){
                    outRect.set(0,0,0,mDividerWidth);
                    return;
                }else{
                    itemPosition = itemPosition-1;
                }
            }
            //说明只对GridStyle中指定项进行设置
            if (mSpanSizeLookup != null) {
                if (mGridStyleStartIndex != -1) {
                    //只对指定index往后的进行绘制
                    if (itemPosition > mGridStyleStartIndex) {
                        int spanSize = mSpanSizeLookup.getSpanSize(itemPosition);
                        // Items narrower than the full span get a left gap, and full-width items
                        // get none; every item gets a bottom gap.
                        outRect.set(spanSize != mGridSize ? mDividerWidth : 0, 0, 0, mDividerWidth);
                    }else{
                        outRect.set(0, 0, 0, mDividerWidth);
                    }
                } else {
                    int spanSize = mSpanSizeLookup.getSpanSize(itemPosition);
                    outRect.set(spanSize != mGridSize ? mDividerWidth : 0, 0, 0, mDividerWidth);
                }
            } else {
                // Without a lookup the grid is treated as two columns: even positions such as 0
                // and 2 get a right gap, odd positions none.
                outRect.set(0, 0, itemPosition % 2 == 1 ? 0 : mDividerWidth, mDividerWidth);
            }
            //非GridStyle样式
        } else {
            if(isDrawOneTop){
                outRect.set(0,mDividerWidth,0,mDividerWidth);
                return;
            }
            // Returns without setting outRect, so the filtered first or last item gets no gap from
            // this method.
            if(isFilterTop && itemPosition ==0 ){
                return;
            }else if(isFilterBottom&&itemPosition == parent.getAdapter().getItemCount()-1){
                return;
            }
            outRect.set(0, 0, 0, mDividerWidth);
        }

    }

    public RecyclerDivider setGridStyle() {
        isGridStyle = true;
        return this;
    }

    public RecyclerDivider setGridStyle(GridLayoutManager.SpanSizeLookup spanSizeLookup, int gridSize) {
        mSpanSizeLookup = spanSizeLookup;
        mGridSize = gridSize;
        isGridStyle = true;
        return this;
    }


    /**
     * Takes effect only together with setGridStyle(SpanSizeLookup, int); the other grid mode
     * ignores it.
     */
    public void setGridStyleStartIndex(int index) {
        mGridStyleStartIndex = index;
    }

    public RecyclerDivider filterTop() {
        isFilterTop = true;
        return this;
    }

    public RecyclerDivider drawOneTop(){
        isDrawOneTop = true;
        return this;
    }
    public RecyclerDivider filterBottom() {
        isFilterBottom = true;
        return this;
    }
    public RecyclerDivider marginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
        return this;
    }
    public RecyclerDivider bottomSkipMargin() {
        mBottomSkipMargin = true;
        return this;
    }

    public RecyclerDivider marginRight(int marginRight) {
        mMarginRight = marginRight;
        return this;
    }
    public void setDrawBg(boolean isDraw) {
        mDrawBg = isDraw;
    }
}
