/*
 * Wraps the caller's refresh listener so the start of each refresh is recorded.
 * setRefreshing(false) is then delayed until at least minRefreshTime ms have passed since that
 * start. run is the delayed call that finally hides the spinner.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.velsanor.app.R;

/**
 * 保证刷新动画至少显示一段时间的刷新控件
 */
public class myRefreshLayout extends SwipeRefreshLayout implements Runnable, SwipeRefreshLayout.OnRefreshListener {
    private OnRefreshListener mRefreshListener;

    public myRefreshLayout(Context context) {
        super(context, null);
    }

    public myRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.blue_color);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        // Registers itself as the real listener, so onRefresh can record the time before
        // forwarding to the caller.
        super.setOnRefreshListener(this);
    }

    @Override
    public void run() {
        // Goes through the override, but by now the remaining time is zero or less, so it reaches
        // the parent.
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (mRefreshListener != null){
            // 记录最早可以结束刷新的时间
            mRefreshTime = System.currentTimeMillis() + minRefreshTime;
            mRefreshListener.onRefresh();
        }
    }

    static final int minRefreshTime = 1200;
    long mRefreshTime;

    @Override
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            // Example: a refresh at t=0 gives mRefreshTime=1200. setRefreshing(false) at t=500
            // posts run with a delay of 700; the same call at t=1500 stops the spinner
            // immediately.
            long refreshT = mRefreshTime - System.currentTimeMillis();
            // 至少显示 minRefreshTime 毫秒
            if (refreshT > 0) {
                postDelayed(this, refreshT);
                return;
            }
        }
        super.setRefreshing(refreshing);
    }
}
