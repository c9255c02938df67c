/*
 * Shows a paged list of investment-group posts for the id passed at creation, loading pages
 * through CommunityPresenterImpl with a time cursor taken from each response. Row callbacks open
 * the post detail, start a share or send a like. The share and like paths first store the row's
 * entity and position in mOperatorEntity and mOperatorPosition, which the later popup and
 * presenter callbacks read to build the share or redraw that row. The user comes from
 * EntityFactory at setup and is replaced by EventBus login events.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.MoreInvestGroupResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.tieziAdapter.CommunityBottomToolCallBack;
import com.velsanor.app.ui.Adapter.tieziAdapter.InvestGroupAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.MoreInvestGroupView;
import com.velsanor.app.view.PraizeDynamicView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;

import de.greenrobot.event.Subscribe;

import java.util.List;

public class MoreInvestGroupFragment extends
        RecyclerFragment<InvestGroupAdapter>
        implements
        MoreInvestGroupView,
        CommunityBottomToolCallBack<MoreInvestGroupResult.InvestCombinationEntity>,
        ClickItemListener<MoreInvestGroupResult.InvestCombinationEntity>,
        PraizeDynamicView, SharedPopup.clickPosition, UMShareListener {

    private String lastTime;
    CommunityPresenterImpl mPresenter;
    private String mUid;
    private User mUser;
    private View vNoDataHintView;
    private int mOperatorPosition;
    private MoreInvestGroupResult.InvestCombinationEntity mOperatorEntity;

    public static MoreInvestGroupFragment newInstance(String id) {
        Bundle mBundle = new Bundle();
        // The id travels under the key Bid, which HandlerArgs reads back into mUid.
        mBundle.putString("Bid", id);
        MoreInvestGroupFragment f = new MoreInvestGroupFragment();
        f.setArguments(mBundle);
        return f;
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        mUid = bundle.getString("Bid");
    }

    @Override
    public void loadListData() {
        // A refresh sends an empty cursor to start from the newest posts; a load-more sends the
        // lastTime from the previous response.
        mPresenter.loadMoreInvestGroup(mUid, isRefresh() ? "" : lastTime, this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        mPresenter = CommunityPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);
        // onRefresh sets refresh status, so the first response replaces the list instead of
        // appending to it.
        onRefresh();
        mAdapter = new InvestGroupAdapter(getActivity());
        mAdapter.setCallback(this);
        mAdapter.setItemClickListener(this);
        // Default item params fill the list width and wrap their height.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 1, 0xfff5f5f5));
        vRecyclerView.setAdapter(mAdapter);
        vNoDataHintView = findView(R.id.no_data_hint);
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreInvestGroupFragment.this.finish();
            }
        });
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
    public void updateNetConnection(boolean isConnect) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.more_investgroup_layout, null);
    }

    @Override
    public void loadMoreInvestGroupSuccess(MoreInvestGroupResult mResult) {

        if (getActivity() == null || getActivity().isFinishing() ||
                mRootView == null) return;
        // Stored before the empty check, so the cursor moves on even when a page brings no rows.
        lastTime = mResult.getLastTime();
        List<MoreInvestGroupResult.InvestCombinationEntity> list = mResult.getInvestCombinationList();
        // The no-data hint appears only when the response is empty and no rows are already shown.
        // An empty page after existing rows falls through and adds nothing.
        if ((list == null || list.size() == 0) && !mAdapter.existData()) {
            vNoDataHintView.setVisibility(View.VISIBLE);
        } else {
            // On refresh, the old rows are dropped and the hint is hidden before appending.
            if (isRefresh()) {
                mAdapter.clearData();
                vNoDataHintView.setVisibility(View.GONE);
            }
            mAdapter.append(list);
            // Turns scroll loading back on only for a full page, then clears the load flags so the
            // next refresh or load-more is accepted.
            handlerHasMoreData(list);
            setNomarlStatus();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void loadFaile(String toString) {
        HintPopup.showHint(mRootView, toString);
    }

    /**
     * Delivered through EventBus, which this fragment joins because isBindEventBusHere returns
     * true. It keeps mUser current for the login check in dingOperator.
     */
    @Subscribe
    public void userLogin(User user) {
        this.mUser = user;
    }

    @Override
    public void praizeDynamicSuccess() {
        if (getActivity() == null || getActivity().isFinishing() ||
                mRootView == null) return;
        // Marks the row stored by dingOperator as liked and redraws only that position.
        mOperatorEntity.selfDing = true;
        mAdapter.notifyItemChanged(mOperatorPosition);
    }

    @Override
    public void dynamicAlreadyPraize(String toString) {
        loadFaile(toString);
        // The server reports an earlier like, so the message is shown and the row is also marked
        // as liked.
        mOperatorEntity.selfDing = true;
        mAdapter.notifyItemChanged(mOperatorPosition);
    }

    @Override
    public void clickPosition(int position) {
        // Uses the entity stored by sharedOperator. position is the share target chosen in the
        // popup and is passed on to the application's share handler.
        String title = mOperatorEntity.getTitle();
        String content = mOperatorEntity.getContent();
        String userHeader = mOperatorEntity.getUserHeader();
        String url = ((myApplication) getActivity().getApplication()).
                getDynamicSharedURL(mOperatorEntity.getDynamicID());
        ((myApplication) getActivity().getApplication()).
                handlerSelectAndSharedContent(position,
                        getActivity(), this, userHeader, title, content, url);
    }

    @Override
    public void clickItem(MoreInvestGroupResult.InvestCombinationEntity investCombinationEntity, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("DynamicID", investCombinationEntity.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
    }

    @Override
    public void sharedOperator(MoreInvestGroupResult.InvestCombinationEntity investCombinationEntity, int position) {
        mOperatorPosition = position;
        // Stored so clickPosition can build the share content after the user picks a target in the
        // popup.
        mOperatorEntity = investCombinationEntity;
        ((myApplication) getActivity().getApplication())
                .showSharedPopup(getActivity(), mRootView, this);
    }

    @Override
    public void commentOperator(MoreInvestGroupResult.InvestCombinationEntity investCombinationEntity, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("DynamicID", investCombinationEntity.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
    }

    @Override
    public void dingOperator(MoreInvestGroupResult.InvestCombinationEntity investCombinationEntity, int position) {
        // Without a user, the login screen opens and no request is sent.
        if (mUser == null)
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        else {
            mOperatorPosition = position;
            mOperatorEntity = investCombinationEntity;
            mPresenter.praizeDynamic(mUser.getUuid(), investCombinationEntity.getDynamicID(), this);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * The progress popup is shown when sharing starts and hidden on result, error or cancel.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(getActivity(), share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }
}
