/*
 * Adds paged loading to a recycler fragment. onLoadMore runs only in the normal state: it switches
 * to loading, stamps eventTime DEF_DELAY milliseconds ahead, advances the page and asks the
 * subclass for data through onLoadRecyclerData. The subclass answers with showMoreData, which
 * returns to the normal state at once but defers appending until eventTime, so the loading footer
 * stays up for at least that long. mAdapter must be assigned by the subclass before results
 * arrive.
 */
package com.zennolio.library.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

import com.zennolio.library.R;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.utils.AndroidUtil;

import java.util.List;

public abstract class LoadMoreRecyclerFragemnt<T> extends BaseFragment {

    /**
     * DEF_DELAY is in milliseconds.
     */
    protected static final int STATE_LOAD = 0, STATE_NORMAL = 1, DEF_DELAY = 1200;
    protected int currentPage = 1;
    /**
     * eventTime is the earliest moment a result may be shown.
     */
    protected long currentTime = 0,eventTime;
    protected int currentState = STATE_NORMAL;
    protected BaseLoadMoreRecyclerAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected int PAGE_SIZE;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @CallSuper
    @Override
    public void setViewData() {
        mRecyclerView = mRootView.findViewById(R.id.recycler_id);
    }


    public void showMoreData(final List<T> dataList) {
        currentState = STATE_NORMAL;
        long currTime = System.currentTimeMillis();
        // Example: a load starting at 1000 ms sets eventTime to 2200; a reply at 1500 gives -700,
        // so handling waits 700 ms.
        long num = currTime - eventTime;
        if (num < 0) {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    handlerMoreData(dataList);
                }
            },(int)Math.abs(num));
        }else {
            handlerMoreData(dataList);
        }

    }

    void handlerMoreData(List<T> dataList){
        if (dataList.isEmpty()) {
            mAdapter.setHasMoreDataAndFooter(false, false);
        } else if (dataList.size() < (PAGE_SIZE > 0 ? PAGE_SIZE : 20)) {
            mAdapter.appendToList(dataList);
            mAdapter.setHasMoreDataAndFooter(false, false);
        } else {
            mAdapter.appendToList(dataList);
            mAdapter.setHasMoreDataAndFooter(true, false);
        }
    }

    public void showLoadError(final String errorMsg) {

    }

    public void showLoadError(int errorMsgId) {
        showLoadError(getString(errorMsgId));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @CallSuper
    protected void onLoadMore() {
        if (isNoramlStatus()) {
            setLoadStatus();
            // The page advances before the request, so onLoadRecyclerData reads the new value
            // through getCurrentPage.
            nextPage();
            onLoadRecyclerData();
        }
    }

    protected int nextPage() {
        currentPage++;
        return currentPage;
    }

    protected void setDefaultPage() {
        currentPage = 1;
    }

    public abstract void onLoadRecyclerData();

    public void setLoadStatus() {
        currentState = STATE_LOAD;
        eventTime = System.currentTimeMillis() + DEF_DELAY;
    }

    public void setNormalStatus() {
        currentState = STATE_NORMAL;
    }

    public boolean isNoramlStatus() {

        return currentState == STATE_NORMAL;

    }

    public void setPageSize(int size) {
        PAGE_SIZE = size;
    }

}
