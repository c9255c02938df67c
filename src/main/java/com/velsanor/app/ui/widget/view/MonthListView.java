/*
 * Decides for each gesture whether the list scrolls itself or hands the events to a callback.
 * onInterceptTouchEvent classifies the first move past the slop by its dominant axis and sets
 * selfUseTouchEvent, and onTouchEvent reads that flag to route each later event.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zennolio.library.view.view.myListView;

public class MonthListView extends myListView {
    private float mLastMotionX;
    private boolean selfUseTouchEvent;
    private getFilterRect mCallback;

    public MonthListView(Context context) {
        super(context);
    }

    public MonthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Vertical-dominant movement past mTouchSlop keeps the gesture for the list's own scrolling.
     * Horizontal-dominant movement is also intercepted, but it goes to the callback. In both cases
     * the parent is asked not to take the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = ev.getY();
                mLastMotionX = ev.getX();
                selfUseTouchEvent = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                float currX = ev.getX();
                float sumDiffX = Math.abs(currX - mLastMotionX);
                float sumDiffY = Math.abs(ev.getY() - mLastMotionY);
                if (mTouchSlop < sumDiffY && sumDiffY > sumDiffX) {
                    selfUseTouchEvent = true;
                    result = true;
                    break;
                } else if (mTouchSlop < sumDiffX && sumDiffX > sumDiffY) {
                    selfUseTouchEvent = false;
                    result = true;
                }
                break;
        }
        if (result) getParent().requestDisallowInterceptTouchEvent(true);
        return result;
    }

    /**
     * Events go to the callback, which must be set, unless the list claimed the gesture. On up in
     * the list's own gesture, the parent may intercept again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        if (!selfUseTouchEvent) {
            mCallback.onTouchEvent(ev);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            result = super.onTouchEvent(ev);
        }
        return result;
    }

    public interface getFilterRect {
        Rect getFilterRect();

        void onTouchEvent(MotionEvent ev);
    }

    public void setFilterRectCallback( getFilterRect callback) {
        this.mCallback = callback;
    }
}
