/*
 * HorizontalScrollView that reports scrolling to a listener and can also be scrolled to a given x
 * silently, so several rows sharing one listener can scroll together. A static weak map keyed by
 * listener keeps each group's latest x. Both reported scrolls and silent updates write it, and the
 * no-argument updateScrollX applies it to a row that has just been bound. The mSyncing flag
 * suppresses the callback during silent scrolls, so rows do not echo updates back to each other.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.zennolio.library.view.view.callback.ScrollViewListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 可以监听滚动位置变化的 HorizontalScrollView，用于列表中多行一起横向滚动：
 * 用户滚动一行时通知监听者，监听者再用 {@link #updateScrollX(int)} 同步其它行（同步时不再回调）
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    /**
     * 每个监听者（即一组联动的行）当前的横向位置，新建或复用的行用它来对齐
     */
    private static final Map<ScrollViewListener, Integer> sGroupScrollX = new WeakHashMap<>();

    private ScrollViewListener mScrollViewListener;
    /**
     * True only while the scrollTo inside updateScrollX runs; onScrollChanged is called during
     * that scrollTo and sees the flag.
     */
    private boolean mSyncing;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    /**
     * 滚动到 x（由联动的其它行触发，不回调监听）
     */
    public void updateScrollX(int x) {
        if (mScrollViewListener != null) {
            // Stored even when the view is already at x, so the group's position stays current.
            sGroupScrollX.put(mScrollViewListener, x);
        }
        // HorizontalScrollView's scrollTo clamps x to the content, so the actual position can
        // differ from the stored x.
        if (getScrollX() == x) return;
        mSyncing = true;
        scrollTo(x, 0);
        mSyncing = false;
    }

    /**
     * 对齐到所在联动组当前的位置（行被绑定新数据时调用）
     */
    public void updateScrollX() {
        // Groups that have never scrolled have no entry, and the weak map drops the entry of a
        // listener that has been collected. In both cases the row stays where it is.
        Integer x = mScrollViewListener == null ? null : sGroupScrollX.get(mScrollViewListener);
        if (x != null) {
            updateScrollX(x);
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Silent scrolls from updateScrollX are not reported. All other scrolls, including flings
        // and outside scrollTo calls, are recorded and reported.
        if (!mSyncing && mScrollViewListener != null) {
            sGroupScrollX.put(mScrollViewListener, x);
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
