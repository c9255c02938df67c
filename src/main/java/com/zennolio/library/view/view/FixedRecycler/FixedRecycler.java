/*
 * RecyclerView meant to sit inside a ScrollView. It measures tall enough to lay out every item.
 * While an item is dragged, it stops the ScrollView from intercepting the gesture and scrolls it
 * when the finger nears the ScrollView's visible top or bottom edge. The drag handling needs
 * setSuperScrollView; without it only the tall measuring applies.
 */
package com.zennolio.library.view.view.FixedRecycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 放在 ScrollView 中的 RecyclerView：高度展开为全部内容（自身不滚动），
 * 拖动排序时接管触摸事件，并在手指靠近 ScrollView 可见区域的上下边缘时滚动外层 ScrollView
 */
public class FixedRecycler extends RecyclerView {

    private ScrollView mSuperScrollView;
    private final Rect mTemp = new Rect();

    public FixedRecycler(Context context) {
        this(context, null);
    }

    public FixedRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Turned off so that this view's scrolling is not dispatched as nested scrolling to a
        // parent.
        setNestedScrollingEnabled(false);
    }

    public void setSuperScrollView(ScrollView scrollView) {
        mSuperScrollView = scrollView;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限制，展示全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting Integer.MAX_VALUE right by 2 in expandSpec keeps the size clear of the two bits
        // MeasureSpec uses for its mode, so the size survives makeMeasureSpec.
        super.onMeasure(widthSpec, expandSpec);
    }

    //是否有子项正在被拖动（ItemTouchHelper 通过平移来移动被拖动的项）
    private boolean isDragging() {
        // Any child with a nonzero X or Y translation counts as being dragged.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getTranslationY() != 0 || child.getTranslationX() != 0) return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSuperScrollView != null && isDragging()) {
            // Requested again on every event during a drag, because a ViewGroup clears this flag
            // when a gesture starts or ends.
            mSuperScrollView.requestDisallowInterceptTouchEvent(true);
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                autoScroll(ev.getRawY());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void autoScroll(float rawY) {
        mSuperScrollView.getGlobalVisibleRect(mTemp);
        // The edge zone is 48dp, and each move event scrolls a quarter of it. For example, density
        // 2 gives a 96px zone and 24px steps.
        int edge = (int) (48 * getResources().getDisplayMetrics().density);
        int step = edge / 4;
        if (rawY < mTemp.top + edge) {
            mSuperScrollView.scrollBy(0, -step);
        } else if (rawY > mTemp.bottom - edge) {
            mSuperScrollView.scrollBy(0, step);
        }
    }
}
