/*
 * Adds pull-to-refresh to the paged recycler fragment. A swipe starts a load only in the normal
 * state, resetting the page to 1 and switching to STATE_REFRESH so onLoadMore is refused
 * meanwhile. showRefreshData replaces the adapter's contents immediately but keeps the spinner
 * until DEF_DELAY has passed since the refresh began.
 */
package com.zennolio.library.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zennolio.library.R;
import com.zennolio.library.utils.AndroidUtil;

import java.util.List;

/**
 * Extends the raw superclass, so the T declared here is separate from the list type of
 * showMoreData.
 */
public abstract  class RefreshAndLoadFragment<T> extends LoadMoreRecyclerFragemnt implements SwipeRefreshLayout.OnRefreshListener {

    protected static final int STATE_REFRESH = 2;
    protected SwipeRefreshLayout mSwipeRefreshWidget;


    public  void showRefreshData(final List<T> dataList) {
        currentState = STATE_NORMAL;
        long currTime = System.currentTimeMillis();
        long num = currTime - eventTime;
        if (num < 0) {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            },(int)Math.abs(num));
        }else {
            mSwipeRefreshWidget.setRefreshing(false);
        }
        // Data is applied right away; only hiding the spinner waits.
        handlerRefreshData(dataList);
    }

    void  handlerRefreshData(List<T>dataList) {
        if (dataList != null) {
            // There is no fallback of 20 here: with PAGE_SIZE left at 0 no list is shorter, so the
            // footer always reports more data. A null list leaves the adapter untouched.
            if (dataList.size() < PAGE_SIZE) {
                mAdapter.onRefresh();
                mAdapter.appendToList(dataList);
                mAdapter.setHasMoreDataAndFooter(false, false);
            } else {
                mAdapter.onRefresh();
                mAdapter.appendToList(dataList);
                mAdapter.setHasMoreDataAndFooter(true, false);
            }
        }
    }


    @CallSuper
    @Override
    public void setViewData() {
        super.setViewData();
        mSwipeRefreshWidget = mRootView.findViewById(R.id.refresh_id);
        mSwipeRefreshWidget.setColorSchemeColors(getStatusBackgroundColor());
        mSwipeRefreshWidget.setOnRefreshListener(this);
    }

    @Override
    @CallSuper
    public void onRefresh() {
        if (isNoramlStatus()) {
            setRefreshStatus();
            setDefaultPage();
            onLoadRecyclerData();
        } else {
            // A load in progress blocks the refresh, and the spinner the swipe showed is hidden at
            // once.
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }


    public void setRefreshStatus() {
        eventTime = System.currentTimeMillis() + DEF_DELAY;
        currentState = STATE_REFRESH;
    }

    public boolean isRefreshStatus() {
        return currentState == STATE_REFRESH;
    }


}
