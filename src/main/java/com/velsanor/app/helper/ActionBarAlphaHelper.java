/*
 * Fades a ColorDrawable behind an action bar as a RecyclerView scrolls, setting its alpha from how
 * far the item at position 0 has moved up. Callers must set mLayoutManager, top, bottom and height
 * before scrolling; while bottom is 0 the drawable is left untouched. Alpha is 0 up to top, rises
 * linearly past it, and is 255 from bottom on or once that item is no longer laid out.
 */
package com.velsanor.app.helper;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ActionBarAlphaHelper extends RecyclerView.OnScrollListener {
    private final ColorDrawable mBg;
    /**
     * Divisor of the fade: alpha is the distance past top times 255 divided by height.
     */
    public int height;
    public int top;
    public int bottom;
    public LinearLayoutManager mLayoutManager;

    public ActionBarAlphaHelper(ColorDrawable mBg) {
        this.mBg = mBg;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (bottom != 0) {
            final View headerView = mLayoutManager.findViewByPosition(0);
            // A null view means position 0 is not laid out, so it is treated as scrolled away and
            // the bar goes fully opaque.
            if (headerView == null) {
                if (mBg.getAlpha() != 255) {//防止重复执行
                    mBg.setAlpha(255);
                    mBg.invalidateSelf();
                }
            } else {
                // The top of the first item turns negative as it scrolls up, so its absolute value
                // is the scrolled distance.
                final int abs = Math.abs(headerView.getTop());
                if (abs >= bottom) {
                    if (mBg.getAlpha() != 255) {//防止重复执行
                        mBg.setAlpha(255);
                        mBg.invalidateSelf();
                    }
                } else {
                    if (top >= abs) {
                        if (mBg.getAlpha() != 0) {//防止重复执行
                            mBg.setAlpha(0);
                            mBg.invalidateSelf();
                        }
                    } else {
                        // Example: top 100, height 200 and abs 200 give offset 100 and alpha 127,
                        // the truncated 127.5.
                        final int offset = abs - top;
                        mBg.setAlpha((int) (offset * 255f / height));
                        mBg.invalidateSelf();
                    }
                }
            }
        }
    }
}
