/*
 * Paged RecyclerView fragment with an optional SwipeRefreshLayout. setViewData adds a scroll
 * listener that requests the next page when the user scrolls down to within five items of the end.
 * onRefresh reloads from the default page. Both paths set a busy flag and call the subclass's
 * loadListData. The subclass must call setNomarlStatus when the request finishes, and
 * handlerHasMoreData with the received list.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.velsanor.app.R;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;

import java.util.List;

public abstract class RecyclerFragment<Adapter extends RecyclerView.Adapter> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    int PageSize;
    int mCurrPage;
    boolean isRefresh;
    boolean isLoadMore;
    protected boolean hasMore;
    /**
     * Item count when load-more last fired. A new page is requested only after the count grows
     * past it; refresh resets it to 0.
     */
    private int maxCount;
    private int currAdapterCount;
    protected Adapter mAdapter;
    protected RecyclerView vRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView.LayoutManager mLayoutManager;

    protected void nextPager() {
        mCurrPage++;
    }
    protected int getCurrPage(){
        return mCurrPage;
    }

    /**
     * Turns paging on without checking the page size.
     */
    protected void setHasMore() {
        hasMore = true;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setNomarlStatus() {
        isRefresh = false;
        isLoadMore = false;
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Without a refresh layout only onRefresh runs.
     */
    public void AutoRefresh() {
        if (isExistRefreshLayout()) {
            if (System.currentTimeMillis() < mEndSetDataTime) {
                mSwipeRefreshLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mSwipeRefreshLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        mSwipeRefreshLayout.setRefreshing(true);
                        return false;
                    }
                });
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        onRefresh();
    }

    protected void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void onRefresh() {
        // Dropped before the busy check, so a pending load-more is cancelled even when this
        // refresh is ignored.
        hasMore = false;
        if (isRefresh() || isLoadMore()) {
            return;
        }
        resetMaxCount();
        mCurrPage = getDefaultPage();
        setRefreshStatus();
        loadListData();
    }

    /**
     * The scroll listener in setViewData loads pages itself and does not go through this method.
     */
    protected void onLoadMore() {
        hasMore = false;
        if (isRefresh() || isLoadMore()) {
            return;
        }
        nextPage();
        setLoadStatus();
        loadListData();
    }

    protected void delayAdapterDataChange() {
        if (mEndSetDataTime > System.currentTimeMillis()) {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            }, (int) (mEndSetDataTime - System.currentTimeMillis()));
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshStatus() {
        isRefresh = true;
    }

    public void setLoadStatus() {
        isLoadMore = true;
    }

    public abstract void loadListData();

    protected void nextPage() {
        mCurrPage++;
    }

    protected int getDefaultPage() {
        return 1;
    }

    /**
     * At least PageSize items turns paging on: with PageSize 20, 20 items give true and 19 give
     * false.
     */
    protected void handlerHasMoreData(List list) {
        hasMore = PageSize <= list.size();
    }

    @CallSuper
    @Override
    public void setViewData() {
        vRecyclerView = findView(R.id.recycler_id);
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires a LinearLayoutManager or a subclass of it.
                int lastVisibleItem = ((LinearLayoutManager) vRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = vRecyclerView.getLayoutManager().getItemCount();
                // Example: 20 items, last visible position 15 (at least 20-5), scrolling down,
                // hasMore set. This requests page 2, and maxCount becomes 20.
                if (totalItemCount > maxCount && ((lastVisibleItem >= totalItemCount - 5))
                        && dy > 0 && hasMore) {
                    maxCount = totalItemCount;
                    currAdapterCount = recyclerView.getAdapter().getItemCount();
                    nextPage();
                    setLoadStatus();
                    loadListData();
                    // Further scrolling waits until handlerHasMoreData turns paging back on.
                    hasMore = false;
                }
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swiperefresh_id);
        // With no refresh view the field stays null, and the colour and listener setup are
        // skipped.
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }


    protected void resetMaxCount() {
        maxCount = 0;
    }

    protected void startCheckTask() {

    }

    protected void cancelCheckTask() {

    }

    boolean isExistRefreshLayout() {
        return mSwipeRefreshLayout != null;
    }

    /**
     * Does nothing when no refresh layout exists.
     */
    public void setSwipeRefreshColor(int color) {
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setColorSchemeColors(color);
        }
    }
}
