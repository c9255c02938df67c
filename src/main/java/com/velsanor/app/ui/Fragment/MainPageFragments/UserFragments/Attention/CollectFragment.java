/*
 * Lists the current user's saved items, which are of two kinds told apart by isNewsType. Loading
 * starts as soon as setViewData runs. loadListData asks the presenter for a page, passing a
 * refresh flag and a time cursor. getCollectListSuccess appends the returned rows and keeps the
 * new cursor. Tapping a row opens the news or dynamic detail activity, while the adapter's remove
 * action becomes a collect-status switch request. The back button in collect_layout closes the
 * fragment.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.GetCollectListResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.CollectAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.GetCollectListView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * Describe：我的收藏
 */
public class CollectFragment extends RecyclerFragment<CollectAdapter> implements ClickItemListener<GetCollectListResult.CollectBean>,addOrSubAttentionView,GetCollectListView{

    /**
     * Its uuid goes into each list request and each status switch.
     */
    User mUser = (User) EntityFactory.getEntity(User.class);
    ImageView vEmptyImg;
    TextView vEmptyText;
    private int marginValue;
    /**
     * Cursor returned with the last non-empty page; null until then.
     */
    private String mLastTime;
    /**
     * Presenter instance that loads the list and switches collect status.
     */
    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();

    public CollectFragment(){

    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void loadListData() {
        // A refresh asks for the first page with an empty time; other loads continue from
        // mLastTime.
        String lastTime = isRefresh() ? "" : mLastTime;
        mPresenter.getCollectList(mUser.getUuid(),isRefresh(),lastTime,this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The first load is requested at once, without waiting for the page to become visible.
        onRefresh();
        // Each row gets a 10 dip top margin and full width, with no side margins.
        marginValue = ViewUtils.DIP2PX(getActivity(), 10.0f);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                lp.topMargin = marginValue;
                return lp;
            }
        });
        // A light grey background shows in the gaps between rows.
        vRecyclerView.setBackgroundColor(0xfff5f5f5);
        mAdapter = new CollectAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        vEmptyImg = findView(R.id.empty_image);
        vEmptyText = findView(R.id.empty_text);
        // The back button finishes this fragment.
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.collect_layout,null);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(GetCollectListResult.CollectBean collectBean, int position) {
        // 10000 marks an un-collect action from the adapter
        if(position == 10000) {
            // The row count is checked before the switch request is sent; when no rows remain, the
            // empty-state views are shown.
            if(mAdapter.getItemCount() == 0) {
                vEmptyImg.setVisibility(View.VISIBLE);
                vEmptyText.setVisibility(View.VISIBLE);
            }
            // The type argument is 0 for news items and 1 for everything else, and the last
            // argument is false.
            mPresenter.switchCollectStatus(mUser.getUuid(),collectBean.getKeyID(),collectBean.isNewsType() ? 0 : 1,false);
        } else {
            // A row tap opens a detail screen chosen by item type and passes the item's key ID in
            // a Bundle.
            if(collectBean.isNewsType()) {
                Bundle bundle = new Bundle();
                bundle.putInt("Bnewid",collectBean.getKeyID());
                ActivityManager.StartActivity(NewsDetailActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("DynamicID",collectBean.getKeyID());
                ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void addOrSubAttentionSuccess() {

    }

    @Override
    public void getCollectListSuccess(GetCollectListResult result) {
        // Ignores a reply that arrives after the fragment or its view is gone.
        if (invalidSelf() || vRecyclerView == null) return;
        List<GetCollectListResult.CollectBean> list = result.getUserCollectList();
        // Only a non-empty page does anything here: it hides the empty-state views, clears rows on
        // a refresh, appends, redraws and advances the cursor. An empty reply leaves rows, views
        // and cursor as they were.
        if (list.size() > 0) {
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            if (isRefresh()) mAdapter.clearData();
            ((CollectAdapter) mAdapter).append(list);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
            handlerHasMoreData(list);
            mLastTime = result.getLastTime();
        }
    }
}
