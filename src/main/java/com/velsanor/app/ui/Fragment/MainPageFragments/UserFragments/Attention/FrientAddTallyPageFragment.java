/*
 * Shows a time-paged history list for the current user inside a pager. Its first load starts from
 * setUserVisibleHint. loadListData passes the presenter an empty time on a refresh, or the stored
 * cursor otherwise. getFrientTallyHistorySuccess appends the returned rows and keeps the new
 * cursor. Rows are display-only, since no click listener is set on the adapter.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.FrientTallyHistoryResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.FrientAddTallyAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.view.FrientTallyHistoryView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * Describe：朋友记投资历史
 */
public class FrientAddTallyPageFragment extends RecyclerFragment<FrientAddTallyAdapter> implements FrientTallyHistoryView {

    /**
     * Its uuid identifies whose history is requested.
     */
    User mUser = (User) EntityFactory.getEntity(User.class);
    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();
    ImageView vEmptyImg;
    TextView vEmptyText;

    /**
     * Pixel margins set in setViewData and read whenever the layout manager builds default row
     * params.
     */
    private int marginValue, topMarginValue;
    /**
     * Cursor from the last non-empty page; null until one arrives.
     */
    private String mLastTime;
    /**
     * Keeps repeated visibility changes from reloading the list.
     */
    boolean isInit;

    public FrientAddTallyPageFragment() {
    }
    
    // Loads the list lazily the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser && !isInit) {
            isInit = true;
            onRefresh();
        }
    }
    

    @Override
    protected void handlerStatusBarFont() {
        
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.recycler_empty_layout,null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void setViewData() {
        super.setViewData();
        marginValue = ViewUtils.DIP2PX(getActivity(), 10.0f);
        // With 10 dip as 30 px the top margin is 36 px; rows get a left margin but no right
        // margin.
        topMarginValue = (int) (marginValue * 1.2f);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                lp.topMargin = topMarginValue;
                lp.leftMargin = marginValue;
                return lp;
            }
        });
        mAdapter = new FrientAddTallyAdapter(getActivity());
        vRecyclerView.setAdapter(mAdapter);
        vEmptyImg = findView(R.id.empty_image);
        // The empty-state image and hint reuse the follow-list resources.
        vEmptyImg.setBackgroundResource(R.mipmap.no_attention_bg);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText(R.string.no_attention_hint);
    }

    @Override
    public void loadListData() {
        // A refresh requests the first page with an empty time.
        String time = isRefresh() ? "" : mLastTime;
        mPresenter.frientTallyHistory(mUser.getUuid(), time,this);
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
    public void getFrientTallyHistorySuccess(FrientTallyHistoryResult result) {
        // Skips a reply that arrives after the fragment or its view is gone.
        if (invalidSelf() || vRecyclerView == null) return;
        List<FrientTallyHistoryResult.InvestDynamicsBean> list = result.getAppInvestDynamics();
        // An empty reply changes nothing; a non-empty one clears rows on a refresh, appends,
        // updates paging and stores the cursor.
        if (list.size() > 0) {
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            if (isRefresh()) mAdapter.clearData();
            ((FrientAddTallyAdapter) mAdapter).append(list);
            mAdapter.notifyDataSetChanged();
            handlerHasMoreData(list);
            setNomarlStatus();
            mLastTime = result.getLastTime();
        }
    }
}
