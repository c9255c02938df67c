/*
 * Lets a scroll view be pulled down past its top. While it cannot scroll up and the finger is
 * below its down point, the whole view is translated by 40% of the finger travel instead of
 * scrolling. On release or cancel the translation animates back to 0 over 200ms, and a release
 * past 60dp of translation asks the callback to refresh. ACTION_DOWN in onInterceptTouchEvent
 * resets the gesture state that onTouchEvent reads.
 */
package com.velsanor.app.ui.widget.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velsanor.app.interfaces.RefreshCallback;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ObservableScrollView;

public class BoundScrollView extends ObservableScrollView implements ValueAnimator.AnimatorUpdateListener {

    public RefreshCallback callback;

    public BoundScrollView(Context context) {
        this(context, null);
    }

    public BoundScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoundScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The built-in overscroll glow and fading edge are turned off, leaving the translation as
        // the only pull feedback.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setVerticalFadingEdgeEnabled(false);
    }
    private float downY;
    private float mInterceptY;
    int minRefreshDistance = ViewUtils.DIP2PX(getContext(), 60);
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            mInterceptY = 0;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        float translationY = getTranslationY();
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            if(translationY != 0){
                if(getScrollY() != 0)
                    setScrollY(0);
                ValueAnimator va = ObjectAnimator.ofFloat(translationY, 0).setDuration(200);
                va.addUpdateListener(this);
                va.start();
                // The threshold is compared against the damped translation, so at 2px per dp
                // (120px) the finger must travel more than 300px.
                if (callback != null&& ev.getAction() == MotionEvent.ACTION_UP && translationY > minRefreshDistance){
                    callback.requestRefresh();
                }
            }else{
                handled =  super.onTouchEvent(ev);
            }
        }else {
            float y = ev.getY();
            // Pulling down while already at the top: translate the view instead of scrolling
            if((!ViewUtils.canChildScrollUp(this)) && y > downY){
                if(getScrollY() != 0)
                    setScrollY(0);
                // The first qualifying move only records the start point; translation begins on
                // the next move.
                if (mInterceptY == 0)
                    mInterceptY = y;
                else{
                    setTranslationY((y - mInterceptY) * 0.4f);
                }
            }else{
                if(translationY != 0){
                    // Any leftover translation is dropped at once before normal scrolling resumes.
                    setTranslationY(0);
                }
               handled = super.onTouchEvent(ev);
            }
        }
        return handled;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setTranslationY((float) animation.getAnimatedValue());
    }
}
