/*
 * Container that sits over two linked scrolling ViewGroups and routes a single gesture first to
 * both and then to whichever the gesture's direction selects. onInterceptTouchEvent uses the
 * cancelTouch switch and an optional filter-rect callback to decide which touches it takes from
 * its own children. Taken events reach onTouchEvent, which forwards DOWN and early MOVE events to
 * both items and locks a direction once travel passes mTouchSlop. After the lock, only the locked
 * item gets events until UP or CANCEL clears it. Both items must be set through AddChild or the
 * setters before a touch reaches onTouchEvent, since they are used without null checks.
 */
package com.velsanor.app.ui.widget.LinkedViewPager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennolio.library.utils.ViewUtils;

public class NoTouchFrameLayout extends FrameLayout{
    public NoTouchFrameLayout(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Slop is the system's scaled touch slop plus ViewUtils.DIP2PX(context, 3), so locking and
        // vertical interception need more travel than the platform default.
        mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(context, 3);
    }
    public NoTouchFrameLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(context, 3);
    }
    /**
     * A vertical item fills the vertical slot and any other orientation value fills the horizontal
     * slot. A later item of the same kind replaces the earlier one.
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

    private ViewGroup mHeaderView;

    public void setHeaderView(ViewGroup view){
        mHeaderView=view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction()== MotionEvent.ACTION_MOVE){
            // Horizontal is tested first, so a move that passes the slop on both axes locks
            // horizontal. Example: slop 24, down at (100,100), move to (130,140) locks horizontal.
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
            // When interception starts on a MOVE, this branch never runs, and the reference point
            // stays the one onInterceptTouchEvent recorded.
            mLastMotionX = Math.round(event.getX());
            mLastMotionY =Math.round(event.getY());

            mHorizontalItem.mView.onInterceptTouchEvent(event);
            mHorizontalItem.mView.onTouchEvent(event);
            mVerticalItem.mView.onInterceptTouchEvent(event);
            mVerticalItem.mView.onTouchEvent(event);
        }else if (event.getAction()== MotionEvent.ACTION_UP||event.getAction()== MotionEvent.ACTION_CANCEL){
            // Without a lock, only the horizontal item's onInterceptTouchEvent sees the final
            // event. With a lock, the locked item gets it, then touchOrientation 0 matches neither
            // constant until the next lock.
            if (!isObtainTouchOrientation) {
                mHorizontalItem.mView.onInterceptTouchEvent(event);
            }else{
                handlerTouchEvent(event);
                touchOrientation=0;
                isObtainTouchOrientation=false;
            }
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning true for every action keeps this view as the target for the rest of the
        // gesture.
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
        boolean result=false;
        // While cancelTouch is set, nothing is intercepted and children receive every event.
        if (!cancelTouch){
            if (mCallback!=null){
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:{
                        mLastMotionY = event.getY();
                        mLastMotionX=event.getX();
                    }
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float x=event.getX();
                        final float xDiff = Math.abs(x-mLastMotionX);
                        final float yDiff = Math.abs(event.getY()- mLastMotionY);

                        // Takes the gesture when vertical travel exceeds both the slop and the
                        // horizontal travel. Example: slop 24, down at (100,100); a move to
                        // (110,130) is taken (30>24, 30>10), and a move to (140,130) is not
                        // (30<40) and falls through to the rect test.
                        if (mTouchSlop<yDiff&&yDiff>xDiff) {
                            result = true;
                        }
                    } break;
                }
                // A touch not yet taken is still taken if there is no rect or it lies below the
                // rect's bottom. So only non-vertical touches at or above that bottom reach the
                // children.
                if (!result){
                    Rect filterRect=mCallback.getFilterRect();
                    if (filterRect==null){
                        result=true;
                    }
                    else if (event.getY()>filterRect.bottom){
                        result=true;
                    }
                }
            }else
                result=true;
            if (result){
                // Once taken, ancestors are told not to intercept; onTouchEvent lifts this again
                // on UP or CANCEL.
                this.getParent().requestDisallowInterceptTouchEvent(true);

            }
        }
        return result;
    }

    boolean cancelTouch;

    public void setCancelTouch(boolean cancelTouch){
        this.cancelTouch=cancelTouch;
    }

    private getFilterRect mCallback;

    public void setFilterRectCallback(getFilterRect callback){
        mCallback=callback;
    }
    public interface getFilterRect{
        Rect getFilterRect();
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
