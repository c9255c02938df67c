/*
 * Home screen built from a banner carousel, a hot topic list and a paged post list split into
 * category tabs. requestHeaderInfo asks for the header data, and loadSuccess builds the tabs,
 * banner and hot rows, then calls switchPage to load the selected category.
 * getCommunityDynamicSuccess appends each page to the adapter and to a per-category cache in
 * mCategorys, so tabChange can reuse a cached category. Two tab layouts are kept on the same
 * selection; recyclerScrolled decides which one is shown. Post actions save the post and its row
 * position for the async callbacks.
 */
package com.velsanor.app.ui.Fragment.Main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.entity.Event.publishDynamicSuccess;
import com.velsanor.app.entity.HomeTopResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.ADHelper;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.Home.HomeCommunityAdapter;
import com.velsanor.app.ui.Adapter.tieziAdapter.CommunityBottomToolCallBack;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment_;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Community.PublishDynamicActivity;
import com.velsanor.app.ui.Fragment.Community.Search.CommunitySearchFragment;
import com.velsanor.app.ui.Fragment.Community.UserRankingFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.DynamicFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.myCommentFragment;
import com.velsanor.app.ui.Fragment.Message.MessageFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.ui.widget.Popup.SimpleMenuPopup;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.velsanor.app.ui.widget.view.myRecyclerView;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.CommunityDynamicView;
import com.velsanor.app.view.HasNoReadMsgView;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.PraizeDynamicView;
import com.velsanor.app.view.ReLoginView;
import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.ViewPagerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.adapter.callback.LinearItemClickListener;
import com.zennolio.library.adapter.callback.PagerAdapterCallback;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomePageFragment
        extends RecyclerFragment_
        implements LinearItemClickListener,
        CommunityDynamicView, CommunityBottomToolCallBack<CommunityDynamicResult.DynamicEntity>, PraizeDynamicView,
        ClickItemListener, SharedPopup.clickPosition,

        NewBaseView, SimpleTabLayout.TabChangeListener, PagerAdapterCallback<HomeTopResult.Banner>, HasNoReadMsgView,
        SimpleMenuPopup.MenuItemClickListener, ReLoginView, UMShareListener {
    /**
     * Category whose posts the adapter currently holds; tabChange compares it with currType to
     * choose between swapping the list and only scrolling back to the first post.
     */
    String currAdapterType;
    /**
     * One cache entry per category already loaded, searched linearly by type; requestHeaderInfo
     * clears it, so every category is fetched again after a refresh.
     */
    ArrayList<CommunityCategoryEntity> mCategorys = new ArrayList<>(5);
    /**
     * Category type codes in tab order, rebuilt by loadSuccess, so tab index n selects
     * mAllCategory[n].
     */
    String[] mAllCategory;
    /**
     * Type of the selected tab, sent with every list request.
     */
    String currType;
    /**
     * Shared by all hot rows: maps a raw title color string to its span, so each distinct color
     * string is parsed only once.
     */
    static ArrayMap<String, ForegroundColorSpan> colorMap = new ArrayMap<>(3);

    @Override
    public void userLoginSuccess(User user) {
        mUser = user;
    }

    /**
     * 通过此方法选择分享
     */
    @Override
    public void clickPosition(int position) {
        // Builds the share content from the post saved by sharedOperator, which opened the popup
        // that calls this; position is the share target picked in that popup and is passed on
        // unchanged.
        String content = mOperatorEntity.getTitle();
        String concent = mOperatorEntity.getContent();
        String imgUrl = mOperatorEntity.getUserHeader();
        String url = ((myApplication) getActivity().getApplication()).getDynamicSharedURL(mOperatorEntity.getDynamicID());
        ((myApplication) getActivity().getApplication())
                .handlerSelectAndSharedContent(position, getActivity(), this, imgUrl, content, concent, url);
        // This progress popup is closed by onResult, onError or onCancel below.
        ProgressPopup.show(mRootView);
    }

    /**
     * 分享
     */
    @Override
    public void sharedOperator(CommunityDynamicResult.DynamicEntity operator, int position) {
        // A null post is ignored; otherwise the post and its row are saved so clickPosition can
        // read them after the user picks a target.
        if (operator != null) {
            mOperatorEntity = operator;
            mOperatorPosition = position;
            ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(), mRootView, this);
        }
    }

    /**
     * 评论
     */
    @Override
    public void commentOperator(CommunityDynamicResult.DynamicEntity operator, int position) {
        if (operator != null) {
            mOperatorEntity = operator;
            mOperatorPosition = position;
            // A comment tap opens the detail screen through the same path as a row tap.
            clickItem(operator, position);
        }
    }

    /**
     * Post last acted on and its adapter position; the like callbacks change this post and redraw
     * only this row.
     */
    private CommunityDynamicResult.DynamicEntity mOperatorEntity;
    private int mOperatorPosition;

    /**
     * 点赞
     */
    @Override
    public void dingOperator(CommunityDynamicResult.DynamicEntity operator, int position) {
        if (operator != null) {
            // The user is read again from the stored entity on every like, so a login or logout
            // since the last check is seen; with no user the login screen opens and nothing is
            // saved.
            mUser = (User) EntityFactory.getEntity(User.class);
            if (mUser == null) {
                UserHelper.openLogin((BaseAppCompatActivity) getActivity());
            } else {
                mOperatorEntity = operator;
                mOperatorPosition = position;
                // The answer comes back through praizeDynamicSuccess or dynamicAlreadyPraize,
                // which use the post and position saved just above.
                mPresenter.praizeDynamic(mUser.getUuid(), operator.getDynamicID(), this);
                analyzeUtil.analyze(getActivity(), "93");
            }
        }
    }

    /**
     * Cache entry that backs the adapter; null means the selected category has no entry yet, and
     * the next list response creates one.
     */
    private CommunityCategoryEntity currShowCategory;

    /**
     * Per-category state: posts loaded so far, lastTime as the cursor for the next page, and
     * showPosition, the first visible adapter position when the user left the tab.
     */
    static class CommunityCategoryEntity {
        final String mType;
        ArrayList<CommunityDynamicResult.DynamicEntity> mDatas = new ArrayList<>();
        String lastTime;
        int showPosition;

        CommunityCategoryEntity(String mType) {
            this.mType = mType;
        }
    }

    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // Tab changes are ignored while a refresh is running. The first visible position of the
        // tab being left is saved; a value above 0 means the list was scrolled past the header, so
        // the new tab is scrolled to its first post.
        if (!isRefresh()) {
            if (currShowCategory != null) {
                currShowCategory.showPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                isScrollToRecentPosition = currShowCategory.showPosition > 0;
            }
            // Clears the count tag of the newly selected tab in both tab layouts.
            vTabLayout.removeTag(newPosition);
            vInsideTabLayout.removeTag(newPosition);
            vTabLayout.removeTag(newPosition);
            vInsideTabLayout.removeTag(newPosition);
            // Whichever layout is visible, the other one is moved to newPosition so both show the
            // same selection.
            if (vTabLayout.getVisibility() == View.VISIBLE) {
                vInsideTabLayout.setShowPosition(newPosition);
            } else {
                vTabLayout.setShowPosition(newPosition);
            }

            currType = mAllCategory[newPosition];
            // Three cases: cached and not in the adapter, so its posts are swapped in; cached and
            // already shown (same tab tapped again), so the list scrolls to item 1; not cached, so
            // the first page is loaded.
            if (containsCache(currType)) {
                if (!currType.equals(currAdapterType)) {
                    currAdapterType = currType;
                    currShowCategory = getCache(currType);
                    if (isScrollToRecentPosition) {
                        // Position 0 is the header row, so a saved 0 becomes 1. The row is placed
                        // mRecyclerOffsetDistance from the top, which keeps it below the pinned
                        // tab bar.
                        currShowCategory.showPosition = currShowCategory.showPosition == 0 ? 1 : currShowCategory.showPosition;
                        ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(currShowCategory.showPosition, mRecyclerOffsetDistance);
                        showHeaderView();
                    }
                    mAdapter.clearThenAppend(currShowCategory.mDatas);
                    mAdapter.notifyDataSetChanged();
                    maxCount = 0;
                    if (currShowCategory.mDatas != null) {
                        // Posts cached beyond one page, e.g. 25 cached posts with a page size of
                        // 10 give 15.
                        maxCount = currShowCategory.mDatas.size() - getPageSize();
                        setHasMore();
                    }
                } else {
                    CommunityCategoryEntity cache = getCache(currType);
                    cache.showPosition = 1;
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(cache.showPosition, mRecyclerOffsetDistance);
                }
            } else {
                // With currShowCategory null, the coming list response creates and caches a new
                // entry for currType.
                currShowCategory = null;
                switchPage();
            }
        }
    }

    /**
     * Linear search by type that skips null entries; returns null when the list is empty or
     * nothing matches.
     */
    CommunityCategoryEntity getCache(String type) {
        CommunityCategoryEntity entity = null;
        int size = mCategorys.size();
        if (size > 0) {
            for (int i = 0; size > i; i++) {
                entity = mCategorys.get(i);
                if (entity != null) {
                    if (entity.mType.equals(type)) {
                        return entity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same linear match as getCache, but reports only whether an entry exists.
     */
    boolean containsCache(String type) {
        boolean result = false;
        int size = mCategorys.size();
        for (int i = 0; size > i; i++) {
            if (mCategorys.get(i).mType.equals(type)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 两个TabLayout：一个在列表头部内随列表滚动，
     * 另一个在头部滚出后悬浮显示在顶部
     */
    @Bind(R.id.inside_tabs)
    SimpleTabLayout vInsideTabLayout;
    /**
     * Pinned copy of the tabs shown above the list once the header scrolls away; setViewData hides
     * it before its first draw.
     */
    @Bind(R.id.tabs)
    SimpleTabLayout vTabLayout;
    /**
     * Unread message marker, shown by MessageCount when the count is above 0 and hidden on logout.
     */
    @Bind(R.id.has_msg_view)
    View vHasMsg;

    /**
     * Publish and refresh buttons are shown with the pinned tab bar, and while the header is on
     * screen only if its bottom is in the upper half of the screen.
     */
    @Bind(R.id.publish_dynamic)
    View vPublishDynamic;
    @Bind(R.id.refresh_dynamic)
    View vRefreshDynamic;
    /**
     * 88dp plus the action bar padding, e.g. 176px + 40px = 216px at density 2. It is used as the
     * scroll offset that places a post below the pinned bar, and is subtracted from the header
     * height to tell when the header has scrolled away.
     */
    private int mRecyclerOffsetDistance;

    /**
     * Scroll listener given the action bar's color drawable (starting at alpha 0) and the layout
     * manager; its top, bottom and height are set 500 ms after header data loads.
     */
    ActionBarAlphaHelper mActionBarAlphaHelper;

    /**
     * Set by tabChange when the tab being left was scrolled past its header; a newly loaded
     * category then scrolls to item 1.
     */
    private boolean isScrollToRecentPosition;

    /**
     * Half the screen height; the header's bottom must be above this for the buttons to show while
     * the header is visible.
     */
    private int openScrollDistance;
    /**
     * Set by the publish event and cleared by the next list response that creates a cache entry.
     */
    private boolean isPublishDynamicSuccess;

    @Override
    public void changeUI(int type) {
        // Only type 2 is handled, by reading the stored user again; other types do nothing.
        if (type == 2) {
            // 重新读取当前登录用户
            mUser = (User) EntityFactory.getEntity(User.class);
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true registers this fragment with the event bus, so publishDynamicSuccess
        // receives publish events.
        return true;
    }

    @Subscribe
    public void publishDynamicSuccess(publishDynamicSuccess event) {
        // onRefresh clears mCategorys, so this flag lets the first new list response still scroll
        // to item 1 when isScrollToRecentPosition is set.
        isPublishDynamicSuccess = true;
        onRefresh();
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.home_page_layout, null);
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public void noNetConnection() {
        setNomarlStatus();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void loadListData() {
        // A logged-out user is sent as an empty uuid.
        User user = getUser();
        String userUUID = "";
        if (user != null) {
            userUUID = user.getUuid();
        }
        // A refresh requests the first page with an empty cursor; paging sends lastTime from the
        // current cache entry.
        if (isRefresh()) {
            mPresenter.getCommunityDynamicList(userUUID, currType, "", this);
        } else {
            if (currShowCategory == null) {
                currShowCategory = getCache(currType);
                // If there is no cache entry to page from, a full refresh runs instead of a page
                // request.
                if (currShowCategory == null) {
                    setNomarlStatus();
                    onRefresh();
                    return;
                }
            }
            mPresenter.getCommunityDynamicList(userUUID, currType, currShowCategory.lastTime, this);
        }
    }

    @Override
    public void onRefresh() {
        requestHeaderInfo();
    }

    /**
     * Clearing the cache first means every category is reloaded; the header response arrives in
     * loadSuccess.
     */
    void requestHeaderInfo() {
        mCategorys.clear();
        updateUser();
        mUser = getUser();
        String userUUID = mUser == null ? "" : mUser.getUuid();
        getNewApi().homeInfo(userUUID, this);
    }

    void switchPage() {
        // Marks the list as refreshing, so loadListData requests the first page of currType.
        setRefreshStatus();
        loadListData();
    }

    /**
     * Set by the refresh button; the next list response then clears only the current category's
     * posts instead of creating a new entry.
     */
    private boolean isRefreshCurrTab;

    @Override
    public void Entey() {
        setUserVisibleHint(true);
    }

    @Override
    public void Exit() {

    }

    @Override
    protected void recyclerScrolled(int x, int y) {
        // Adapter position 0 is the header. When it has no view it has scrolled out, so the pinned
        // tab bar is shown; otherwise its offset decides.
        View view = mLayoutManager.findViewByPosition(0);
        if (view == null) {
            showHeaderView();
        } else {
            updateHeaderViewStatus(view);
        }
    }

    /**
     * Runs its body only on the first call after the pinned bar was hidden. It shows the pinned
     * bar and both buttons and hands the pinned layout to the list view.
     */
    void showHeaderView() {
        if (vTabLayout.getVisibility() != View.VISIBLE) {
            vTabLayout.setVisibility(View.VISIBLE);
            vPublishDynamic.setVisibility(View.VISIBLE);
            vRefreshDynamic.setVisibility(View.VISIBLE);
            ((myRecyclerView) vRecyclerView).tabLayout = vTabLayout;
        }
    }

    /**
     * 更新UI合并 头部UI
     */
    private void updateHeaderViewStatus(View view) {
        // The header counts as on screen while the part scrolled off is no more than its height
        // minus mRecyclerOffsetDistance. For example, with an 800px header and a 216px offset, the
        // inside tabs are used until the header top is 584px above the list. The buttons show only
        // while the header bottom is above openScrollDistance.
        int offset = Math.abs(view.getTop());
        int mHeaderHeight = view.getHeight() - mRecyclerOffsetDistance;
        boolean actionBarNeedVisible = offset <= mHeaderHeight;
        if (actionBarNeedVisible) {
            ((myRecyclerView) vRecyclerView).tabLayout = vInsideTabLayout;
            actionBarNeedVisible = openScrollDistance > view.getBottom();
            ViewUtils.showView(vPublishDynamic, actionBarNeedVisible);
            ViewUtils.showView(vRefreshDynamic, actionBarNeedVisible);
            if (vTabLayout.getVisibility() == View.VISIBLE) {
                vTabLayout.setVisibility(View.GONE);
            }
        } else {
            showHeaderView();
        }
    }

    @Override
    public void setViewData() {
        super.setViewData();
        requestHeaderInfo();
        mPresenter = CommunityPresenterImpl.getInstance();
        mUserPresenter = UserPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);
        // Pages hold 10 posts; tabChange uses this to work out maxCount.
        setPageSize(10);
        TextView vHotTagTitle = findView(R.id.hot_tag);
        // Index 5 skips the four-character title and its space, so the dot and the English words
        // are drawn grey at 0.8 size.
        SpannableString string = new SpannableString("热门话题 · hot topics");
        string.setSpan(new ForegroundColorSpan(0xffcccccc), 5, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new RelativeSizeSpan(0.8F), 5, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vHotTagTitle.setText(string);

        ViewGroup.LayoutParams params1 = vpBanner.getLayoutParams();
        // The banner is 0.5867 of the screen width: 1080px gives 633px, with the dot row at 85%
        // (538px) and the hot list at 92% (582px) from its top.
        params1.height = (int) (Constant.Setting.mScreenWidth * 0.5867F);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) findView(R.id.home_page_layout).getLayoutParams();
        params.topMargin = (int) (params1.height * 0.85F);
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) findView(R.id.hot_msg_layout).getLayoutParams();
        params2.topMargin = (int) (params1.height * 0.92F);

        mAdapter = new HomeCommunityAdapter(getActivity(), findView(R.id.community_header), this);
        mAdapter.setItemClickListener(this);
        mAdapter.setCallback(this);
        // Default rows fill the list width and wrap their content height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.addItemDecoration(new RecyclerDivider(getActivity(), ViewUtils.DIP2PX(getActivity(), 6.0F)));
        ((myRecyclerView) vRecyclerView).insideViewPager = vpBanner;
        vTabLayout.itemMargin = 0;
        vTabLayout.saveTouchResult = true;
        vTabLayout.setTabChangeListener(this);
        vInsideTabLayout.itemMargin = 0;
        vInsideTabLayout.saveTouchResult = true;
        vInsideTabLayout.setTabChangeListener(this);

        int focusedColor = getResources().getColor(R.color.orange_text);
        int unFocusedColor = getResources().getColor(R.color.black_text);

        vTabLayout.textNormalColor = unFocusedColor;
        vTabLayout.textPressColor = focusedColor;
        vTabLayout.setIndicatorColor(focusedColor);
        vTabLayout.setTextSize(14);
        vInsideTabLayout.IndicatorColor = focusedColor;
        vInsideTabLayout.textNormalColor = unFocusedColor;
        vInsideTabLayout.textPressColor = focusedColor;
        vInsideTabLayout.setIndicatorColor(focusedColor);
        vInsideTabLayout.setTextSize(14);

        openScrollDistance = (Constant.Setting.mScreenHeight / 2);
        int mActionTop = (int) getResources().getDimension(R.dimen.action_layout_padding);
        mRecyclerOffsetDistance = ViewUtils.DIP2PX(getActivity(), 88.0F) + mActionTop;
        bannerAdapter = new ViewPagerAdapter(vpBanner, this);

        // Hides the pinned tab bar on its first pre-draw and removes the listener so this runs
        // once; returning false cancels that frame's draw.
        vTabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vTabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                vTabLayout.setVisibility(View.GONE);
                return false;
            }
        });

        // Starts banner paging and the unread and re-login checks when the view is first set up.
        setUserVisibleHint(true);

        // The action bar background starts fully transparent; the helper changes this same
        // drawable as the list scrolls.
        ColorDrawable colorDrawable = new ColorDrawable(0xff337eee);
        colorDrawable.setAlpha(0);
        findView(R.id.action_bar_layout).setBackgroundDrawable(colorDrawable);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(colorDrawable);
        mActionBarAlphaHelper.mLayoutManager = (LinearLayoutManager) mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);

        new ADHelper(getActivity(), mRootView).requestDynamicAD();
    }

    @Override
    public void updateNetConnection(boolean netConnection) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @OnClick({R.id.publish_dynamic, R.id.refresh_dynamic, R.id.home_msg, R.id.community_home_menu, R.id.home_search})
    public void click(View view) {
        // Every button first needs requestUserOrLogin to return a user; publishing also passes
        // checkAndForceUserLogin.
        if (requestUserOrLogin() != null) {
            boolean need;
            switch (view.getId()) {
                case R.id.publish_dynamic:
                    need = checkAndForceUserLogin();
                    if (need) {
                        openFragmentLeft(new PublishDynamicActivity());
                        analyzeUtil.analyze(getActivity(), "92");
                    }
                    break;
                case R.id.refresh_dynamic:
                    // The refresh button reloads only the current tab: isRefreshCurrTab makes the
                    // response replace this category's posts, then the list scrolls to item 1
                    // below the pinned bar.
                    mSwipeRefreshLayout.setRefreshing(true);
                    isRefreshCurrTab = true;
                    switchPage();
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(1, mRecyclerOffsetDistance);
                    break;
                case R.id.home_msg:
                    analyzeUtil.analyze(getActivity(), "99");
                    openFragmentLeft(new MessageFragment());
                    break;
                case R.id.community_home_menu:
                    analyzeUtil.analyze(getActivity(), "95");
                    // The menu popup is built and shown on the first tap; later taps only show the
                    // same instance again.
                    if (mMenuPopup == null) {
                        mMenuPopup = new SimpleMenuPopup(getActivity());
                        mMenuPopup.setMenuItemClickListener(this);
                        mMenuPopup.showPopup(view);
                        mMenuPopup.setInfos(114.27F, 130.0F, new float[]{0.395F, 0.306F, 0.299F}, "我发布的", "我评论的", "本论坛排名");
                        mMenuPopup.setBackgroundId(R.drawable.community_popup_bg);
                    } else {
                        mMenuPopup.showPopup(view);
                    }
                    break;
                case R.id.home_search:
                    analyzeUtil.analyze(getActivity(), "94");
                    openFragmentLeft(new CommunitySearchFragment());
                    break;
            }
        }
    }

    @Override
    public void userLogout() {
        mUser = null;
        if (vHasMsg != null) {
            vHasMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadSuccess(String type, String result) {
        // The response can arrive after the fragment is detached or its view is gone; it is then
        // dropped.
        if (getActivity() == null || getActivity().isFinishing() || vRecyclerView == null) {
            return;
        }
        HomeTopResult content = HomeTopResult.parseObject(result, HomeTopResult.class);
        if (content.bizSuccess) {
            List<HomeTopResult.InvestorTitleBean> categorys = content.investorDyTitleList;
            int size = categorys.size();
            // Keeps the selected tab when it is still in range, e.g. tab 3 selected but only 2
            // categories returned falls back to tab 0.
            int index = vTabLayout.getPosition();
            index = size > index ? index : 0;
            currType = categorys.get(index).type;
            switchPage();

            String[] tablesTemp = new String[size];
            String[] tagsTemp = new String[size];
            mAllCategory = new String[size];
            for (int i = 0; size > i; i++) {
                HomeTopResult.InvestorTitleBean category = categorys.get(i);
                tablesTemp[i] = category.title;
                mAllCategory[i] = category.type;
                // A count of "0" leaves that tab's tag null, so no count is shown.
                if (!"0".equals(category.count)) {
                    tagsTemp[i] = category.count;
                }
            }
            vTabLayout.setTables(tablesTemp);
            vTabLayout.setTags(tagsTemp);
            vTabLayout.invalidate();
            vInsideTabLayout.setTables(tablesTemp);
            vInsideTabLayout.setTags(tagsTemp);
            vInsideTabLayout.invalidate();
            handlerTopMsg(content);

            mAdapter.notifyDataSetChanged();

            // With fewer than two banners the dot row is hidden and auto paging stops; otherwise
            // pages change automatically.
            boolean autoChagePage = content.appCommunityBannerList.size() < 2;
            if (autoChagePage) {
                vPointLayout.setVisibility(View.GONE);
            }
            bannerAdapter.setData(content.appCommunityBannerList, vPointLayout);
            if (!autoChagePage) {
                bannerAdapter.autoChangePage();
            } else {
                bannerAdapter.stopChangePage();
            }
            bannerAdapter.notifyDataSetChanged();
            // Runs 500 ms later, and only if the fragment is attached and the header has a view.
            // Header height minus the offset sets the helper's range, e.g. 800px - 216px = 584px
            // for both bottom and height.
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    Context ctx = getActivity();
                    if (ctx != null) {
                        View v = mLayoutManager.findViewByPosition(0);
                        if (v != null) {
                            int h = mRecyclerOffsetDistance;
                            h = v.getMeasuredHeight() - h;
                            mActionBarAlphaHelper.bottom = h;
                            mActionBarAlphaHelper.height = h;
                            mActionBarAlphaHelper.top = 0;
                        }
                    }
                }
            }, 500);
        } else {
            loadFaile(type, content.errorMsg);
        }
    }

    private ArrayList<HotMsgHolder> mTopMsgList;

    /**
     * Reuses row holders across refreshes. For every index up to the larger of the old and new
     * counts, extra old rows are removed from the layout, missing rows are inflated and added, and
     * the rest are rebound. For example, 5 old rows and 3 topics remove rows 3 and 4; 2 old rows
     * and 4 topics add two.
     */
    void handlerTopMsg(HomeTopResult content) {
        if (mTopMsgList == null) {
            mTopMsgList = new ArrayList<>(6);
        }
        List<HomeTopResult.HotBean> hotList = content.hottestTopicsList;
        int hotSize = hotList.size();
        int viewSize = mTopMsgList.size();

        int size = hotSize > viewSize ? hotSize : viewSize;
        Context ctx = getActivity();
        for (int i = 0; size > i; i++) {
            boolean need = hotSize <= i;
            if (need) {
                // remove this item
                vHotMsgLayout.removeView(mTopMsgList.get(i).view);
            } else {
                need = viewSize <= i;
                HotMsgHolder holder;
                if (need) {
                    // add item
                    holder = new HotMsgHolder(ctx);
                    vHotMsgLayout.addView(holder.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mTopMsgList.add(holder);
                } else {
                    holder = mTopMsgList.get(i);
                }
                holder.setData(hotList.get(i));
            }
        }
        // 移除已从布局中删除的条目
        while (mTopMsgList.size() > hotSize) {
            mTopMsgList.remove(mTopMsgList.size() - 1);
        }
    }

    /**
     * One hot topic row; tapping it opens the detail screen for its post ID.
     */
    public static class HotMsgHolder implements View.OnClickListener {
        TextView title;
        TextView time;
        private final View view;
        private HomeTopResult.HotBean mHotMsg;

        public HotMsgHolder(Context ctx) {
            view = View.inflate(ctx, R.layout.hot_item, null);
            this.view.setOnClickListener(this);
            title = this.view.findViewById(R.id.title);
            time = this.view.findViewById(R.id.time);
        }

        /**
         * One builder per row, cleared before each bind so spans from an earlier topic do not
         * stay.
         */
        SpannableStringBuilder textBui = new SpannableStringBuilder();

        public void setData(HomeTopResult.HotBean bean) {
            mHotMsg = bean;
            ForegroundColorSpan color = null;
            // A keyWords value of "-" means no highlight; otherwise the color is taken from
            // colorMap or parsed and stored there.
            boolean need = !"-".equals(bean.keyWords);
            if (need) {
                need = colorMap.containsKey(bean.titleColor);
                if (need) {
                    color = colorMap.get(bean.titleColor);
                } else {
                    try {
                        // Replacing "#" with "#FF" turns #RRGGBB into opaque #FFRRGGBB; if parsing
                        // throws, color stays null and the title is shown plain.
                        color = new ForegroundColorSpan(Color.parseColor(bean.titleColor.replace("#", "#FF")));
                        colorMap.put(bean.titleColor, color);
                    } catch (Exception e) {
                        // 颜色格式无法解析时不着色
                    }
                }
            }

            if (color == null) {
                title.setText(bean.title);
            } else {
                // 1.定位keyWord位置
                int left = bean.title.indexOf(bean.keyWords);
                // A keyword that is not in the title also leaves the title plain.
                if (left == -1) {
                    title.setText(bean.title);
                } else {
                    // 2.处理 color
                    textBui.clear();
                    textBui.append(bean.title);
                    textBui.setSpan(color, left, left + bean.keyWords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(textBui);
                }
            }
            time.setText(bean.dynamicTime);
        }

        @Override
        public void onClick(View v) {
            // A click before the first setData does nothing.
            if (mHotMsg != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("DynamicID", mHotMsg.investorDyID);
                ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void loadFaile(String type, final String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadFaile(String msg) {
        // Shows the failure message as a hint over the root view.
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void clickItem(LinearAdapter adapter, int position) {
    }

    @Override
    public void getCommunityDynamicSuccess(CommunityDynamicResult result) {
        // The page is dropped if the fragment is detached or the list view is gone.
        if (getActivity() == null || getActivity().isFinishing() || vRecyclerView == null) {
            return;
        }
        List<CommunityDynamicResult.DynamicEntity> list = result.getAppDynamicList();
        // Three cases: the refresh button clears the current category; a category with no entry
        // gets a new cached entry; an existing entry is cleared only while refreshing, and
        // otherwise the page is added after its posts.
        if (isRefreshCurrTab) {
            currShowCategory.mDatas.clear();
            mAdapter.clearData();
            isRefreshCurrTab = false;
        } else if (currShowCategory == null) {
            currShowCategory = new CommunityCategoryEntity(currType);
            currAdapterType = currType;
            mAdapter.clearData();
            // A new entry scrolls to item 1 only after a publish or when other categories are
            // already cached, and only if the tab being left was scrolled past its header.
            if (isPublishDynamicSuccess || mCategorys.size() > 0) {
                if (isScrollToRecentPosition) {
                    ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(1, mRecyclerOffsetDistance);
                }
                if (isPublishDynamicSuccess) {
                    isPublishDynamicSuccess = false;
                }
            }
            mCategorys.add(currShowCategory);
        } else {
            if (isRefresh()) {
                currShowCategory.mDatas.clear();
                mAdapter.clearData();
            }
        }
        // Each page goes both to the adapter and to the cache, and lastTime moves forward as the
        // cursor for the next page.
        mAdapter.append(list);
        currShowCategory.mDatas.addAll(list);
        currShowCategory.lastTime = result.getLastTime();
        mAdapter.notifyDataSetChanged();
        handlerHasMoreData(list);
        setNomarlStatus();
    }

    /**
     * 打开动态详情
     */
    @Override
    public void clickItem(Object operator, int position) {
        // Clicks reported with position 100000 or 100001 are ignored; any other position is
        // treated as a post.
        if (position == 100001 || position == 100000) {
            return;
        }
        CommunityDynamicResult.DynamicEntity entity = (CommunityDynamicResult.DynamicEntity) operator;
        Bundle bundle = new Bundle();
        bundle.putInt("DynamicID", entity.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
    }

    @Override
    public void praizeDynamicSuccess() {
        // Marks the saved post as liked, raises its count by 1 and redraws only its row.
        if (mOperatorEntity != null) {
            mOperatorEntity.setSelfDing(true);
            mOperatorEntity.setTopCount(mOperatorEntity.getTopCount() + 1);
            mAdapter.notifyItemChanged(mOperatorPosition);
        }
    }

    @Override
    public void dynamicAlreadyPraize(String message) {
        // The server reports the post as already liked: it is marked liked, but its count stays
        // the same.
        HintPopup.showHint(mRootView, message);
        mOperatorEntity.setSelfDing(true);
        mAdapter.notifyItemChanged(mOperatorPosition);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Nothing runs, not even the base call, while the fragment has no activity. Becoming
        // visible starts banner paging and asks for the unread count (MessageCount) and a re-login
        // check (reLogin); becoming hidden stops paging.
        if (getActivity() != null) {
            if (isVisibleToUser) {
                bannerAdapter.autoChangePage();
                updateUser();
                User user = getUser();
                if (user != null) {
                    mUserPresenter.hasNoReadMsg(user.getUuid(), this);
                    getNewApi().needLogin(user.getUuid(), this);
                }
            } else {
                bannerAdapter.stopChangePage();
            }
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    private User mUser;
    CommunityPresenterImpl mPresenter;

    UserPresenterImpl mUserPresenter;

    ViewPagerAdapter bannerAdapter;

    @Bind(R.id.home_page)
    ViewPager vpBanner;

    @Bind(R.id.home_page_layout)
    LinearLayout vPointLayout;

    @Bind(R.id.hot_msg_layout)
    LinearLayout vHotMsgLayout;

    @Override
    public void MessageCount(int count) {
        // Shows the unread marker only for a count above 0.
        ViewUtils.showView(vHasMsg, count > 0);
    }

    @Override
    public void DynamicCount(int count) {

    }

    @Override
    public void clickOnther() {
        // Closes the menu popup; clickMenuItem calls this after opening a screen.
        mMenuPopup.dismiss();
    }

    @Override
    public View createIndicatorView() {
        // Each banner dot is a 6dp square view.
        int size = ViewUtils.DIP2PX(getActivity(), 6.0F);
        View view = new View(getActivity());

        view.setBackgroundResource(R.drawable.home_banner_point_bg);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return view;
    }

    @Override
    public View createItemView(HomeTopResult.Banner entity) {
        // The image view is returned empty, and its background is set once Glide has loaded the
        // banner image.
        ImageView view = new ImageView(getActivity());
        Glide.with(this)
                .load(entity.imgUrl)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackgroundDrawable(resource);
                    }
                });
        return view;
    }

    @Override
    public boolean canChangePage(int position) {
        // Only the "SUBSCRIBE" category needs a logged-in user; positions out of range and other
        // categories are allowed. A refused change opens the login screen.
        boolean result = true;
        if (mAllCategory != null && mAllCategory.length > position) {
            if ("SUBSCRIBE".equals(mAllCategory[position])) {
                updateUser();
                result = getUser() != null;
            }
        }
        if (!result) {
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        }
        return result;
    }

    @Override
    public void clickPager(HomeTopResult.Banner entity) {
        // Needs a user and a non-empty gotoUrl. "DYNAMIC" reads gotoUrl as a post ID, and a
        // non-numeric value throws NumberFormatException. "BROWSER" opens it in a web view; under
        // "INSIDE_JUMP" only "EVERYDAY_TASK" is handled, and other types do nothing.
        if (requestUserOrLogin() != null) {
            if (TextUtils.isEmpty(entity.gotoUrl)) {
                return;
            }
            String type = entity.openType;
            if ("DYNAMIC".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putInt("DynamicID", Integer.valueOf(entity.gotoUrl));
                ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
            } else if ("BROWSER".equals(type)) {
                openFragmentLeft(WebViewFragment.byHomeBanner(entity.title, entity.gotoUrl, true));
            } else if ("INSIDE_JUMP".equals(type)) {
                if ("EVERYDAY_TASK".equals(entity.gotoUrl)) {
                    openFragmentLeft(new TaskFragment());
                }
            }
        }
    }

    @Override
    public void pageChange(int position) {

    }

    private SimpleMenuPopup mMenuPopup;

    @Override
    public void clickMenuItem(int position) {
        // The user is read again from the stored entity; with none, the login screen opens and the
        // menu stays open.
        User user = (User) EntityFactory.getEntity(User.class);
        if (user == null) {
            UserHelper.openLogin((BaseAppCompatActivity) mAdapter.mContext);
        } else {
            switch (position) {
                case 0:
                    // 我发布的
                    openFragmentLeft(new DynamicFragment());
                    analyzeUtil.analyze(getActivity(), "96");
                    break;
                case 1:
                    // 我评论的
                    openFragmentLeft(new myCommentFragment());
                    analyzeUtil.analyze(getActivity(), "97");
                    break;
                case 2:
                    analyzeUtil.analyze(getActivity(), "98");
                    // 本论坛排名
                    openFragmentLeft(new UserRankingFragment());
                    break;
            }
            // The popup is closed after any position, including ones that open nothing.
            clickOnther();
        }
    }

    @Override
    public boolean autoSwitch() {
        return true;
    }

    private HomeCommunityAdapter mAdapter;

    @Override
    public void reLogin() {
        // Called when the re-login check requests it; the current login is ended through the main
        // activity.
        UserHelper.exitLogin((MainActivity) getActivity());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // 开始分享应该打开进度条
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // 分享成功关闭进度条
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // On a share error the failure is passed to UmengHelper for this platform before the
        // progress popup is hidden.
        UmengHelper.checkSharedRequestError(getActivity(), share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // 分享取消直接关闭进度条即可
        ProgressPopup.hide();
    }
}
