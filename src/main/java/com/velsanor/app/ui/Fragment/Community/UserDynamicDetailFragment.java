/*
 * Shows one user's profile header and a paged list of their dynamics, using the user id passed in
 * the fragment arguments. setViewData creates the presenters, reads the logged-in user, starts the
 * first load and the follow-status query, then builds the list adapter.
 * getDynamicUserCenterSuccess fills the adapter and keeps lastTime as the cursor for the next
 * page. mUserCollectStatus holds the follow state: getCollectStatusSuccess sets it,
 * addOrSubAttentionSuccess flips it, and it drives the adapter's collect icon. The share, comment
 * and like buttons on each item lead to the share popup, the detail activity or the presenter.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.DynamicUserCenterResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Adapter.tieziAdapter.CommunityBottomToolCallBack;
import com.velsanor.app.ui.Adapter.tieziAdapter.DynamicUserDetailAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.view.DynamicUserCenterView;
import com.velsanor.app.view.GetCollectStatusView;
import com.velsanor.app.view.PraizeDynamicView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.StatusBarFontUtil;

import de.greenrobot.event.Subscribe;

/**
 * 用户个人详情
 */
public class UserDynamicDetailFragment extends RecyclerFragment<DynamicUserDetailAdapter> implements
        View.OnClickListener, DynamicUserCenterView,
        CommunityBottomToolCallBack<DynamicUserCenterResult.InvestCombinationEntity>,
        ClickItemListener<DynamicUserCenterResult.DynamicListEntity>,
        PraizeDynamicView, SharedPopup.clickPosition, GetCollectStatusView, addOrSubAttentionView, Runnable,
        UMShareListener {

    /**
     * Profile id kept as a string; checkCollect and the follow request parse it with
     * Integer.valueOf, which throws NumberFormatException if it is not numeric.
     */
    private String mUserID;
    /**
     * Argument key written by newFragment and read back by HandlerArgs.
     */
    public static final String UserIDTag = "userID";
    private View vBack;

    @Override
    public int getContentBackgrColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isInjectHere() {
        return false;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Without this key mUserID stays null and is passed as-is to the requests.
        if (bundle.containsKey(UserIDTag)) mUserID = bundle.getString(UserIDTag);
    }

    public static UserDynamicDetailFragment newFragment(String userID) {
        UserDynamicDetailFragment fragment = new UserDynamicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UserIDTag, userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    CommunityPresenterImpl mPresenter;
    User mUser;

    /**
     * Paging cursor from the latest response, sent with each load-more request and replaced on
     * every success.
     */
    String lastTime;

    @Override
    public void loadListData() {
        // A load-more sends the stored cursor; a refresh sends an empty string in its place.
        if (! isRefresh()) {
            mPresenter.dynamicUserCenter(mUserID,lastTime,this);
            return;
        }
        mPresenter.dynamicUserCenter(mUserID,"",this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        setPageSize(10);
        mPresenter = CommunityPresenterImpl.getInstance();
        // Null when nobody is logged in; the like, follow and status paths check this before using
        // the uuid.
        mUser = (User) EntityFactory.getEntity(User.class);
        onRefresh();


        mUserPresenter = UserPresenterImpl.getInstance();
        checkCollect();

        vBack = mRootView.findViewById(R.id.action_bar_back);
        vBack.setOnClickListener(this);

        mAdapter = new DynamicUserDetailAdapter(getActivity(),vRecyclerView);
        // Default item params are full width and wrap-content height, so rows fill the list
        // horizontally.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecyclerView.setAdapter(mAdapter);
        // Sends share, comment and like taps from the adapter's bottom tool back to this fragment.
        mAdapter.mBottomToolCallback = this;
        mAdapter.setItemClickListener(this);

    }

    void checkCollect() {
        // Queries follow status only for a logged-in viewer looking at a different user's profile;
        // viewing your own profile sends no request.
        if (mUser != null && mUser.getUserID() != Integer.valueOf(mUserID)) {
            mUserPresenter.getCollectStatus(mUser.getUuid(),2, Integer.valueOf(mUserID),0,this);
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.dynamic_user_detail_layout,null);
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar back view has this fragment as its listener.
        if (v == vBack) finish();
    }

    private DynamicUserCenterResult mDynamicUserCenterResult;
    @Override
    public void getDynamicUserCenterSuccess(DynamicUserCenterResult result) {
        // Drops responses that arrive after the activity is finishing or the view is gone.
        if (getActivity() == null || getActivity().isFinishing() || mRootView == null) return;
        mDynamicUserCenterResult = result;
        lastTime = result.getLastTime();
        // The header is set only on a refresh, while the dynamic list is appended on every
        // response.
        if (isRefresh()) mAdapter.setHeaderData(result);
        mAdapter.append(result.getDynamicList());
        mAdapter.notifyDataSetChanged();
        // 数据请求结束
        handlerHasMoreData(result.getDynamicList());
        setNomarlStatus();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(vRecyclerView,msg);
    }

    @Override
    public void clickItem(DynamicUserCenterResult.DynamicListEntity entity, int position) {
        // Positions 10000 and 10001 mark the "more" and collect actions rather than list rows, and
        // neither branch reads entity.
        if (position == 10000) {
            // 更多
            if (mDynamicUserCenterResult != null)
                openFragmentLeft(MoreInvestGroupFragment.newInstance(mDynamicUserCenterResult.getUserID()+""));
            return;
        } else if (position == 10001) {
            // 收藏
            if (mUser == null) {
                // 未登录 跳转登陆
                UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                return;
            }
            // The state and icon change only after the request succeeds. 0 is sent to follow and
            // 1 to cancel; addOrSubAttentionSuccess flips the state and updates the icon.
            // 1取消收藏
            mPresenter.addOrSubAttention(mUser.getUuid(), Integer.valueOf(mUserID), mUserCollectStatus ? 1 : 0, this);
            return;
        }
        // Any other position opens the detail activity for that dynamic's DynamicID.
        Bundle bundle = new Bundle();
        bundle.putInt("DynamicID",entity.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class,bundle);
    }

    /**
     * Item whose share button was tapped, held until clickPosition reads its title, content and
     * id.
     */
    private DynamicUserCenterResult.InvestCombinationEntity mOperatorEntity;

    @Override
    public  void sharedOperator(DynamicUserCenterResult.InvestCombinationEntity item,int position) {
        mOperatorEntity = item;
        ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(),mRootView,this);
    }

    /**
     * EventBus login event (binding enabled by isBindEventBusHere): stores the new user and
     * queries follow status again for them.
     */
    @Subscribe
    public void userLogin(User user) {
        mUser = user;
        checkCollect();
    }

    @Override
    public void commentOperator(DynamicUserCenterResult.InvestCombinationEntity item,int position) {
        if (item == null) return;
        // 评论 直接打开 评论界面
        Bundle bundle = new Bundle();
        bundle.putInt("DynamicID",item.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class,bundle);
    }

    @Override
    public void dingOperator(DynamicUserCenterResult.InvestCombinationEntity item,int position) {
        // 点赞操作
        if (mUser == null){
            // 未登录 跳转登陆
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        }else mPresenter.praizeDynamic(mUser.getUuid(),
                item.getDynamicID(),this);
    }

    @Override
    public void praizeDynamicSuccess() {
        if (getActivity() == null || getActivity().isFinishing() || mRootView == null) return;
        mAdapter.setDingStatus();
    }

    @Override
    public void dynamicAlreadyPraize(String msg) {
        // An already-liked reply shows its message and still marks the item as liked in the
        // adapter.
        loadFaile(msg);
        mAdapter.setDingStatus();
    }

    /**
     * Share-popup callback with the chosen target. It builds the share from the stored item, the
     * profile's header image as the icon, and a URL built from the dynamic id, so sharedOperator
     * and a loaded profile must come first.
     */
    @Override
    public void clickPosition(int position) {
        String content_title = mOperatorEntity.getTitle();
        String content_content = mOperatorEntity.getContent();
        String icon = mDynamicUserCenterResult.getUserHeader();
        String URL = ((myApplication)getActivity().getApplication()).getDynamicSharedURL(mOperatorEntity.getDynamicID());
        ((myApplication)getActivity().getApplication()).handlerSelectAndSharedContent(
                position,getActivity(),this,icon,
                content_title,content_content,URL
        );

    }

    /**
     * True when the viewer follows this user; false until getCollectStatusSuccess reports
     * otherwise.
     */
    private boolean mUserCollectStatus;
    UserPresenterImpl mUserPresenter;

    @Override
    public void getCollectStatusSuccess(int type, boolean collectStatus, boolean gzStatus, boolean likeStatus) {
        // Only the gzStatus flag is kept; the collect and like flags are ignored here.
        mUserCollectStatus = gzStatus;
        changeCollectUI();
    }

    void changeCollectUI(){
        mAdapter.setCollectImg(mUserCollectStatus ? R.mipmap.already_collect_img : R.mipmap.add_collect_img);
    }

    @Override
    public void addOrSubAttentionSuccess() {
        if (getActivity() == null || getActivity().isFinishing() || mRootView == null) return;
        // Toggles the local flag instead of querying again, so the icon shows the opposite of the
        // state the request was sent for.
        mUserCollectStatus = ! mUserCollectStatus;
        // 更改UI
        changeCollectUI();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * Sets the light status-bar mode after a 200 ms delay through run().
     */
    @Override
    protected void handlerStatusBarFont() {
        // 延迟200毫秒
        AndroidUtil.runDelayOperator(this,200);
    }

    /**
     * Runs when the delay set in handlerStatusBarFont ends.
     */
    @Override
    public void run() {
        StatusBarFontUtil.setStatusBarLightMode(getActivity(),true);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Share callbacks: a progress popup shows at start and is hidden on result, error or cancel.
     * Errors first go to UmengHelper.checkSharedRequestError.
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
        UmengHelper.checkSharedRequestError(getActivity(),share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }
}
