/*
 * Shows every community search result of one kind for a keyword and pages through them by the
 * lastTime the server returns. newFragment stores the keyword and kind in arguments. setViewData
 * reads them, picks the adapter and title for that kind and calls onRefresh, which leads to
 * loadListData and the presenter's communitySearch. searchSuccess takes the list for the same kind
 * from the result, and clickItem opens the detail screen that matches the tapped row's entity
 * class.
 */
package com.velsanor.app.ui.Fragment.Community.Search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.CommunitySearchResult;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.CommunitySearch.DynamicAdapter;
import com.velsanor.app.ui.Adapter.CommunitySearch.InvestGroupAdapter;
import com.velsanor.app.ui.Adapter.CommunitySearch.NewsAdapter;
import com.velsanor.app.ui.Adapter.CommunitySearch.UserAdapter;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.CommunitySearchView;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.RecyclerDivider;

import java.util.List;

/**
 * 社区搜索：某一类(NEWS、DYNAMIC、COMBINATION、USERS)的全部结果，按 lastTime 翻页
 */
public class CommunitySearchByTypeFragment extends RecyclerSimpleFragment<RecyclerHeaderFooterAdapter>
        implements CommunitySearchView, ClickItemListener<Object> {

    private String mSearchKey;
    private String mType;
    /**
     * lastTime of the last page; empty for the first page.
     */
    private String mLastTime = "";
    /**
     * Shared instance from CommunityPresenterImpl.getInstance, set in setViewData before the first
     * load.
     */
    CommunityPresenterImpl mPresenter;

    /**
     * The keys searchKey and type must match those read in setViewData, where type selects the
     * adapter, the title and, later, the result list.
     */
    public static CommunitySearchByTypeFragment newFragment(String searchKey, String type) {
        CommunitySearchByTypeFragment f = new CommunitySearchByTypeFragment();
        Bundle b = new Bundle();
        b.putString("searchKey", searchKey);
        b.putString("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.community_search_type_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        mPresenter = CommunityPresenterImpl.getInstance();
        Bundle b = getArguments();
        // Without arguments both values stay null, and a null type falls to the user branch below.
        if (b != null) {
            mSearchKey = b.getString("searchKey");
            mType = b.getString("type");
        }
        Context ctx = getActivity();
        String title;
        if ("NEWS".equals(mType)) {
            NewsAdapter adapter = new NewsAdapter(ctx);
            adapter.setItemClickListener(this);
            mAdapter = adapter;
            title = "相关资讯";
        } else if ("DYNAMIC".equals(mType)) {
            DynamicAdapter adapter = new DynamicAdapter(ctx);
            adapter.setItemClickListener(this);
            mAdapter = adapter;
            title = "相关帖子";
        } else if ("COMBINATION".equals(mType)) {
            InvestGroupAdapter adapter = new InvestGroupAdapter(ctx);
            adapter.setItemClickListener(this);
            mAdapter = adapter;
            title = "相关投资组合";
        } else {
            UserAdapter adapter = new UserAdapter(ctx);
            adapter.setItemClickListener(this);
            mAdapter = adapter;
            title = "相关用户";
        }
        ((TextView) findView(R.id.action_bar_title)).setText(title);
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(0x88CCCCCC));
        vRecyclerView.setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void loadListData() {
        // A refresh restarts from the first page by clearing the cursor; a load-more keeps the
        // cursor from the last response.
        if (isRefresh()) {
            mLastTime = "";
        }
        // Results come back to searchSuccess or loadFaile on this fragment.
        mPresenter.communitySearch(mSearchKey, mType, mLastTime, this);
    }

    @Override
    public void searchSuccess(CommunitySearchResult result) {
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        List list;
        // This must use the same type tests as setViewData so the chosen list matches the kind of
        // items the adapter draws.
        if ("NEWS".equals(mType)) {
            list = result.getNewsList();
        } else if ("DYNAMIC".equals(mType)) {
            list = result.getDynamicList();
        } else if ("COMBINATION".equals(mType)) {
            list = result.getInvestCombinationList();
        } else {
            list = result.getUserInfoList();
        }
        // A refresh replaces the rows; a later page is appended.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        // A null list adds no rows, but the cursor and paging state below are still updated.
        if (list != null) {
            mAdapter.getList().addAll(list);
        }
        // The next load continues from this value; for example, a lastTime of 1000 in the response
        // is sent as "1000" with the following page request.
        mLastTime = String.valueOf(result.getLastTime());
        mAdapter.notifyDataSetChanged();
        // Only this page's list, null included, decides whether more pages remain.
        handlerHasMoreData(list);
        setNomarlStatus();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        // Ends the loading state and shows the message as a hint over the list.
        setNomarlStatus();
        HintPopup.showHint(vRecyclerView, msg);
    }

    @Override
    public void clickItem(Object item, int position) {
        // Each entity class opens its own screen, with its id placed in a Bundle.
        if (item instanceof CommunitySearchResult.NewsEntity) {
            Bundle b = new Bundle();
            b.putInt("Bnewid", ((CommunitySearchResult.NewsEntity) item).getNewsID());
            ActivityManager.StartActivity(NewsDetailActivity.class, b);
        } else if (item instanceof CommunitySearchResult.DynamicEntity) {
            Bundle b = new Bundle();
            b.putInt("DynamicID", ((CommunitySearchResult.DynamicEntity) item).getDynamicID());
            ActivityManager.StartActivity(DynamicDetailActivity.class, b);
        } else if (item instanceof CommunitySearchResult.InvestCombinationEntity) {
            // Investment combinations open the post detail screen, keyed by their dynamic id just
            // like posts.
            Bundle b = new Bundle();
            b.putInt("DynamicID", ((CommunitySearchResult.InvestCombinationEntity) item).getDynamicID());
            ActivityManager.StartActivity(DynamicDetailActivity.class, b);
        } else if (item instanceof CommunitySearchResult.UserInfoEntity) {
            // Users open a profile fragment, with the user id turned into a string.
            openFragmentLeft(UserDynamicDetailFragment.newFragment(((CommunitySearchResult.UserInfoEntity) item).getUserID() + ""));
        }
    }

    @OnClick({R.id.action_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
