/*
 * When tabLayout is set, this RecyclerView lets that SimpleTabLayout take over touches through
 * handlerHostDispatchTouchEvent. If insideViewPager is also set, only touches above or below the
 * pager's screen band go to the tab layout. Touches inside the band get normal RecyclerView
 * handling. The intercept decision is stored in handlerTocuhEvent and reused by onTouchEvent.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套RecyclerView
 */
public class myRecyclerView extends RecyclerView {

    public SimpleTabLayout tabLayout;

    int insideRecyclerH, insideRecyclerW;

    public ViewPager insideViewPager;

    int[] location = new int[2];


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (null == tabLayout) {
            return super.onInterceptTouchEvent(e);
        }
        handlerTocuhEvent = null != insideViewPager;
        if (handlerTocuhEvent) { // 针对内层VP进行精确定位

            // The pager's size is cached the first time its width reads as non-zero, and not
            // refreshed after that.
            if (insideRecyclerW == 0) {
                insideRecyclerH = insideViewPager.getHeight();
                insideRecyclerW = insideViewPager.getWidth();
            }

            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // The screen position is refreshed only on touch down; later move events are
                // compared against it.
                insideViewPager.getLocationOnScreen(location);
            }

            // Example: with the pager's top at 400 and height 600, raw Y values of 300 or 1100 go
            // to the tab layout, while 700 does not.
            if (e.getRawY() < location[1] || e.getRawY() > location[1] + insideRecyclerH) {
                handlerTocuhEvent = tabLayout.handlerHostDispatchTouchEvent(e);
            } else {
                handlerTocuhEvent = false;
            }

        } else {
            handlerTocuhEvent = tabLayout.handlerHostDispatchTouchEvent(e);
        }
        // Once the tab layout claims the gesture, this view intercepts it, and the following
        // events arrive in onTouchEvent.
        return handlerTocuhEvent || super.onInterceptTouchEvent(e);
    }

    private boolean handlerTocuhEvent;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While the flag is set, events are forwarded and consumed, so the RecyclerView's own
        // scrolling is skipped.
        if (handlerTocuhEvent) { // 表示返回true，才会走到这里来
            tabLayout.handlerHostDispatchTouchEvent(e);
            return true;
        }
        return super.onTouchEvent(e);
    }

    public myRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public myRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public myRecyclerView(Context context) {
        super(context);
    }
}
