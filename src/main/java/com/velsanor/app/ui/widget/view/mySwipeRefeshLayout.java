/*
 * A refresh layout that will not intercept a move until vertical travel exceeds a large slop and
 * also exceeds horizontal travel. Sideways drags and short vertical drags therefore stay with the
 * children. When disabled, it neither intercepts nor handles touches. Exceptions thrown by the
 * parent's intercept logic are swallowed and treated as not intercepting.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zennolio.library.utils.ViewUtils;

/**
 * 横向滑动时不拦截事件的刷新控件
 */
public class mySwipeRefeshLayout extends myRefreshLayout {
    /**
     * Static, so it is computed once, from the first context passed to the two-argument
     * constructor, and shared by all instances. Its value is the system touch slop plus 68 dp.
     */
    private static int mTouchSlop;
    private float mPrevX;
    private float mPrevY;

    public mySwipeRefeshLayout(Context context) {
        // This constructor does not compute the slop, so it stays 0 unless some instance was built
        // with attributes.
        super(context, null);
    }

    public mySwipeRefeshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mTouchSlop == 0) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() + ViewUtils.DIP2PX(context, 68);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded at touch down; each move is measured from it, not
                // from the previous move.
                mPrevY = event.getY();
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventY = event.getY();
                float yDiff = Math.abs(eventY - mPrevY);
                // Example: a system slop of 8 px plus 136 px (68 dp at density 2) gives 144 px, so
                // 100 px of vertical travel returns false in any direction.
                if (mTouchSlop > yDiff) return false;
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // 水平移动的距离大于竖直移动的距离，禁用刷新，不拦截重置传递事件
                if (yDiff < xDiff) {
                    return false;
                }
                break;
        }

        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(event);
        } catch (Exception e) {
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
