/*
 * Stretches a header view when the list is pulled down while its first item sits flush at the top.
 * On release it animates the header back to its resting height, and asks a callback to refresh if
 * the header was pulled far enough. layoutManager, headerView and headerHeight must be set before
 * touches arrive. ACTION_DOWN in onInterceptTouchEvent records the start state and the header's
 * layout params, onTouchEvent resizes those params in place, and onAnimationUpdate writes each
 * animated height back to them.
 */
package com.velsanor.app.ui.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velsanor.app.interfaces.RefreshCallback;
import com.zennolio.library.utils.ViewUtils;

public class BaseScaleHeaderRecyclerView extends RecyclerView implements ValueAnimator.AnimatorUpdateListener {
    public LinearLayoutManager layoutManager;
    /**
     * Resting header height in pixels; stretched heights start from it and a release animates back
     * to it.
     */
    public int headerHeight;
    /**
     * Extra stretch beyond headerHeight, 60dp, that a release must exceed to request a refresh.
     */
    public int minRefreshDistance = ViewUtils.DIP2PX(getContext(), 60);

    public BaseScaleHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public BaseScaleHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScaleHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public View headerView;
    public RefreshCallback callback;
    private boolean top;
    private float downY;
    private float InterceptY;
    ViewGroup.LayoutParams headerParams;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            View child = layoutManager.findViewByPosition(0);
            top = child != null && child.getTop() == 0;
            downY = e.getY();
            // 0 marks that no stretch has started yet for this gesture.
            InterceptY = 0;
            headerParams = headerView.getLayoutParams();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
       boolean handled = true;
        View child = layoutManager.findViewByPosition(0);
        if(child == null){
            handled = super.onTouchEvent(e);
        }else{
            if((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) && InterceptY != 0){
                ValueAnimator animator = ObjectAnimator.ofInt(headerParams.height, headerHeight).setDuration(200);
                animator.addUpdateListener(this);
                animator.start();
                // Only a real release, not a cancel, can refresh; with headerHeight 200px and
                // minRefreshDistance 180px, the header must exceed 380px.
                if (e.getAction() == MotionEvent.ACTION_UP && callback != null && headerParams.height > headerHeight + minRefreshDistance){
                    callback.requestRefresh();
                }
            }else if((!top || e.getY() > downY) && child.getTop() == 0 && (InterceptY == 0 || e.getY() > InterceptY)) {
                // Stretch the header while pulling down from the top
                if (InterceptY == 0)
                    InterceptY = e.getY();
                // Finger travel is damped to 40%: moving 100px below the point where stretching
                // started adds 40px to the header.
                float y = headerHeight + (e.getY()- InterceptY) * 0.4f;
                headerParams.height = (int) y;
                headerView.requestLayout();
            }else{
                handled = super.onTouchEvent(e);
            }
        }
        return handled;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        headerParams.height = (int) animation.getAnimatedValue();
        headerView.requestLayout();
    }
}
