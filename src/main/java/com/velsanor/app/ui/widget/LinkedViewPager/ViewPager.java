/*
 * ViewPager that drives others. Every scroll step it receives is replayed, as page index plus
 * fraction, on each follower. Following is one-way: a pager only follows those that added it.
 * Disabled pagers refuse touches entirely, so they move only as followers.
 */
package com.velsanor.app.ui.widget.LinkedViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动 ViewPager: 滑动时, 通过 addFollowViewPager 加入的 ViewPager 按同样的进度一起滑动, 停下时选中同一页.
 * setEnabled(false) 的 ViewPager 不响应触摸, 只跟随.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    private final List<ViewPager> mFollowViewPagers = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFollowViewPager(ViewPager viewPager) {
        // Self and duplicates are ignored, so each follower is updated once per scroll step.
        if (viewPager != this && !mFollowViewPagers.contains(viewPager)) {
            mFollowViewPagers.add(viewPager);
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        for (ViewPager follow : mFollowViewPagers) {
            follow.followScroll(position, offset);
        }
    }

    /**
     * Scrolls to the same progress as the leading pager; once a page is reached exactly it also
     * becomes this pager's current item.
     */
    void followScroll(int position, float offset) {
        // Skipped until the follower has an adapter and when the leader is on a page the follower
        // lacks.
        if (getAdapter() == null || position >= getAdapter().getCount()) return;
        if (offset == 0) {
            if (getCurrentItem() != position) {
                // Changes the current item without animation, so listeners on the follower see the
                // selection only when a page is reached exactly.
                setCurrentItem(position, false);
            }
            scrollTo(position * (getWidth() + getPageMargin()), getScrollY());
        } else {
            int pageWidth = getWidth() + getPageMargin();
            // Example: page 1, offset 0.5, width 1000, no margin gives scrollX 1500.
            scrollTo((int) ((position + offset) * pageWidth), getScrollY());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled pagers never intercept or handle touches, so those events go to their children.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
