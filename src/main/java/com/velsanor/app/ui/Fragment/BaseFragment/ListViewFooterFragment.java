/*
 * Paged ListView fragment with no footer view. A scroll listener allows pull-to-refresh only when
 * the first row is at the top and calls onLoadMore near the end. onRefresh and onLoadMore call the
 * subclass's onLoadData, guarded by the isRefresh and isLoadMore flags. After each adapter update
 * the list is resized to the height of its rows, capped at mListViewHeight. Subclasses set
 * PageSize and mListViewHeight, call HandlerHasData with each page, and call setNomarlStatus when
 * a request ends.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velsanor.app.R;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;

import java.util.List;

public abstract class ListViewFooterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    int maxCount;
    int PageSize;
    int mCurrPage;
    int loadDataCritical;
    /**
     * First visible position from the last onScroll, tracked only when swipe refresh is used. It
     * is read when scrolling stops.
     */
    private int firstItem;
    private int currListViewHeight;
    boolean isRefresh;
    boolean isLoadMore;
    private boolean hasMore;
    protected int mListViewHeight;
    protected int mBottomMenuHeight;

    protected void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    protected void nextPage() {
        mCurrPage++;
    }

    public void setLoadStatus() {
        isLoadMore = true;
    }

    public int getCurrPage() {
        return mCurrPage;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefreshSuccess() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showRefreshView() {
        mSwipeRefreshLayout.setRefreshing(true);
    }


    public boolean isLoadMore() {
        return isLoadMore;
    }

    protected ListAdapter mAdapter;
    protected ListView mListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    public abstract void onLoadData();

    public void setNomarlStatus() {
        isRefresh = false;
        isLoadMore = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    public void setRefreshStatus() {
        isRefresh = true;
    }

    protected int getCurrentPage() {
        return mCurrPage;
    }

    protected boolean UseSwipeRefreshView() {
        return false;
    }

    /**
     * Only stores the flag; nothing else changes.
     */
    public void setHasMore(boolean _hasMore) {
        hasMore = _hasMore;
    }

    /**
     * Needs the swipe layout. While the deadline is ahead, the spinner waits for the next pre-draw
     * pass.
     */
    protected void AutoRefresh() {
        if (mEndSetDataTime > System.currentTimeMillis()) {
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
        onRefresh();
    }

    protected int getDefaultPage() {
        return 1;
    }

    @Override
    @CallSuper
    public void setViewData() {
        mCurrPage = getDefaultPage();
        mListView = findView(R.id.listview_id);
        if (UseSwipeRefreshView()) {
            mSwipeRefreshLayout = findView(R.id.swiperefresh_id);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeColors(0xff136fd4);
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Refresh turns back on only when scrolling stops with position 0 first
                    // visible. onScroll turns it off as soon as that position passes 0.
                    if (UseSwipeRefreshView() && firstItem == 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (UseSwipeRefreshView()) {
                    ListViewFooterFragment.this.firstItem = firstVisibleItem;
                    if (firstVisibleItem > 0) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                if (mSinglePage) {
                    return;
                } else {
                    // The threshold uses the list's own count with a margin of 4. Example: 20
                    // items with 5 visible gives 20-4-5 = 11.
                    if (totalItemCount >= PageSize) {
                        if (totalItemCount > maxCount) {
                            maxCount = totalItemCount;
                            loadDataCritical = maxCount - 4 - visibleItemCount;
                        }
                        if (hasMore && firstVisibleItem >= loadDataCritical) {
                            // Cleared so later scroll callbacks do not request the same page
                            // again; HandlerHasData sets it after a full page.
                            hasMore = false;
                            onLoadMore();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        if (isRefresh() || isLoadMore()) {
            return;
        }
        // Resetting maxCount makes the next onScroll work out the threshold again for the fresh
        // list.
        maxCount = 0;
        mCurrPage = getDefaultPage();
        setRefreshStatus();
        onLoadData();
    }

    protected void onLoadMore() {
        if (isRefresh() || isLoadMore()) {
            return;
        }
        nextPage();
        setLoadStatus();
        onLoadData();
    }

    /**
     * notifyDataSetChanged waits for the deadline if it is still ahead. The height update is then
     * queued 100 ms later, so rows are laid out and the first child has a height.
     */
    protected void delayAdapterDataChange() {
        if (mEndSetDataTime > System.currentTimeMillis()) {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    AndroidUtil.runDelayOperator(mUpdateHeightRun, 100);
                }
            }, (int) (mEndSetDataTime - System.currentTimeMillis()));
        } else {
            mAdapter.notifyDataSetChanged();
            AndroidUtil.runDelayOperator(mUpdateHeightRun, 100);
        }
    }

    private Runnable mUpdateHeightRun = new Runnable() {
        @Override
        public void run() {
            UpdateListViewHeight();
        }
    };

    /**
     * Treats every row as being as tall as the first child. Example: 60 px rows times 8 items
     * gives 480 px, kept as is if below mListViewHeight and capped at it otherwise. Weight is
     * zeroed so the fixed height takes effect. The parent must be a LinearLayout. Nothing changes
     * while no row is laid out.
     */
    protected void UpdateListViewHeight() {
        LinearLayout.LayoutParams listviewParams = (LinearLayout.LayoutParams) mListView
                .getLayoutParams();
        View view = mListView.getChildAt(0);
        if (view == null) {
            return;
        }
        int listViewHeight = view.getHeight() * mListView.getAdapter().getCount();
        if (listViewHeight >= mListViewHeight) {
            listviewParams.weight = 0;
            listviewParams.height = mListViewHeight;
        } else {
            listviewParams.weight = 0;
            listviewParams.height = listViewHeight;
        }
        mListView.setLayoutParams(listviewParams);
    }

    private boolean mSinglePage;

    /**
     * Exactly PageSize items keeps paging on; any other count, including 0, stops it.
     */
    protected void HandlerHasData(List list) {
        if (mSinglePage) {
            return;
        }
        if (list.size() == PageSize) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }
    }

    /**
     * onScroll then skips the load-more checks and HandlerHasData ignores results.
     */
    protected void setSinglePage() {
        mSinglePage = true;
    }
}
