/*
 * Discover page showing a paged news list together with menu shortcuts, notices and a one-time
 * guide. Each request sends the username, the first and last news time cursors and the current
 * page. A successful response replaces the list on refresh or appends to it otherwise, and stores
 * the cursors it returns for the next request. Becoming visible refreshes notices and runs a login
 * check for a logged-in user, and reLogin logs the user out. Tapping an item records it as read in
 * the database before opening the detail screen.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.NewsResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.dabatase.ReadNews;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.New.NewNewsAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Calculator.CalculatorActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.BlackListActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentRankingFragment;
import com.velsanor.app.ui.Fragment.Invest.LoanFragment;
import com.velsanor.app.ui.Fragment.Invest.PlatActivityFragment;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.Fragment.Page1Fragment;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.GuideView;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.ReLoginView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现
 */
public class DiscoverFragment extends RecyclerSimpleFragment<NewNewsAdapter> implements NewBaseView, ReLoginView,ClickItemListener<NewsResult.News>, Page1Fragment {
    @Bind(R.id.message_view)
    MessageView vMsg;

    @Bind(R.id.discover_top_layout)
    View vTop;

    NoticeHelper mNoticeHelper;
    /**
     * The two cursors come from the last successful response; empty strings ask for the list from
     * its start.
     */
    private String lastTimeParam = "";
    private String firstTimeParam = "";
    private GuideView mGuide;

    private User mUser;

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void loadListData() {
        // A refresh resets both cursors so the request is not tied to the previous page position.
        if(isRefresh()){
            firstTimeParam = "";
            lastTimeParam = "";
        }
        mUser = EntityFactory.getEntity(User.class);
        // A logged-out user is sent as an empty username.
        getNewApi().loadNews(mUser == null ? "" : mUser.getUsername(), firstTimeParam, lastTimeParam, false, getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The page size is set before the first loadListData call, so that request uses 10.
        setPageSize(10);
        // Read here. loadListData reads the user again on each request, as setUserVisibleHint
        // does.
        mUser = EntityFactory.getEntity(User.class);
        setRefreshStatus();
        loadListData();
        // The guide is shown only while the preference allows it. Otherwise it is removed from the
        // layout and mGuide stays null, which the click handler checks.
        if(UserSettingPreference.isShowDiscoverLicai(getActivity())){
            mGuide = findView(R.id.discover_guide);
            mGuide.createDiscoverLicaiGuide();
            mGuide.startAlphaAnim();
        }else{
            ViewUtils.removeSelfFromParent(findView(R.id.discover_guide));
        }
        // Default item params are overridden so list items fill the width and wrap their height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NewNewsAdapter(getActivity(),vTop);
        mAdapter.mItemClickListener = this;
        vRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color));
        // The helper lives from here until onDestroyView nulls it, and setUserVisibleHint
        // null-checks it for that reason.
        mNoticeHelper = new NoticeHelper(getActivity(),vMsg,mRootView);
        mNoticeHelper.requestFindNotice();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mNoticeHelper != null){
            mNoticeHelper.clearData();
            mNoticeHelper = null;
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.discover_layout);
    }

    @Override
    public void jumpPlatGradle() {
        openFragmentLeft(new NewGradeFragment());
    }

    /**
     * The news list is this page's content, so it is scrolled back to its start.
     */
    @Override
    public void jumpHotNews() {
        if (vRecyclerView != null) {
            vRecyclerView.scrollToPosition(0);
        }
    }

    @OnClick({R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.to_plat_activity, R.id.to_load, R.id.discover_guide})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.menu1://当前排名
                analyzeUtil.analyze(getActivity(), "37");
                openFragmentLeft(new CurrentRankingFragment());
                break;
            case R.id.menu2://等级
                openFragmentLeft(new NewGradeFragment());
                break;
            case R.id.menu3://计算器
                analyzeUtil.analyze(getActivity(), "38");
                ActivityManager.StartActivity(CalculatorActivity.class);
                break;
            case R.id.menu4:
                analyzeUtil.analyze(getActivity(), "41");
                ActivityManager.StartActivity(BlackListActivity.class);
                break;
            case R.id.to_plat_activity:
            case R.id.discover_guide:
                // Dismissing the guide stops its animation, removes it and clears the preference,
                // so the next setViewData removes it at once. Both ids then open the same
                // fragment.
                if(mGuide != null){
                    mGuide.endAlphaAnim();
                    ViewUtils.removeSelfFromParent(mGuide);
                    UserSettingPreference.hideDiscoverLicai(getActivity());
                    mGuide = null;
                }
                openFragmentLeft(new PlatActivityFragment());
                break;
            case R.id.to_load:
                openFragmentLeft(new LoanFragment());
                break;
        }
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Responses that arrive after the fragment is invalid or its list is gone are dropped.
        if(!invalidSelf() && vRecyclerView != null){
            if ("loadNews".equals(type)) {
                NewsResult result = NewsResult.parseObject(msg, NewsResult.class);
                if (result != null) {
                    if (result.bizSuccess) {
                        result.checkReadStatus();
                        // Clearing happens only on refresh; later pages are appended to what is
                        // already shown.
                        if(isRefresh()){
                            mAdapter.clearData();
                        }
                        mAdapter.append(result.newsForLists);
                        mAdapter.notifyDataSetChanged();
                        // The new cursors feed the next loadListData call.
                        firstTimeParam = result.firstNewsTime;
                        lastTimeParam = result.lastNewsTime;
                        handlerHasMoreData(result.newsForLists);
                        setNomarlStatus();
                    } else {
                        // A business failure is shown through the same popup as a network failure.
                        loadFaile(type, result.errorMsg);
                    }
                }
            }else if("addUserAwardBySharedSuccess".equals(type)){
                // Only a successful share reply shows a toast; malformed JSON is only logged.
                try {
                    JSONObject object = new JSONObject(msg);
                    boolean bizSuccess = object.getBoolean("bizSuccess");
                    if(bizSuccess){
                        ToastUtil.showMessage("分享成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView != null && !invalidSelf()) {
            HintPopup.showHint(vRecyclerView, msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs only while the fragment is attached and becoming visible; setUserVisibleHint
        // can be called before attachment.
        if(getActivity() != null && isVisibleToUser){
            if (mNoticeHelper != null) {
                mNoticeHelper.requestFindNotice();
            }
            User user = EntityFactory.getEntity(User.class);
            // The login check runs only when a user is stored.
            if (user != null) {
                NewApiPresenterImpl.getInstance().needLogin(user.getUuid(), this);
            }
        }
    }

    @Override
    public void Entey() {
        // Entry reuses the same path as becoming visible.
        setUserVisibleHint(true);
    }

    @Override
    public void reLogin() {
     // The cast requires a MainActivity host; any other host throws ClassCastException.
     UserHelper.exitLogin((MainActivity) getActivity());
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public void clickItem(NewsResult.News entity, int position) {
        // The first tap inserts a ReadNews row and sets the flag, so later taps on the same item
        // insert nothing.
        if(!entity.isRead){
            ReadNews news = new ReadNews();
            news.news_id = entity.newsID;
            news.insert();
            entity.isRead = true;
        }
        Bundle bundle = new Bundle();
        // The detail screen receives the news id and comment count under these keys.
        bundle.putInt("Bnewid", entity.newsID);
        bundle.putInt("Bcommentcount", entity.commentCount);
        ActivityManager.StartActivity(NewsDetailActivity.class, bundle);
    }
}
