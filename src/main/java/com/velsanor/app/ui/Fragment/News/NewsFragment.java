/*
 * Shows a paged, pull-to-refresh list of news entries of one category and routes taps on them.
 * Each factory picks the category through a "type" argument read in HandlerArgs; with no argument
 * the type is empty and the list counts as hot news. setViewData builds the list and adapter and
 * starts the first load through the presenter, whose callbacks on this fragment set the refresh
 * and more-pages state. A tap on a special entry opens an ad page, an in-app page, a download or
 * the store; a tap on a normal article marks it read and opens NewsDetailActivity.
 */
package com.velsanor.app.ui.Fragment.News;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.entity.NewsEntity;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.dabatase.ReadNews;
import com.velsanor.app.interfaces.IRefreshEnable;
import com.velsanor.app.presenter.impl.NewsPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.New.NewNewsAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Store.StoreFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewsView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.EmptyUtils;

import java.util.List;

/**
 * 新闻页面
 */
public class NewsFragment extends RecyclerFragment<NewNewsAdapter> implements NewsView, SwipeRefreshLayout.OnRefreshListener, IRefreshEnable, ClickItemListener<NewsEntity> {
    private NewsPresenterImpl mPresenter;
    private String mType;
    /**
     * Time cursors sent with load-more requests; both start empty.
     */
    private String lastTimeParam = "";
    private String firstTimeParam = "";
    User mUser;
    /**
     * True when no type was given, that is, for the hot list.
     */
    boolean isHotNews;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    public static NewsFragment newHotNewsFragment() {
        // No arguments, so mType stays unset and setViewData treats it as the hot list.
        return new NewsFragment();
    }

    public static NewsFragment newExposureNewsFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "EXPOSURE");
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewsFragment newReportNewsFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "REPORT");
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewsFragment newInvestiGationNewsFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "INVESTIGATION");
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        setPageSize(10);
        // An unset or empty type becomes "", so the request sends an empty type.
        if (EmptyUtils.isEmpty(mType)) {
            mType = "";
            isHotNews = true;
        }
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = NewsPresenterImpl.getInstance();
        setRefreshStatus();
        loadListData();
        // Gives each row full width and content height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NewNewsAdapter(getActivity(), null);
        ((NewNewsAdapter) mAdapter).mItemClickListener = this;
        vRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color));
    }

    @Override
    public void loadListData() {
        // A refresh asks for the default page with empty cursors; a load-more asks for the current
        // page and sends both cursors. The user part is the username, or "" with no user.
        if (isRefresh())
            mPresenter.loadNews((mUser == null ? "" : mUser.getUsername()), getDefaultPage(), mType, false, "", "", this);
        else
            mPresenter.loadNews((mUser == null ? "" : mUser.getUsername()), getCurrPage(), mType, false, firstTimeParam, lastTimeParam, this);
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
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.news_layout, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void newsLoadSuccess(String firstTime, String lastTime, List<NewsEntity> newsList) {

    }

    @Override
    public void hasMoreNews() {
        cancelCheckTask();
        setHasMore();
    }

    @Override
    public void requestFailure() {
        setNomarlStatus();
        setHasMore();
    }

    @Override
    public void noNetConnection() {
        setNomarlStatus();
    }

    @Override
    public void loadFaile(String msg) {
        // A failure reuses hasMoreNews to cancel the pending check and reset paging, then shows
        // the message.
        hasMoreNews();
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        super.HandlerArgs(bundle);
        // Only a "type" key sets the category; a bundle without it leaves mType unset.
        if (bundle.containsKey("type")) {
            mType = bundle.getString("type");
        }
    }

    public void clickNews(NewsEntity entity) {
        // For a special entry the click is reported to the presenter first, then its kind picks
        // the target; a kind matching none of the four branches does nothing more.
        if (entity.isOtherType()) {
            mPresenter.clickNewsAD(mUser == null ? "" : mUser.getUuid(), entity.newsID);
            Bundle bundle;
            if (entity.isBrowserType()) {
                bundle = new Bundle();
                bundle.putString("Burl", entity.url);
                bundle.putString("Btitle", entity.title);
                ActivityManager.StartActivity(AdvertisingActivity.class, bundle);
            } else if (entity.isActivityType()) {
                bundle = new Bundle();
                bundle.putInt("Bnewid", entity.newsID);
                bundle.putString("Burl", entity.url);
                bundle.putString("Btitle", entity.title);
                ActivityManager.StartActivity(NewsADDetailActivity.class, bundle);
            } else if (entity.isDownloadType()) {
                // The url holds ";"-separated parts, and the second is the download address.
                // "x;dl/files/app.apk" downloads "dl/files/app.apk" named "app.apk". With no ";",
                // or nothing after it, nothing happens.
                if (entity.url.split(";").length > 1) {
                    String url = entity.url.split(";")[1];
                    String title = url.substring(url.lastIndexOf("/") + 1);
                    ((MainActivity) getActivity()).addDownloadTask(url, title, false);
                }

            } else if (entity.isAppInsideType()) {
                // Casts the host to MainActivity to read its sign-in status for the store screen.
                openFragmentLeft(StoreFragment.getFragment(((MainActivity) getActivity()).getSigninStatus()));
            }
        } else {
            // The first tap stores a read record and flags the entity, so later taps skip the
            // insert; the detail screen gets the id and the count shown on its badge.
            if (!entity.isRead) {
                ReadNews readNews = new ReadNews();
                readNews.news_id = entity.newsID;
                readNews.insert();
                entity.isRead = true;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("Bnewid", entity.newsID);
            bundle.putInt("Bcommentcount", entity.commentCount);
            ActivityManager.StartActivity(NewsDetailActivity.class, bundle);
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        // The refresh layout may not exist yet, so the call is skipped until it does.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(NewsEntity o, int position) {
        // The adapter's tap callback goes to clickNews.
        clickNews(o);
    }
}
