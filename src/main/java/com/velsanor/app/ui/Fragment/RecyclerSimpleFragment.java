/*
 * Base class for a paged RecyclerView list with optional pull-to-refresh. Subclasses implement
 * loadListData, read getCurrPage and getPageSize for the request, and report the result with
 * handlerHasMoreData or setHasMore, then call setNomarlStatus. A pull refresh resets the page to
 * getDefaultPage and maxCount to 0. Scrolling near the end loads the next page when hasMore is
 * set. The isRefresh and isLoadMore flags keep onRefresh and onLoadMore from starting a second
 * request while one is running, and setSimplePage turns off loading on scroll.
 */
package com.velsanor.app.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.velsanor.app.R;

import java.util.List;

public abstract class RecyclerSimpleFragment<Adapter extends RecyclerView.Adapter> extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cleared whenever a request starts and set again only by the subclass after a response, so at
     * most one scroll-triggered load happens per response.
     */
    protected boolean hasMore;
    protected RecyclerView vRecyclerView;
    protected Adapter mAdapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    boolean isRefresh, isLoadMore;
    /**
     * The item count at the last scroll-triggered load; scrolling triggers again only after the
     * count grows past this value.
     */
    private int maxCount;
    int mCurrPage;
    protected boolean simplePage;
    /**
     * Defaults to 10 items per page; handlerHasMoreData compares result sizes against it.
     */
    int PageSize = 10;

    protected void nextPager() {
        mCurrPage += 1;
    }

    protected int getCurrPage() {
        return mCurrPage;
    }

    protected void setHasMore() {
        this.hasMore = true;
    }

    protected void setHasMore(boolean isHasMore) {
        this.hasMore = isHasMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Subclasses must call this when a load finishes; until then onRefresh and onLoadMore do
     * nothing.
     */
    public void setNomarlStatus() {
        isRefresh = false;
        isLoadMore = false;
        if (isExistRefreshLayout())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Before mEndSetDataTime the spinner is started on the next pre-draw, by a listener that
     * removes itself and returns false to skip that frame; onRefresh runs either way, even without
     * a refresh layout.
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

    public void setSimplePage() {
        this.simplePage = true;
    }

    protected void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void onRefresh() {
        // hasMore is cleared even when the refresh is skipped because a request is already
        // running.
        hasMore = false;
        if (!isRefresh() && !isLoadMore()) {
            // Resets maxCount to 0 and the page to getDefaultPage, so the refresh asks for the
            // first page again.
            resetConfig(0);
            setRefreshStatus();
            loadListData();
        }
    }

    public abstract void loadListData();

    protected void onLoadMore() {
        // Same gating as onRefresh, but the page is advanced instead of reset.
        hasMore = false;
        if (!isRefresh() && !isLoadMore()) {
            nextPage();
            setLoadStatus();
            loadListData();
        }
    }

    public void setRefreshStatus() {
        isRefresh = true;
        resetConfig(0);
    }

    public void setLoadStatus() {
        isLoadMore = true;
    }

    protected void nextPage() {
        mCurrPage += 1;
    }

    protected int getDefaultPage() {
        return 1;
    }

    protected void handlerHasMoreData(List mList) {
        // A full page suggests more data: with PageSize 10, a list of 10 sets hasMore to true,
        // while a list of 7 or a null list sets it to false.
        hasMore = mList != null && PageSize <= mList.size();
    }

    @CallSuper
    @Override
    public void setViewData() {
        vRecyclerView = findView(R.id.recycler_id);
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, maxCount 10 and last visible position 15, 15 >= 20 - 5
                // and the user is scrolling down, so page 2 loads if hasMore is set; maxCount then
                // becomes 20, which blocks a repeat until more items arrive. The layout manager
                // must be a LinearLayoutManager.
                if (!simplePage) {
                    int lastVisibleItem = ((LinearLayoutManager) vRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = vRecyclerView.getLayoutManager().getItemCount();
                    if (totalItemCount > maxCount) {
                        if (lastVisibleItem >= totalItemCount - 5 && dy > 0) {
                            if (hasMore) {
                                maxCount = totalItemCount;
                                nextPage();
                                setLoadStatus();
                                loadListData();
                                // hasMore is cleared after the request is issued, so further
                                // scroll events before the response do not load again.
                                hasMore = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // The swiperefresh_id view is optional; when it is absent, refresh works only through
        // AutoRefresh and onRefresh calls.
        mSwipeRefreshLayout = findView(R.id.swiperefresh_id);
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.action_bar_blue));
        }
        // The starting page is the default, 1 unless a subclass overrides getDefaultPage.
        mCurrPage = getDefaultPage();
    }

    protected void resetConfig(int maxCount) {
        this.maxCount = maxCount;
        this.mCurrPage = getDefaultPage();
    }

    protected void setCurrPage(int mCurrPage) {
        this.mCurrPage = mCurrPage;
    }

    protected int getMaxCount() {
        return maxCount;
    }

    protected void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    boolean isExistRefreshLayout() {
        return mSwipeRefreshLayout != null;
    }

    /**
     * colorID is passed straight to setColorSchemeColors, so it must be a resolved color value,
     * not a resource id as in setViewData.
     */
    public void setSwipeRefreshColor(int colorID) {
        if (isExistRefreshLayout())
            mSwipeRefreshLayout.setColorSchemeColors(colorID);
    }
}
