/*
 * Forwards every scroll offset change of this ScrollView to one optional ScrollViewListener,
 * passing itself with the new and old offsets; the platform's own handling runs first, and a null
 * listener turns the forwarding off.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zennolio.library.view.view.callback.ScrollViewListener;

/**
 * 可以监听滚动位置变化的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener, and null stops notifications.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
