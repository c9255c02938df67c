/*
 * Routes one gesture to two linked scrolling ViewGroups, like NoTouchFrameLayout, but
 * onInterceptTouchEvent always returns true. Every gesture, from its DOWN, is therefore taken from
 * the children and handled in onTouchEvent. DOWN and pre-lock MOVE events go to both items, and
 * the first axis whose travel from the DOWN point exceeds mTouchSlop locks the direction. The
 * locked item alone then receives events until UP or CANCEL clears the lock. It never calls
 * requestDisallowInterceptTouchEvent, so ancestors may still take the gesture.
 */
package com.velsanor.app.ui.widget.LinkedViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennolio.library.utils.ViewUtils;

public class NoTouchLinearLayout extends LinearLayout{
    public NoTouchLinearLayout(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(context, 3);
    }
    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(context, 3);
    }
    /**
     * A vertical item fills the vertical slot and anything else fills the horizontal one. A
     * repeated orientation replaces the earlier item.
     */
    public void AddChild(ViewItem view){
        if (view.mOrientation== ViewItem.vertical){
            mVerticalItem =view;
        }else {
            mHorizontalItem=view;
        }
    }
    ViewItem mHorizontalItem,mVerticalItem;
    private float mLastMotionX;
    private float mLastMotionY;
    private int mTouchSlop;

    int touchOrientation;
    boolean isObtainTouchOrientation;
    public void getAreaViews(int x,int y){
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction()== MotionEvent.ACTION_MOVE){
            // The horizontal test runs first, so with slop 24 and a DOWN at (0,0), a MOVE to
            // (30,30) locks horizontal.
            if (!isObtainTouchOrientation&&Math.abs(mLastMotionX-event.getX())>mTouchSlop){
                touchOrientation= ViewItem.horizontal;
                isObtainTouchOrientation=true;
                removeOtherView(touchOrientation);
            }else if (!isObtainTouchOrientation&&Math.abs( mLastMotionY -event.getY())>mTouchSlop){
                touchOrientation= ViewItem.vertical;
                isObtainTouchOrientation=true;
                removeOtherView(touchOrientation);
            }
            if (isObtainTouchOrientation)
                handlerTouchEvent(event);
            else {
                mHorizontalItem.mView.onInterceptTouchEvent(event);
                mHorizontalItem.mView.onTouchEvent(event);
                mVerticalItem.mView.onInterceptTouchEvent(event);
                mVerticalItem.mView.onTouchEvent(event);
            }
        }else if (event.getAction()== MotionEvent.ACTION_DOWN){
            // The rounded DOWN coordinates are the reference for both slop tests for the whole
            // gesture. Each item receives this DOWN through its intercept and touch handlers.
            mLastMotionX = Math.round(event.getX());
            mLastMotionY =Math.round(event.getY());

            mHorizontalItem.mView.onInterceptTouchEvent(event);
            mHorizontalItem.mView.onTouchEvent(event);
            mVerticalItem.mView.onInterceptTouchEvent(event);
            mVerticalItem.mView.onTouchEvent(event);
        }else if (event.getAction()== MotionEvent.ACTION_UP||event.getAction()== MotionEvent.ACTION_CANCEL){
            // An unlocked gesture ends with only the horizontal item's onInterceptTouchEvent. A
            // locked one sends the event to the locked item and then resets to 0, which matches
            // neither constant.
            if (!isObtainTouchOrientation) {
                mHorizontalItem.mView.onInterceptTouchEvent(event);
            }else{
                handlerTouchEvent(event);
                touchOrientation=0;
                isObtainTouchOrientation=false;
            }
        }
        return true;
    }

    private void removeOtherView(int teouchOrientation) {
    }

    void handlerTouchEvent(MotionEvent event){
        switch (touchOrientation){
            case ViewItem.horizontal:
                mHorizontalItem.mView.onTouchEvent(event);
                break;
            case ViewItem.vertical:
                mVerticalItem.mView.onTouchEvent(event);
                break;
        }
    }


    public void setVerticalItem(ViewItem verticalItem) {
        mVerticalItem = verticalItem;
    }

    public void setHorizontalItem(ViewItem horizontalItem) {
        this.mHorizontalItem = horizontalItem;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because every event is taken here, normal dispatch to children never occurs. The two
        // items receive events only through onTouchEvent's forwarding.
        return true;
    }



    public static class ViewItem {
        public ViewItem(ViewGroup view, int orientation) {
            this.mView=view;
            this.mOrientation=orientation;
        }

        ViewGroup mView;
        int mOrientation;
        public static final int horizontal=0x2;
        public static final int vertical=0x1;
    }
}
