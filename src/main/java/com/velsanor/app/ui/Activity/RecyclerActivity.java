/*
 * A base for paged list screens with an optional pull-to-refresh. A subclass implements
 * loadListData to fetch page mCurrPage and, when the result arrives, calls handlerHasMoreData or
 * setHasMore and then setNomarlStatus. Pull-to-refresh resets the page to getDefaultPage and
 * clears maxCount. A downward scroll near the end of the list, or a call to onLoadMore, moves to
 * the next page. The isRefresh and isLoadMore flags make onRefresh and onLoadMore ignore requests
 * while one is running, and only setNomarlStatus clears them.
 */
package com.velsanor.app.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsanor.app.R;
import com.zennolio.library.base.BaseAppCompatActivity;

import java.util.List;

public abstract class RecyclerActivity<Adapter extends RecyclerView.Adapter> extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected  RecyclerView vRecyclerView;
    protected Adapter mAdapter;
    protected  LinearLayoutManager mRecyclerLayoutManager;
    int mCurrPage;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * At most one of these is set by a given request; both stay set until setNomarlStatus runs.
     */
    boolean isRefresh,isLoadMore;
    int PageSize;

    /**
     * maxCount is the item total at the last scroll-triggered load, so each list size starts at
     * most one more load.
     */
    private int currAdapterCount,maxCount;
    private boolean hasMore;

    public abstract void loadListData();

    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    protected  void nextPager(){
        mCurrPage ++;
    }

    protected int getCurrPage(){
        return mCurrPage;
    }

    protected  void setHasMore(){
        hasMore = true;
    }

    public boolean isRefresh(){
        return isRefresh;
    }

    public void setNomarlStatus(){
        isRefresh = false;
        isLoadMore = false;

        if(isExistRefreshLayout()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void setPageSize(int pageSize){
        this.PageSize = pageSize;
    }
    public int getPageSize(){
        return  this.PageSize;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    public void onRefresh() {
        // hasMore is cleared even when the request is ignored, so scroll loading waits until the
        // subclass reports more data again.
        hasMore = false;
        if(isRefresh() || isLoadMore()){
            return;
        }

        resetMaxCount();
        mCurrPage = getDefaultPage();

        setRefreshStatus();
        loadListData();
    }

    protected void onLoadMore() {
        hasMore = false;
        if(isRefresh() || isLoadMore()){
            return;
        }

        nextPage();
        setLoadStatus();
        loadListData();
    }

    public void setRefreshStatus(){
        isRefresh = true;
    }

    public void setLoadStatus(){
        isLoadMore = true;
    }

    protected void nextPage(){
        mCurrPage ++;
    }

    protected int getDefaultPage(){
        return  1;
    }

    protected void handlerHasMoreData(List list){
        // A full page means more may follow. With PageSize 20, a list of 20 sets hasMore and a
        // list of 12 clears it; with PageSize left at 0, any list sets it.
        hasMore = PageSize <= list.size();
    }

    @CallSuper
    @Override
    public void setViewData() {
        super.setViewData();
        vRecyclerView = findViewById(R.id.recycler_id);
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mRecyclerLayoutManager == null){
                    mRecyclerLayoutManager = (LinearLayoutManager) vRecyclerView.getLayoutManager();
                }

                int lastVisibleItem = mRecyclerLayoutManager.findLastVisibleItemPosition();
                int firstItem = mRecyclerLayoutManager.findFirstVisibleItemPosition();

                if(isExistRefreshLayout()){
                    // Pull-to-refresh is allowed only while the first item is fully at the top, so
                    // pulling down mid-list scrolls the list instead.
                    mSwipeRefreshLayout.setEnabled(firstItem == 0
                            && (vRecyclerView.getChildCount() > 0 && vRecyclerView.getChildAt(0).getTop() == 0));
                }
                // A load starts when the list has grown past maxCount, the last visible item is
                // within five of the end, the user scrolls down and hasMore is set. For example,
                // with 20 items and item 15 visible, 15 >= 20 - 5 starts a load and sets maxCount
                // to 20, so nothing more starts until the list exceeds 20.
                int totalItemCount = vRecyclerView.getLayoutManager().getItemCount();
                //当前总数 大于 上次已刷新的总数就刷新数据
                if(totalItemCount > maxCount
                        && lastVisibleItem >= totalItemCount - 5
                        && dy > 0//dy大于0才请求更多数据
                        && hasMore
                        ) {
                    maxCount = totalItemCount;//这里就是列表总数totalItemCount

                    currAdapterCount = recyclerView.getAdapter().getItemCount();
                    nextPage();
                    setLoadStatus();
                    loadListData();
                    hasMore = false;
                }
            }
        });

        // The layout may lack this view; every later use checks isExistRefreshLayout first.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_id);
        if(isExistRefreshLayout()) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    protected void resetMaxCount(){
        this.maxCount = 0;
    }

    protected void startCheckTask(){}
    protected void cancelCheckTask(){}

    boolean isExistRefreshLayout(){
        return mSwipeRefreshLayout != null;
    }

    public void setSwipeRefreshColor(int color){
        if(isExistRefreshLayout()) {
            mSwipeRefreshLayout.setColorSchemeColors(color);
        }
    }

    /**
     * Shows the spinner only; it does not set isRefresh or call loadListData.
     */
    public void showRefreshView(){
        if(isExistRefreshLayout()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }
}
