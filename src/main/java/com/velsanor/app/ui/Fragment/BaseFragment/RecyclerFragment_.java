/*
 * Base for list fragments that load a RecyclerView page by page, with optional pull-to-refresh. A
 * subclass supplies loadListData and calls setNomarlStatus when a load finishes. onRefresh resets
 * paging to the default page, while the scroll listener or onLoadMore moves to the next page. The
 * isRefresh and isLoadMore flags block overlapping requests until setNomarlStatus clears them. The
 * hasMore flag turns scroll loading on only after handlerHasMoreData sees a full page, and
 * maxCount records the item count at which the last scroll load fired, so the same list size
 * cannot fire it twice.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.velsanor.app.R;
import com.zennolio.library.utils.AndroidUtil;

import java.util.List;

public abstract class RecyclerFragment_<Adapter extends RecyclerView.Adapter> extends BaseFragment_
        implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView vRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected Adapter mAdapter;
    /**
     * Item count at which the last scroll-triggered load fired; reset to 0 on refresh.
     */
    protected int maxCount;
    int PageSize;
    boolean isRefresh, isLoadMore;
    int mCurrPage;

    private boolean hasMore;
    private int currAdapterCount;

    protected void nextPager() {
        this.mCurrPage++;
    }

    protected int getCurrPage() {
        return mCurrPage;
    }

    protected void setHasMore() {
        hasMore = true;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setNomarlStatus() {
        isRefresh = isLoadMore = false;
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void AutoRefresh() {
        if (isExistRefreshLayout()) {
            // While the current time is before mEndSetDataTime, the spinner waits for the next
            // pre-draw pass. The listener removes itself so it fires once, and returns false to
            // cancel that one draw. The load starts at once in both cases.
            if (System.currentTimeMillis() < mEndSetDataTime) {
                // defer the refresh indicator until the layout is about to draw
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

    protected void setPageSize(int mPageSize) {
        this.PageSize = mPageSize;
    }

    public int getPageSize() {
        return this.PageSize;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public abstract void loadListData();

    /**
     * Overrides must call this, since it looks up vRecyclerView and the optional refresh layout.
     * The layout needs a view with R.id.recycler_id, and its layout manager must be a
     * LinearLayoutManager, or the cast in onScrolled fails.
     */
    @CallSuper
    @Override
    public void setViewData() {
        vRecyclerView = findView(R.id.recycler_id);
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerScrolled(dx, dy);
                int visibleItemCount;
                int totalItemCount;
                LinearLayoutManager layoutManager = (LinearLayoutManager) vRecyclerView.getLayoutManager();
                // Despite its name, this holds the last visible adapter position, which is
                // compared below against the item count.
                visibleItemCount = layoutManager.findLastVisibleItemPosition();
                totalItemCount = vRecyclerView.getLayoutManager().getItemCount();

                if (dy < 0) {
                    if (isExistRefreshLayout()) {
                        // only allow pull-to-refresh when scrolled to the very top
                        LinearLayoutManager m = (LinearLayoutManager) vRecyclerView.getLayoutManager();
                        int firstItem = m.findFirstVisibleItemPosition();
                        // This is checked only while scrolling up. The first child's top must be
                        // exactly 0, so a partly scrolled first row keeps refresh disabled.
                        mSwipeRefreshLayout.setEnabled(firstItem == 0 && vRecyclerView.getChildCount() > 0 &&
                                vRecyclerView.getChildAt(0).getTop() == 0);
                    }
                }
                // Example: with maxCount 0 and 20 items, reaching position 16 while scrolling down
                // with hasMore set loads the next page and raises maxCount to 20. Clearing hasMore
                // afterwards stops repeat loads until handlerHasMoreData turns it back on.
                if (totalItemCount > maxCount && visibleItemCount >= (totalItemCount - 4) && dy > 0 && hasMore) {
                    maxCount = totalItemCount;
                    currAdapterCount = recyclerView.getAdapter().getItemCount();
                    nextPage();
                    setLoadStatus();
                    loadListData();
                    hasMore = false;
                }
            }
        });
        // May be null when the layout has no refresh view; each use goes through
        // isExistRefreshLayout.
        mSwipeRefreshLayout = findView(R.id.swiperefresh_id);
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    protected void delayAdapterDataChange() {
        // Notifies after the milliseconds left until mEndSetDataTime, or at once if that time has
        // passed.
        if (mEndSetDataTime > System.currentTimeMillis())
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            }, (int) (mEndSetDataTime - System.currentTimeMillis()));
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void recyclerScrolled(int dx, int dy) {
    }

    @Override
    public void onRefresh() {
        // hasMore is cleared before the guard so scrolling cannot fire a load while a refresh is
        // pending. The guard drops the call while a load is already running.
        hasMore = false;
        if (isRefresh() || isLoadMore()) return;
        setRefreshStatus();
        loadListData();
    }

    protected void onLoadMore() {
        hasMore = false;
        if (isRefresh() || isLoadMore()) return;
        nextPage();
        setLoadStatus();
        loadListData();
    }

    public void setRefreshStatus() {
        isRefresh = true;
        resetMaxCount();
        // Clears maxCount so scroll loading counts from the fresh list, and restarts at
        // getDefaultPage, which is 1 unless overridden.
        mCurrPage = getDefaultPage();
    }

    protected void resetMaxCount() {
        this.maxCount = 0;
    }

    public void setLoadStatus() {
        isLoadMore = true;
    }

    protected void startCheckTask() {
    }

    protected void cancelCheckTask() {
    }

    protected void nextPage() {
        mCurrPage++;
    }

    protected int getDefaultPage() {
        return 1;
    }

    protected void handlerHasMoreData(List list) {
        // A page at least PageSize long means more may follow. With PageSize 10, a page of 10
        // items turns scroll loading back on and a page of 7 does not. With PageSize left at 0,
        // every result turns it on. The list must not be null.
        this.hasMore = (PageSize <= list.size());
    }

    boolean isExistRefreshLayout() {
        return mSwipeRefreshLayout != null;
    }

    public void setSwipeRefreshColor(int blue_color) {
        if (isExistRefreshLayout()) {
            mSwipeRefreshLayout.setColorSchemeColors(blue_color);
        }
    }
}
