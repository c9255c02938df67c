/*
 * Shows the dynamics published by the users the current user follows, as a paged list loaded
 * through the community presenter with a time cursor. The base fragment calls loadListData, and
 * the presenter answers through getCommunityDynamicSuccess. That callback fills the adapter and
 * stores the server's last time for the next page. Tapping an item opens the dynamic's detail
 * activity with its ID.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.FrientPublishDynamicAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.view.CommunityDynamicView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import java.util.List;

/**
 * 关注界面的动态首页
 */
public class FrientPublishDynamicPageFragment extends RecyclerFragment<FrientPublishDynamicAdapter> implements CommunityDynamicView, ClickItemListener<CommunityDynamicResult.DynamicEntity> {
    User mUser = (User) EntityFactory.getEntity(User.class);

    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();

    ImageView vEmptyImg;
    TextView vEmptyText;

    /**
     * Paging cursor holding the last time from the most recent non-empty page; it stays null until
     * such a page arrives.
     */
    private String mLastTime;

    @Override
    protected void handlerStatusBarFont() {

    }

    public FrientPublishDynamicPageFragment() {

    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void loadListData() {
        // A refresh sends an empty time so the list starts over, and any later page sends
        // mLastTime.
        String time = isRefresh() ? "" : mLastTime;
        mPresenter.frientDynamics(mUser.getUuid(), time, this);
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // Ten items per page, set before onRefresh starts the first load.
        setPageSize(10);
        onRefresh();

        mAdapter = new FrientPublishDynamicAdapter(getActivity(), this);
        mAdapter.setItemClickListener(this);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            // Item views inflated without their own layout params fill the row width and wrap
            // their height.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecyclerView.setAdapter(mAdapter);

        //初始化 空数据界面
        vEmptyImg = (ImageView) findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_attention_bg);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText(R.string.no_attention_hint);
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void updateNetConnection(boolean b) {}

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.recycler_empty_layout, null);
    }

    @Override
    public void showLoading() {}

    @Override
    public void loadFaile(String s) {}

    @Override
    public void getCommunityDynamicSuccess(CommunityDynamicResult result) {
        // The callback may arrive after the fragment is gone or before its list exists, and in
        // both cases the result is dropped.
        if (invalidSelf() || vRecyclerView == null){
            return;
        }

        List<CommunityDynamicResult.DynamicEntity> list = result.getAppDynamicList() ;
        // An empty page returns without changing the adapter, the empty-state views or mLastTime,
        // so the next page request reuses the previous cursor.
        if (list.size() > 0){
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);

            // A refresh replaces the whole list, while a later page is added to its end.
            if (isRefresh()){
                ((FrientPublishDynamicAdapter) mAdapter).clearThenAppend(list);
            }else {
                ((FrientPublishDynamicAdapter)mAdapter).append(list);
            }
            mAdapter.notifyDataSetChanged();
            handlerHasMoreData(list);

            setNomarlStatus();
            // Stored last, so the next loadListData continues after this page.
            mLastTime = result.getLastTime();
        }
    }

    @Override
    public void noNetConnection() {

    }

    @Override
    public void clickItem(CommunityDynamicResult.DynamicEntity entity, int position) {
        Bundle bundle = new Bundle();
        // The ID is passed under the key DynamicID, the same key myCommentFragment uses when it
        // opens a dynamic.
        bundle.putInt("DynamicID", entity.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class ,bundle);
    }
}
