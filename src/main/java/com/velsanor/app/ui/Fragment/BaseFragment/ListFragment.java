/*
 * Abstract paged ListView fragment. setViewData finds the list, an optional load-more footer and
 * an optional SwipeRefreshLayout. It installs a scroll listener that allows pull-to-refresh only
 * at the top and calls onLoadMore near the end. onRefresh and onLoadMore set a busy flag and call
 * the subclass's onLoadData. The subclass must call setNomarlStatus when the request ends, and
 * HandlerHasData with the received page to turn paging back on.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.view.view.ProgressWheel;

import java.util.List;

public abstract class ListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Largest adapter count seen so far. onRefresh resets it to 0, so the load threshold is worked
     * out again for the new list.
     */
    int maxCount;
    int PageSize;
    int mCurrPage;
    /**
     * First-visible index at or beyond which the next page is requested; onScroll derives it.
     */
    int loadDataCritical;
    int firstItem;
    boolean isRefresh;
    boolean isLoadMore;
    /**
     * Set only by HandlerHasData after a full page. It is cleared before every request, so one
     * page triggers at most one load-more.
     */
    private boolean hasMore;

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

    public int getFirstVisibleItem() {
        return mFirstVisibleItem;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Both this and showRefreshView need the swipe layout, which exists only when
     * UseSwipeRefreshView() returns true.
     */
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

    /**
     * Must run when onLoadData's request ends, whether it succeeds or fails. Otherwise the flags
     * stay set and every later refresh and load-more returns early.
     */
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
     * Passing false also hides the footer, so a short last page ends the loading indicator.
     */
    public void setHasMore(boolean _hasMore) {
        hasMore = _hasMore;
        if (!_hasMore) {
            setLoadOver();
        }
    }

    /**
     * While the deadline is still ahead, the spinner waits for the next pre-draw pass. Returning
     * false skips that one frame. onRefresh runs in both cases.
     */
    protected void AutoRefresh() {
        if(System.currentTimeMillis()<mEndSetDataTime) {
            mSwipeRefreshLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mSwipeRefreshLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    mSwipeRefreshLayout.setRefreshing(true);
                    return false;
                }
            });
        }else {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    protected int getDefaultPage() {
        return 1;
    }
    private int mFirstVisibleItem;
    @Override
    @CallSuper
    public void setViewData() {
        // Paging starts from getDefaultPage(), which is 1 unless overridden.
        mCurrPage = getDefaultPage();
        mListView = findView(R.id.listview_id);
        if (useFooterView()){
            footerView=LayoutInflater.from(getActivity()).inflate(R.layout.item_view_load_more,null,false);
            mProgressView= footerView.findViewById(R.id.progress_view);
            mTextView= footerView.findViewById(R.id.tv_content);
            mListView.addFooterView(footerView);
            footerView.setVisibility(View.GONE);
        }
        if (UseSwipeRefreshView()) {
            mSwipeRefreshLayout = findView(R.id.swiperefresh_id);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color));
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pull-to-refresh is enabled only when the first child's top is at 0, meaning the
                // list is scrolled fully up.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && UseSwipeRefreshView()) {
                    View childView = view.getChildAt(0);
                    mSwipeRefreshLayout.setEnabled(childView != null && childView.getTop() == 0 ? true : false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollOperator();
                mFirstVisibleItem=firstVisibleItem;
                if (UseSwipeRefreshView()) {
                    if (firstVisibleItem == 0) {
                        View childView = view.getChildAt(0);
                        mSwipeRefreshLayout.setEnabled(childView != null && childView.getTop() == 0 ? true : false);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                if (mSinglePage) {
                    setLoadOver();
                    return;
                } else {
                    // Lists shorter than PageSize never load more. Example: PageSize 10, the
                    // adapter grows to 20 and 6 rows are visible. loadDataCritical is then 20-5-6
                    // = 9, and the next page is requested once row 9 is first visible.
                    if (totalItemCount >= PageSize) {
                        if (mAdapter != null && mAdapter.getCount() > maxCount) {
                            maxCount = mAdapter.getCount();
                            loadDataCritical = maxCount - 5 - visibleItemCount;
                            setLoadOver();
                        }
                        if (hasMore && firstVisibleItem >= loadDataCritical) {
                            setLoading();
                            hasMore = false;
                            onLoadMore();
                        }
                    }
                }
            }
        });

    }

    protected void scrollOperator() {
    }

    private View footerView;
    private ProgressWheel mProgressView;
    private TextView mTextView;
    private void setLoadOver(){
        if(useFooterView()) {
            footerView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.GONE);
        }
    }

    private void setLoading(){
        if(useFooterView()) {
            footerView.setVisibility(View.VISIBLE);
            mTextView.setText("数据加载中");
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // hasMore is dropped even when the busy check returns early.
        hasMore = false;
        if (isRefresh() || isLoadMore()) {
            return;
        }
        maxCount = 0;
        mCurrPage = getDefaultPage();
        setRefreshStatus();
        onLoadData();
    }

    protected void onLoadMore() {
        hasMore = false;
        if (isRefresh() || isLoadMore()) {
            return;
        }
        nextPage();
        setLoadStatus();
        onLoadData();
    }

    /**
     * If the deadline is still ahead, notifyDataSetChanged is postponed by the remaining
     * milliseconds; otherwise it runs now. mAdapter must be set.
     */
    protected void delayAdapterDataChange() {
        if(mEndSetDataTime>System.currentTimeMillis()){
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            },(int) (mEndSetDataTime-System.currentTimeMillis()));
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean mSinglePage;

    /**
     * A page of exactly PageSize items means more may follow. Any other size, including 0, ends
     * paging and hides the footer. Example: with PageSize 20, 20 items turn hasMore on and 7 items
     * turn it off.
     */
    protected void HandlerHasData(List list) {
        if (mSinglePage) {
            return;
        }
        if (list.size() == 0) {
            setLoadOver();
        }
        if (list.size() == PageSize) {
            setHasMore(true);
        } else {
            setHasMore(false);
        }
    }
    protected boolean useFooterView(){
        return true;
    }
    /**
     * After this call, scrolling only hides the footer and HandlerHasData ignores results.
     */
    protected void setSinglePage() {
        mSinglePage = true;
    }
}
