package com.tubb.smrv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tubb.smrv.listener.SwipeSwitchListener;

/**
 * Stand-in for SwipeMenuRecyclerView's SwipeMenuLayout (the library is not served by any
 * registry): a row whose menu is revealed by scrolling the row's content aside. This base
 * keeps the open state and animates opening and closing, telling the SwipeSwitchListener.
 */
public abstract class SwipeMenuLayout extends FrameLayout {

    protected static final int ANIMATION_DURATION = 200;

    protected SwipeSwitchListener mSwipeSwitchListener;
    private ValueAnimator mAnimator;
    private boolean mMenuOpen;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeListener(SwipeSwitchListener swipeSwitchListener) {
        mSwipeSwitchListener = swipeSwitchListener;
    }

    public boolean isMenuOpen() {
        return mMenuOpen;
    }

    /** The horizontal scroll at which the menu on the given side is fully shown. */
    protected abstract int openScrollX(boolean rightMenu);

    public void smoothOpenMenu(boolean rightMenu) {
        animateTo(openScrollX(rightMenu), true);
    }

    public void smoothCloseMenu() {
        animateTo(0, false);
    }

    protected void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Scrolls to targetX, telling the listener that the menu begins and ends opening or closing. */
    protected void animateTo(int targetX, final boolean open) {
        stopAnimation();
        mMenuOpen = open;
        if (mSwipeSwitchListener != null) {
            if (open) mSwipeSwitchListener.beginMenuOpened(this);
            else mSwipeSwitchListener.beginMenuClosed(this);
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), targetX);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (mSwipeSwitchListener != null) {
                    if (open) mSwipeSwitchListener.endMenuOpened(SwipeMenuLayout.this);
                    else mSwipeSwitchListener.endMenuClosed(SwipeMenuLayout.this);
                }
            }
        });
        mAnimator.start();
    }
}
