/*
 * Lays out a content child across the full width and a menu child just past its right edge, and
 * reveals the menu by scrolling this layout horizontally. Scroll offset 0 is closed and the menu's
 * measured width is fully open; drags are clamped between the two. onInterceptTouchEvent decides
 * when to take a gesture from the children, onTouchEvent follows the finger and picks the end
 * state on release, and open, close and computeScroll animate through one shared Scroller.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单的列表项：第一个子 View 是内容，第二个子 View 是放在右侧的菜单；
 * 向左滑动露出菜单，松手时按滑动距离或速度决定打开或关闭
 */
public class SwipeItemLayout extends ViewGroup {

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Four times the system fling velocity, so only a quick flick overrides the halfway rule.
     */
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * mDownX and mDownY are where the gesture began; mLastX is the previous x used for drag
     * deltas.
     */
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity() * 4;
    }

    private View getContentView() {
        return getChildAt(0);
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    public boolean isOpen() {
        // Any nonzero offset counts, including a partly dragged or still animating state.
        return getScrollX() != 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // A 250 ms animation from the current offset; computeScroll applies each step.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Keeps requesting frames until the Scroller reports that it has finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        if (content == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        // The content decides this layout's size, plus padding.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View menu = getMenuView();
        if (menu != null) {
            // The menu is exactly as tall as the content area; its width comes from a positive
            // layout width, otherwise at most this layout's width.
            int menuHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            LayoutParams lp = menu.getLayoutParams();
            int menuWidth = lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidth, menuHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        if (content == null) return;
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight();
        content.layout(left, top, right, top + content.getMeasuredHeight());
        View menu = getMenuView();
        if (menu != null) {
            // Placed right of the visible area, so it only shows once the layout is scrolled left.
            menu.layout(right, top, right + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A new touch stops any running animation where it is.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                // 菜单打开时点击内容区域：关闭菜单
                if (isOpen() && ev.getX() < getWidth() - getScrollX()) {
                    // Touch x isn't scroll-adjusted, so visible content spans 0 to width minus
                    // scroll; e.g. width 400 with a 120 px menu open: x < 280 closes, x ≥ 280
                    // reaches the menu.
                    close();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
                // Only clearly horizontal moves beyond the touch slop are taken, which leaves
                // vertical ones to the parent.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    // Keeps the parent, e.g. a list, from taking the gesture back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker lives for one gesture and is recycled on UP or CANCEL.
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // A finger moving left increases the offset; e.g. offset 50, last x 200 and x
                    // 180 give 70, then it is clamped to 0 through the menu width.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                // Pixels per second; negative means moving left.
                float xv = mVelocityTracker.getXVelocity();
                if (!mDragging && !mScroller.isFinished()) {
                    // 未拖动且关闭动画正在进行：让动画继续
                } else if (xv < -mMinFlingVelocity) {
                    open();
                } else if (xv > mMinFlingVelocity) {
                    close();
                } else if (getScrollX() > getMenuWidth() / 2) {
                    // Without a fling, past half the menu opens; e.g. with a 120 px menu, offset
                    // 61 opens and 60 closes.
                    open();
                } else {
                    close();
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
