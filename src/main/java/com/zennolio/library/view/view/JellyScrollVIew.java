/*
 * Gives a ScrollView an elastic edge: when the content is already at its top or bottom and the
 * finger keeps pulling outward, the whole view is shifted by 0.43 of the finger's travel instead
 * of scrolling, and it animates back on release. onInterceptTouchEvent resets the per-gesture
 * state on each down. onTouchEvent decides whether a move scrolls normally or goes to offsetY.
 * offsetY and onAnimationUpdate share the offsetY and isTop fields, so the animation can undo
 * exactly the shift that was applied.
 */
package com.zennolio.library.view.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zennolio.library.R;

public class JellyScrollVIew extends ScrollView implements ValueAnimator.AnimatorUpdateListener {

    private int childHeight;
    private int selfHeight;
    private float downY;
    /**
     * Direction of the last pull, true when pulled down from the top; onAnimationUpdate uses it to
     * pick the sign of each step.
     */
    boolean isTop;
    /**
     * Current shift in pixels as a positive amount; the view's real offset is +offsetY when isTop
     * and -offsetY otherwise.
     */
    int offsetY;
    boolean usedTouch;
    /**
     * Finger y where the pull began; -1 means no anchor has been set yet for this gesture.
     */
    private float responseY;
    boolean ignoreTop;

    public JellyScrollVIew(Context context) {
        this(context, null);
    }

    public JellyScrollVIew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyScrollVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JellyScrollView);
        ignoreTop=typedArray.getBoolean(R.styleable.JellyScrollView_ignoreTop,false);
        typedArray.recycle();
        setVerticalFadingEdgeEnabled(false);
        // Both built-in edge effects are turned off, so the elastic shift is the only feedback at
        // the ends.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // The single child must be a ViewGroup, or this cast throws on the first down.
            ViewGroup child = (ViewGroup) getChildAt(0);
            childHeight = child.getHeight();
            selfHeight = getHeight();
            responseY = -1;
            usedTouch = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays true when the gesture is used for the elastic shift; otherwise it takes super's
        // result.
        boolean state = true;
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (usedTouch) {
                    // Runs offsetY down to 0 over 200 ms; each frame moves the view by the
                    // difference, so the view lands back at its laid-out position.
                    ValueAnimator animator = ObjectAnimator.ofInt(offsetY, 0).setDuration(200);
                    animator.addUpdateListener(JellyScrollVIew.this);
                    animator.start();
                } else
                    state = super.onTouchEvent(ev);
                break;
            default:
                // Once a pull has started, later moves keep going to offsetY, so the view follows
                // the finger until release.
                if (usedTouch) {
                    offsetY(true, ev);
                } else {
                    // At the top, a downward drag pulls the view down; an upward drag pulls it up
                    // only when the content is shorter than the view and cannot scroll.
                    if (getScrollY() == 0) {
                        if (y > downY)
                            offsetY(true, ev);
                        else if (selfHeight > childHeight) {
                            offsetY(false, ev);
                        } else
                            state = super.onTouchEvent(ev);

                    } else if (getScrollY() + selfHeight == childHeight) {
                        // At the bottom edge (scrollY plus view height equals child height), only
                        // an upward finger move is taken over.
                        if (downY > y) {
                            offsetY(false, ev);
                        } else
                            state = super.onTouchEvent(ev);
                    } else
                        state = super.onTouchEvent(ev);
                }
        }
        return state;
    }

    private void offsetY(boolean isUp, MotionEvent ev) {
        // The first move only sets the anchor and shifts nothing, so the view does not jump by the
        // distance the finger has already travelled.
        if (responseY == -1)
            responseY = ev.getY();
        else if (isUp) {
            // Example: anchor 100 and finger at 200 give 43; offsetTopAndBottom takes a delta, so
            // the view moves by 43 minus the previous shift.
            int offsetEndY = (int) ((ev.getY() - responseY) * 0.43f);
            offsetTopAndBottom(offsetEndY - offsetY);
            offsetY = offsetEndY;
        } else {
            // Mirrored for pulling up: anchor 500 and finger at 400 give 43, and the view moves by
            // -43 from where it started.
            int offsetEndY = (int) ((responseY - ev.getY()) * 0.43f);
            offsetTopAndBottom(offsetY - offsetEndY);
            offsetY = offsetEndY;
        }
        isTop = isUp;
        usedTouch = true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Unless ignoreTop is set, the view reports that it can always scroll either way, so
        // callers that check this never see it at an edge.
        return ignoreTop?super.canScrollVertically(direction):true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offsetEndY = (Integer) animation.getAnimatedValue();
        offsetTopAndBottom(isTop ? offsetEndY - offsetY : offsetY - offsetEndY);
        offsetY = offsetEndY;
    }

}
