/*
 * A ViewPager that takes over mostly-horizontal drags from its parent views. Touch down records
 * the start point. A move is intercepted when its horizontal distance from that point beats both
 * the vertical distance and mTouchSlop. After that the parent is barred from intercepting until
 * onTouchEvent sees the finger lift.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zennolio.library.utils.ViewUtils;

public class myViewPager extends ViewPager {
    private float mLastMotionX;
    private float mLastMotionY;
    private int mTouchSlop;

    public myViewPager(Context context) {
        super(context);
    }

    public myViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Only this constructor sets the slop, which is the system value plus 3 dp. With the
        // one-argument constructor it stays 0.
        mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(context, 3.0F);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = ev.getX();
                final float XDiff = Math.abs(eventX - mLastMotionX);
                final float YDiff = Math.abs(ev.getY() - mLastMotionY);

                // Distances are measured from the down point, not from the last move. With a 20 px
                // slop, dx 25 and dy 10 is intercepted, but dx 25 and dy 30 is not.
                if (mTouchSlop < XDiff && XDiff > YDiff) {
                    super.onInterceptTouchEvent(ev);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        super.onInterceptTouchEvent(ev);
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP)
            getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(ev);
    }
}
