package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for SwipeMenuRecyclerView's SwipeHorizontalMenuLayout (the library is not served
 * by any registry). Its children are the content (id smContentView, else the first child)
 * and the menus beside it (id smMenuViewRight, else the second child; id smMenuViewLeft).
 * Swiping the content left reveals the right menu, right the left menu; released past half
 * the menu's width it opens, else it closes. A tap on the content while a menu is open
 * closes the menu; other taps are the row's own clicks.
 */
public class SwipeHorizontalMenuLayout extends SwipeMenuLayout {

    private View mContentView;
    private View mMenuRight;
    private View mMenuLeft;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View childById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void findParts() {
        if (mContentView != null) {
            return;
        }
        mContentView = childById("smContentView");
        mMenuRight = childById("smMenuViewRight");
        mMenuLeft = childById("smMenuViewLeft");
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
        if (mMenuRight == null && mMenuLeft == null && getChildCount() > 1) {
            mMenuRight = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        findParts();
        if (mContentView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int contentRight = l + mContentView.getMeasuredWidth();
        mContentView.layout(l, t, contentRight, t + mContentView.getMeasuredHeight());
        if (mMenuRight != null) {
            mMenuRight.layout(contentRight, t, contentRight + mMenuRight.getMeasuredWidth(), t + mMenuRight.getMeasuredHeight());
        }
        if (mMenuLeft != null) {
            mMenuLeft.layout(l - mMenuLeft.getMeasuredWidth(), t, l, t + mMenuLeft.getMeasuredHeight());
        }
    }

    @Override
    protected int openScrollX(boolean rightMenu) {
        findParts();
        if (rightMenu) {
            return mMenuRight == null ? 0 : mMenuRight.getWidth();
        }
        return mMenuLeft == null ? 0 : -mMenuLeft.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // With a menu open, a touch on the content belongs to this layout (it closes the menu).
                return isMenuOpen() && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
    }

    /** Whether x (in this view's coordinates) falls on the visible part of the content. */
    private boolean onContent(float x) {
        findParts();
        if (mContentView == null) {
            return false;
        }
        float scrolledX = x + getScrollX();
        return scrolledX >= mContentView.getLeft() && scrolledX < mContentView.getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                stopAnimation();
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    target = Math.max(openScrollX(false), Math.min(openScrollX(true), target));
                    scrollTo(target, 0);
                    mLastX = ev.getX();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    settle();
                    return true;
                }
                if (isMenuOpen() && onContent(ev.getX())) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    smoothCloseMenu();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle();
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Opens the menu that is shown past half its width, else closes. */
    private void settle() {
        int x = getScrollX();
        int right = openScrollX(true);
        int left = openScrollX(false);
        if (right > 0 && x > right / 2) {
            smoothOpenMenu(true);
        } else if (left < 0 && x < left / 2) {
            smoothOpenMenu(false);
        } else {
            smoothCloseMenu();
        }
    }
}
