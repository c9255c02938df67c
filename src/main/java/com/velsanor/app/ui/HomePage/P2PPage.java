/*
 * Drives a home page that shows investment totals, a grid of categories, a search bar and a list
 * of invested platforms, and fills them from two network replies. setViewData sets up the list,
 * the two summary panels, the action-bar colour and the guides, then starts the first refreshData.
 * refreshData asks for home info and platform info, and loadSuccess branches on the request flag
 * to fill either the summary, with a count-up animation of the total, or the list. The scroll
 * position of the list's first row sets the action bar's alpha and slides the search button in or
 * out, using thresholds measured once after a platform reply. Search filters the cached platform
 * reply locally on every text change, and pass mode masks the amounts and is stored per account.
 */
package com.velsanor.app.ui.HomePage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.HomeInfoResult;
import com.velsanor.app.entity.InvestPlatInfoResult;
import com.velsanor.app.entity.Manager.TallyCategoryManager;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.Adapter.New2.Home.InvestPlatAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Analyze.AnalyzeFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.NoteBookFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentRecordFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestRecordFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestStatisticalFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.MonthRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatStatisticalFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.TodayRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.WaitRefundDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankMainFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.myPlatfromFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.GuideView;
import com.velsanor.app.ui.widget.view.HomeCategoryView;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page is its own listener for list items, category taps, refresh, the total's animator and
 * the search text, so all of these callbacks share the fields below.
 */
public class P2PPage extends HomePage implements NewBaseView, ClickItemListener<InvestPlatInfoResult.Info>,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshCallback, ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener, TextWatcher {

    /**
     * These fields are bound by ID from getContentID's layout. They are package-visible so the
     * view binder can assign them and later clear them.
     */
    @Bind(R.id.tally_home_recycler_id)
    ScaleHeaderRecyclerView recycler;
    @Bind(R.id.tally_home_total_money)
    TextView tvTotalMonty;
    @Bind(R.id.tally_home_detail_view)
    InvestDetailView vDetail;
    @Bind(R.id.curr_detail_view)
    InvestDetailView vCurrDetail;
    @Bind(R.id.invest_plat_count)
    TextView tvInvestPlatCount;
    @Bind(R.id.categoryLayout)
    HomeCategoryView vCategoryLayout;
    /**
     * Each guide field is set to null once its guide is dismissed or turned off in preferences,
     * and every later use checks for null first.
     */
    @Bind(R.id.p2p_curr_guide)
    GuideView vP2PCurrGuide;
    @Bind(R.id.p2p_guide)
    GuideView vP2PGuide;
    @Bind(R.id.tally_home_top_layout)
    View vTopLayout;
    @Bind(R.id.curr_info_layout)
    View vCurrInfoLayout;
    @Bind(R.id.tally_home_action_bar_layout)
    View vActionBar;
    @Bind(R.id.home_search_edit)
    EditText etSearch;
    @Bind(R.id.home_search_layout)
    View vSearchLayout;
    @Bind(R.id.switch_content_pass_mode)
    TextView vSwitchShowMode;
    @Bind(R.id.tally_home_header_bg)
    ImageView ivHeaderBg;
    @Bind(R.id.tally_home_internal_progress)
    ProgressBar vRefreshIndicator;
    @Bind(R.id.home_request_search)
    View vRequestSearch;
    @Bind(R.id.message_view)
    MessageView vMsg;
    /**
     * Scroll thresholds in pixels. They stay zero until the delayed measurement in loadSuccess,
     * and onScrolled does nothing while the bottom one is zero.
     */
    private int mActionBarHandlerBottom;
    private int mActionBarHandlerTop;
    private int mActionBarHandlerHeight;
    private InvestPlatAdapter mAdapter;
    private ColorDrawable actionBarColor;
    private LinearLayoutManager mLayoutManager;
    /**
     * Animator for the total's count-up. setViewData creates it without values, and
     * startNumberAnim sets its range before each start.
     */
    private ValueAnimator numberAnim;
    /**
     * Red badge on the '今日待收' category. It exists only if that category is among the first eight
     * built, and mNumberParentLayout and tvTodayRecord keep its frame and cell so that rebuilds
     * can reuse them.
     */
    private TextView tvTodayNumber;
    private FrameLayout mNumberParentLayout;
    private ImageTextView tvTodayRecord;
    /**
     * The last parsed home reply, stored even when parsing gave null, so the badge can be
     * recomputed after the category grid is rebuilt.
     */
    private HomeInfoResult mResultInfo;
    /**
     * How far the search bar slides, equal to its 40dp height. The bar starts shifted up by this
     * amount.
     */
    private int searchTopMargin;
    private ViewGroup.MarginLayoutParams searchLayout;
    private ViewGroup.MarginLayoutParams recyclerLayout;
    private int categoryItemWidth;
    private NoticeHelper mNoticeHelper;
    /**
     * Set only when opening search hid a visible notice, so closing search brings the notice back
     * only in that case.
     */
    private boolean forceCloseNotice;
    /**
     * Shared guard for showSearchAnim and hideSearchAnim. A request made while one of them runs is
     * ignored, and the flag is cleared only in their end callbacks.
     */
    private boolean isRunEditSearchAnim;
    /**
     * Category cells other than '今日待收', in the order they were first built; later rebuilds take
     * cells from here by position.
     */
    ArrayList<ImageTextView> mCategoryViews;
    private boolean isRunSearchViewAnim;
    boolean showSearchLayout;
    /**
     * Negative top margin given to the list while search is open. It lifts the list by the count
     * label's top minus 82dp; for example, a label at 500px with 82dp = 246px gives -254.
     */
    int searchRecyclerMargin;
    int searchLayoutHeight;
    ViewGroup.MarginLayoutParams requestSearchLayout;
    /**
     * The last successful platform reply. It is the unfiltered source for search filtering and for
     * restoring the full list.
     */
    private InvestPlatInfoResult mResult;
    /**
     * How far, in pixels, the search button slides along X: 52dp.
     */
    int requestSearchAnimFrom;

    @Override
    public void setViewData() {
        ViewUtils.softInputAdjustPan(getActivity());
        FragmentActivity activity = getActivity();
        // The adapter gets the list's parent and the page header, alongside the activity.
        mAdapter = new InvestPlatAdapter(activity, (View) recycler.getParent(), findView(R.id.tally_home_header));
        mAdapter.setItemClickListener(this);
        // Overrides the default item params so that each row spans the full width and wraps its
        // height.
        mLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        recycler.addItemDecoration(new RecyclerDivider(getActivity(), 1)
                .setBgColor(0x66CCCCCC)
                .filterTop()
                .filterBottom()
        );
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(mAdapter);
        // Gives the recycler the layout manager, the header image, this page as its
        // RefreshCallback and the header height in pixels.
        recycler.layoutManager = mLayoutManager;
        recycler.headerView = ivHeaderBg;
        recycler.callback = this;
        recycler.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        setUserVisibleHint();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Until loadSuccess has measured the thresholds, scrolling leaves the bar as it
                // is.
                if (0 == mActionBarHandlerBottom)
                    return;
                // Visibility 0 is VISIBLE, so this branch runs only while search is closed and row
                // 0 is still laid out; in that case the bar fades with the scroll distance.
                if (0 != vSearchLayout.getVisibility()) {
                    View view = mLayoutManager.findViewByPosition(0);
                    if (null != view) {
                        int curr = Math.abs(view.getTop());
                        // Once row 0 has scrolled past the bottom threshold, the bar is fully
                        // opaque and the search button slides away.
                        if (curr >= mActionBarHandlerBottom) {
                            if (0xFF != actionBarColor.getAlpha()) {
                                actionBarColor.setAlpha(0xFF);
                                actionBarColor.invalidateSelf();
                            }
                            hideRequestSearchAnim();
                            return;
                        }
                        // While row 0 is at or above the top threshold, the bar stays fully
                        // transparent.
                        if (mActionBarHandlerTop >= curr) {
                            if (0 != actionBarColor.getAlpha()) {
                                actionBarColor.setAlpha(0);
                                actionBarColor.invalidateSelf();
                            }
                            return;
                        }
                        // Between the thresholds, alpha grows linearly. For example, with top
                        // threshold 200, height 100 and curr 250, distance is 50 and alpha is
                        // (int)(255 * 50 / 100) = 127.
                        int distance = curr - mActionBarHandlerTop;
                        actionBarColor.setAlpha((int) (255.f * distance / mActionBarHandlerHeight));
                        actionBarColor.invalidateSelf();
                        return;
                    }
                }
                // This point is reached when search is open or row 0 is no longer laid out. The
                // bar turns opaque and the search button slides in.
                if (0xFF != actionBarColor.getAlpha()) {
                    actionBarColor.setAlpha(0xFF);
                    actionBarColor.invalidateSelf();
                }
                showRequestSearchAnim();
            }
        });

        // Label and value text sizes are converted from dp to pixels and shared by both panels.
        int tableSize = ViewUtils.DIP2PX(getActivity(), 12f);
        vDetail.setTableSize(tableSize);
        int valueSize = ViewUtils.DIP2PX(getActivity(), 14f);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(0xFFFFFFFF);
        // Three columns whose widths, 0.33, 0.34 and 0.33, add up to 1. loadSuccess fills them by
        // index 0, 1 and 2 in this order, so reordering them here changes which reply field
        // appears where.
        List<DetailItem> items = new ArrayList<>();
        DetailItem item = new DetailItem("昨日收益", 0xFFFFFFFF, 0.33f);
        items.add(item);
        item = new DetailItem("累计收益", 0xFFFFFFFF, 0.34f);
        items.add(item);
        item = new DetailItem("投资年化", 0xFFFFFFFF, 0.33f);
        items.add(item);
        vDetail.setItems(items);
        vDetail.drawReverse();
        vCurrDetail.setTableSize(tableSize);
        vCurrDetail.setValueSize(valueSize);
        vCurrDetail.setTableColor(0XFF4F4F4F);
        items = new ArrayList<>();
        item = new DetailItem("待收总额", 0XFF4F4F4F, 0.33f, 3);
        items.add(item);
        item = new DetailItem("累计收益", 0XFF4F4F4F, 0.34f);
        items.add(item);
        item = new DetailItem("昨日收益", 0XFFF65E2F, 0.33f, 5);
        items.add(item);
        vCurrDetail.setItems(items);
        vCurrDetail.setHeight(0, 0.35f);
        vCurrDetail.setHeight(1, 0.75f);
        vCurrDetail.drawReverse();
        // The action bar's background starts fully transparent. The scroll and search code change
        // only its alpha.
        actionBarColor = new ColorDrawable(0XFF337EEE);
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        // On touch down, the category layout asks its parent not to intercept, so the parent does
        // not take over the category layout's gesture. Returning false lets the touch be handled
        // as usual.
        vCategoryLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    vCategoryLayout.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Created with no values; startNumberAnim sets the start and end before every run. The
        // page receives both its frames and its lifecycle events.
        numberAnim = ValueAnimator.ofFloat().setDuration(800L);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
        etSearch.addTextChangedListener(this);
        int dp = ViewUtils.DIP2PX(getActivity(), 1f);
        // dp values converted to pixels; at density 3, 52dp is 156px and 40dp is 120px.
        requestSearchAnimFrom = dp * 52;
        searchLayoutHeight = dp * 40;
        searchTopMargin = searchLayoutHeight;
        recyclerLayout = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
        searchLayout = (ViewGroup.MarginLayoutParams) vSearchLayout.getLayoutParams();
        // Shifts the search bar up by its own height so it starts hidden above its slot.
        // showSearchAnim and hideSearchAnim then move it down and up by the same amount from its
        // current margin.
        searchLayout.topMargin -= searchTopMargin;
        requestSearchLayout = (ViewGroup.MarginLayoutParams) vRequestSearch.getLayoutParams();
        mNoticeHelper = new NoticeHelper(getActivity(), vMsg, this);
        mNoticeHelper.requestHomeNotice();
        // Restores the pass mode stored for this account: the total is masked and the switch is
        // shown as selected.
        if (AccountBookHelper.getInstance().p2pPassMode(mAccID)) {
            vDetail.isPassMode = true;
            tvTotalMonty.setText("****");
            vSwitchShowMode.setSelected(true);
        }
        // Each guide is either started or removed and set to null, depending on its stored
        // preference.
        if (null != vP2PCurrGuide) {
            if (UserSettingPreference.showP2PCurrGuide(getActivity())) {
                vP2PCurrGuide.createP2PCurrGuide();
                vP2PCurrGuide.startAlphaAnim();
            } else {
                vP2PCurrGuide.endAlphaAnim();
                ViewUtils.removeSelfFromParent(vP2PCurrGuide);
                vP2PCurrGuide = null;
            }
        }
        if (null != vP2PGuide) {
            if (UserSettingPreference.showP2PGuide(getActivity())) {
                vP2PGuide.createP2PGuide();
                vP2PGuide.startAlphaAnim();
            } else {
                vP2PGuide.endAlphaAnim();
                ViewUtils.removeSelfFromParent(vP2PGuide);
                vP2PGuide = null;
            }
        }
    }


    /**
     * Without a user, no request is sent: the adapter switches to its footer state and the spinner
     * that refreshData showed is hidden here. With a user, both replies come back to loadSuccess
     * or loadFaile, tagged by flag.
     */
    private void requestHomeData() {
        User user = getUser();
        if (null != user) {
            String token = user.getUuid();
            getNewApi().getHomeInfos(token, this);
            getNewApi().getPlatInvestInfos(token, this);
            return;
        }
        mAdapter.setHasFooter();
        mAdapter.notifyDataSetChanged();
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadSuccess(String flag, String content) {
        // Replies can arrive after the page is gone. A null vCategoryLayout means unbind has
        // already run, so nothing is touched.
        if (invalidSelf() || null == vCategoryLayout)
            return;
        if ("getHomeInfos".equals(flag)) {
            HomeInfoResult result = HomeInfoResult.parseObject(content, HomeInfoResult.class);
            // Stored before the null check, so a reply that fails to parse also clears the badge's
            // source.
            mResultInfo = result;
            if (null == result)
                return;
            // A reply that parsed but is marked unsuccessful is passed to loadFaile along with its
            // error message.
            if (!result.bizSuccess) {
                loadFaile(flag, result.errorMsg);
                return;
            }
            // The current-product panel is shown only when isCurrent is exactly "1".
            ViewUtils.showView(vCurrInfoLayout, "1".equals(result.isCurrent));
            handlerTodayWaitRefundRedPoint();
            List<DetailItem> pair = vDetail.getItems();
            DetailItem item = pair.get(0);
            item.setValue(result.yesterdayIncome);
            item = pair.get(1);
            item.setValue(result.totalRecIncome);
            item = pair.get(2);
            item.setValue(result.yearRate);
            pair = vCurrDetail.getItems();
            item = pair.get(0);
            item.setValue(result.curTotalMoney);
            item = pair.get(1);
            item.setValue(result.curLjMoney);
            item = pair.get(2);
            item.setValue(result.curYdMoney);
            // In pass mode the panels are not redrawn and the total is not shown. It is kept in
            // the tag so that leaving pass mode can animate it from there.
            if (!vDetail.isPassMode) {
                vDetail.invalidate();
                vCurrDetail.invalidate();
                startNumberAnim(result.totalWaitPricipal);
            } else {
                tvTotalMonty.setTag(result.totalWaitPricipal);
            }
            tvInvestPlatCount.setText(String.format("在投平台(%s)", result.investPlatCount));
            vRefreshIndicator.setVisibility(View.GONE);
        } else if ("getPlatInvestInfos".equals(flag)) {
            InvestPlatInfoResult result = InvestPlatInfoResult.parseObject(content, InvestPlatInfoResult.class);
            if (null == result)
                return;
            if (!result.bizSuccess) {
                loadFaile(flag, result.errorMsg);
                return;
            }
            mResult = result;
            // The list is replaced, not appended to. If search is open, the fresh reply is
            // filtered by the current text; otherwise the full list is shown.
            mAdapter.clearData();
            if (vSearchLayout.getVisibility() == View.VISIBLE) {
                handlerSearch(etSearch.getText().toString());
            } else {
                mAdapter.append(result.invests);
                showEmptyList();
            }
            // Thresholds are measured once, 600 ms after a platform reply so that layout has
            // settled. If row 0 is not laid out by then, the run exits, and a later reply tries
            // again while the bottom threshold is still zero.
            if (0 == mActionBarHandlerBottom) {
                AndroidUtil.runDelayOperator(new Runnable() {
                    @Override
                    public void run() {
                        if (invalidSelf()) return;
                        View view = mLayoutManager.findViewByPosition(0);
                        if (null == view)
                            return;
                        int top = vTopLayout.getBottom();
                        int h = vActionBar.getHeight();
                        // Example: if the top layout's bottom is 400 and the bar is 100 high, the
                        // bottom threshold is 300, the top threshold is 200 and the fade height is
                        // 100.
                        mActionBarHandlerBottom = top - h;
                        mActionBarHandlerHeight = h;
                        mActionBarHandlerTop = mActionBarHandlerBottom - h;
                        searchRecyclerMargin = -(tvInvestPlatCount.getTop() - ViewUtils.DIP2PX(getActivity(), 82f));
                    }
                }, 600);
            }
        }
    }

    private void showEmptyList() {
        // For an empty list, the adapter shows its empty style, which differs when search is open,
        // and adds a footer. For a non-empty list, the footer is removed. The adapter is notified
        // in both cases.
        if (mAdapter.getList().size() == 0) {
            mAdapter.handlerEmptyStyle(vSearchLayout.getVisibility() == View.VISIBLE);
            mAdapter.setHasFooter();
        } else {
            mAdapter.setNoFooter();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFaile(String flag, String content) {
        if (null != vCategoryLayout) {
            vRefreshIndicator.setVisibility(View.GONE);
            if (!("网络异常".equals(content)))
                HintPopup.showHint(vCategoryLayout, content);
        }
    }

    @OnClick({
            R.id.tally_home_total_money,
            R.id.curr_detail_view,
            R.id.p2p_curr_guide,
            R.id.p2p_guide,
            R.id.tally_home_action_bar_layout,
            R.id.switch_content_pass_mode,
            R.id.home_request_search,
            R.id.home_cancel_search,
            R.id.to_curr
    })
    public void click(View view) {
        // Any bound click first hides the keyboard.
        ViewUtils.hideInputMethod(getActivity());
        final int resId = view.getId();
        switch (resId) {
            // The search button toggles. With search open, it clears the text, restores the full
            // list and slides the bar away. Otherwise it hides a visible notice, remembering that
            // it did, and opens search.
            case R.id.home_request_search:
                if (0 == vSearchLayout.getVisibility()) {
                    // Clearing the text fires onTextChanged. An empty filter matches every
                    // platform, and clearSearchResult then sets the full list directly.
                    etSearch.setText("");
                    clearSearchResult();
                    hideSearchAnim();
                    if (forceCloseNotice) {
                        forceCloseNotice = false;
                        vMsg.showAnim();
                    }
                } else {
                    if (0 == vMsg.getVisibility()) {
                        forceCloseNotice = true;
                        vMsg.hideAnim();
                    }
                    showSearchAnim();
                }
                break;
            case R.id.home_cancel_search:
                // Cancel acts only while search is open, so extra taps during the hide animation
                // do nothing.
                if (0 == vSearchLayout.getVisibility()) {
                    etSearch.setText("");
                    clearSearchResult();
                    hideSearchAnim();
                    if (forceCloseNotice) {
                        forceCloseNotice = false;
                        vMsg.showAnim();
                    }
                }
                break;
            case R.id.tally_home_total_money:
                analyzeUtil.analyze(getActivity(), "11");
                openFragmentLeft(new InvestStatisticalFragment());
                // falls through: opening the statistics also dismisses its guide
            case R.id.p2p_guide:
                if (null != vP2PGuide) {
                    UserSettingPreference.hideP2PGuide(getActivity());
                    vP2PGuide.endAlphaAnim();
                    ViewUtils.removeSelfFromParent(vP2PGuide);
                    vP2PGuide = null;
                }
                break;
            case R.id.to_curr:
            case R.id.curr_detail_view:
                analyzeUtil.analyze(getActivity(), "16");
                openFragmentLeft(new CurrentRecordFragment());
                // falls through: opening the current records also dismisses its guide
            case R.id.p2p_curr_guide:
                if (null != vP2PCurrGuide) {
                    UserSettingPreference.hideP2PCurrGuide(getActivity());
                    vP2PCurrGuide.endAlphaAnim();
                    ViewUtils.removeSelfFromParent(vP2PCurrGuide);
                    vP2PCurrGuide = null;
                }
                break;
            case R.id.switch_content_pass_mode:
                // The new mode is saved for this account. Turning it on cancels a running count-up
                // and masks the total; turning it off animates the total saved in the tag, or
                // shows 0.00 if there is none.
                boolean setPwdMode = !view.isSelected();
                view.setSelected(setPwdMode);
                vDetail.isPassMode = setPwdMode;
                vDetail.invalidate();
                AccountBookHelper.getInstance().setP2pPassMode(mAccID, setPwdMode);
                if (setPwdMode) {
                    if (null != numberAnim && numberAnim.isRunning()) {
                        numberAnim.cancel();
                    }
                    tvTotalMonty.setText("****");
                } else {
                    Object obj = tvTotalMonty.getTag();
                    if (null != obj && obj instanceof String) {
                        startNumberAnim((String) obj);
                    } else {
                        tvTotalMonty.setText("0.00");
                    }
                }
                break;
        }
    }

    void hideSearchAnim() {
        // Scrolls the list to the top. After a 300 ms delay, it moves the list margin from
        // searchRecyclerMargin back to 0 and the bar up by searchTopMargin together, over 300 ms.
        // At the end, it hides the bar and the search button and makes the action bar transparent.
        if (isRunEditSearchAnim)
            return;
        isRunEditSearchAnim = true;
        ViewUtils.hideInputMethod(getActivity(), vSearchLayout);
        showSearchLayout = false;
        recycler.smoothScrollToPosition(0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300L);
        set.setStartDelay(300L);
        ValueAnimator anim = ValueAnimator.ofInt(searchRecyclerMargin, 0).setDuration(300L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (null != recycler) {
                    int margin = (int) valueAnimator.getAnimatedValue();
                    recyclerLayout.topMargin = margin;
                    recycler.requestLayout();
                }
            }
        });
        // Starts from the current margin, so the bar moves exactly one search height up from where
        // showSearchAnim left it.
        ValueAnimator searchAnim = ValueAnimator.ofInt(searchLayout.topMargin, searchLayout.topMargin - searchTopMargin);
        searchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (null != vSearchLayout) {
                    int margin = (int) valueAnimator.getAnimatedValue();
                    searchLayout.topMargin = margin;
                    vSearchLayout.requestLayout();
                }
            }
        });
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (null != vSearchLayout) {
                    vSearchLayout.setVisibility(View.GONE);
                    vRequestSearch.setVisibility(View.GONE);
                    actionBarColor.setAlpha(0);
                    actionBarColor.invalidateSelf();
                    isRunEditSearchAnim = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.playTogether(anim, searchAnim);
        set.start();
    }

    void showSearchAnim() {
        // Shows the bar and makes the action bar opaque. The list jumps to searchRecyclerMargin
        // without animation, while the bar slides down by searchTopMargin over 300 ms and gives
        // the field focus and the keyboard at the end.
        if (isRunEditSearchAnim)
            return;
        isRunEditSearchAnim = true;
        vSearchLayout.setVisibility(View.VISIBLE);
        actionBarColor.setAlpha(255);
        actionBarColor.invalidateSelf();
        showSearchLayout = true;
        // searchRecyclerMargin is 0 until loadSuccess measures it, so opening search before a
        // measurement leaves the list's margin at 0.
        recyclerLayout.topMargin = searchRecyclerMargin;
        recycler.requestLayout();
        ValueAnimator searchAnim = ValueAnimator.ofInt(searchLayout.topMargin, searchLayout.topMargin + searchTopMargin).setDuration(300L);
        searchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (null != vSearchLayout) {
                    int margin = (int) valueAnimator.getAnimatedValue();
                    searchLayout.topMargin = margin;
                    vSearchLayout.requestLayout();
                }
            }
        });
        searchAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                etSearch.requestFocus();
                ViewUtils.ShowInput(etSearch);
                isRunEditSearchAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        searchAnim.setDuration(300L);
        searchAnim.start();
    }


    @Override
    public void setUserVisibleHint() {
        // Every call refreshes both the notice and the data. It then removes any guide whose
        // preference was turned off since it was shown.
        super.setUserVisibleHint();
        refreshData(true, true);
        if (null != vP2PCurrGuide && !(UserSettingPreference.showP2PCurrGuide(getActivity()))) {
            vP2PCurrGuide.endAlphaAnim();
            ViewUtils.removeSelfFromParent(vP2PCurrGuide);
            vP2PCurrGuide = null;
        }
        if (null != vP2PGuide && !(UserSettingPreference.showP2PGuide(getActivity()))) {
            vP2PGuide.endAlphaAnim();
            ViewUtils.removeSelfFromParent(vP2PGuide);
            vP2PGuide = null;
        }
    }

    void refreshData(boolean notice, boolean vis) {
        // With notice set, it also resets the header background and requests the notice again.
        // With vis false, it returns after showing the spinner, before any request or category
        // work.
        if (null == getActivity()) return;
        if (notice) {
            setTopBg();
            if (null != mNoticeHelper) {
                mNoticeHelper.requestHomeNotice();
            }
        }
        vRefreshIndicator.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (null == activity || !vis) return;
        ViewUtils.softInputAdjustPan(getActivity());
        updateUser();
        requestHomeData();
        List<TallyCategory> entitys = TallyCategoryManager.getInstance().getTallyCategorysByID(mAccID);
        ArrayList<ImageTextView> views = mCategoryViews;
        // The first build always creates eight cells, each a quarter of the screen wide; cells
        // beyond the number of categories stay blank. The '今日待收' cell is wrapped in a frame with
        // the badge, and every other cell goes into mCategoryViews.
        if (0 == vCategoryLayout.getChildCount()) {// first build of the category views
            categoryItemWidth = (int) (Constant.Setting.mScreenWidth * 0.25f);
            int drawableSize = ViewUtils.DIP2PX(activity, 38F);
            int topImgHeight = drawableSize;
            int padding = ViewUtils.DIP2PX(activity, 6F);
            int txtColor = 0xFF3A3A3A;
            int textSize = 11;
            int size = entitys.size();
            for (int i = 0, count = 8; count > i; i++) {
                TallyCategory entity = null;
                if (size > i) {
                    entity = entitys.get(i);
                }
                ImageTextView textView = new ImageTextView(activity);
                textView.setDrawableWidthHeight(drawableSize, topImgHeight);
                if (null != entity) {
                    textView.setTopImageNoRounde(DrawableUtils.loadAssertImg(getActivity(), entity.icon));
                    textView.setText(entity.name);
                }
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setCompoundDrawablePadding(padding);
                textView.setTextColor(txtColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                textView.setOnClickListener(this);
                if (null != entity && entity.name.equals("今日待收")) {
                    FrameLayout frameLayout = new FrameLayout(activity);
                    mNumberParentLayout = frameLayout;
                    tvTodayNumber = new TextView(activity);
                    tvTodayNumber.setGravity(Gravity.CENTER);
                    tvTodayNumber.setTextColor(Color.WHITE);
                    tvTodayNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    tvTodayNumber.setBackgroundResource(R.drawable.red_number_indicator_bg);
                    int indicatorSize = ViewUtils.DIP2PX(activity, 16f);
                    FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(indicatorSize, indicatorSize);
                    // Places the badge just inside the icon's right edge. With a 270px cell, a
                    // 114px icon and a 48px badge: 270 - 78 - 24 - 6.954 gives 161, so the badge
                    // is centred at 185, against an icon edge at 192.
                    int leftMargin = (int) (categoryItemWidth - ((categoryItemWidth - drawableSize) / 2) - indicatorSize / 2 - 0.061f * drawableSize);
                    indicatorParams.leftMargin = leftMargin;
                    // A small negative top margin of 0.8 × padding lifts the badge slightly above
                    // the cell's top.
                    indicatorParams.topMargin = (int) (-padding * 0.8f);
                    frameLayout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    frameLayout.addView(tvTodayNumber, indicatorParams);
                    tvTodayRecord = textView;
                    vCategoryLayout.addView(frameLayout, new LinearLayout.LayoutParams(categoryItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    if (null == views) {
                        views = new ArrayList<>();
                    }
                    views.add(textView);
                    vCategoryLayout.addView(textView, new LinearLayout.LayoutParams(categoryItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            mCategoryViews = views;
        } else {
            // Later calls remove all cells and add the stored ones back in the current category
            // order, reusing them by position. The category list must therefore hold no more
            // entries than the first build produced cells for.
            vCategoryLayout.removeAllViews();
            int index = 0;
            int size = entitys.size();
            for (int i = 0; size > i; i++) {
                TallyCategory entity = entitys.get(i);
                ImageTextView textView;
                if (entity.name.equals("今日待收")) {
                    vCategoryLayout.addView(mNumberParentLayout);
                    textView = tvTodayRecord;
                } else {
                    textView = views.get(index);
                    vCategoryLayout.addView(textView);
                    index++;
                }
                textView.setTopImageNoRounde(DrawableUtils.loadAssertImg(getActivity(), entity.icon));
                textView.setText(entity.name);
            }
        }
        // The badge is recomputed after every build or rebuild, using the last home reply.
        handlerTodayWaitRefundRedPoint();
    }

    void handlerTodayWaitRefundRedPoint() {
        // Shows todayRefundCount from the last home reply on the badge. The badge is hidden when
        // there is no reply or the count is 0 or less.
        if (null != mResultInfo && mResultInfo.todayRefundCount > 0) {
            tvTodayNumber.setVisibility(View.VISIBLE);
            tvTodayNumber.setText("" + mResultInfo.todayRefundCount);
        } else {
            tvTodayNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickItem(InvestPlatInfoResult.Info info, int position) {
        openFragmentLeft(PlatStatisticalFragment.newInstance(info.myplatID, info.platname));
    }

    @Override
    public void onClick(View v) {
        String name = ((TextView) v).getText().toString();
        if (null == requestUserOrLogin()) return;
        if ("今日待收".equals(name)) {
            analyzeUtil.analyze(getActivity(), "7");
            openFragmentLeft(new TodayRefundFragment());
        } else if ("回款日历".equals(name)) {
            analyzeUtil.analyze(getActivity(), "8");
            openFragmentLeft(new MonthRefundFragment());
        } else if ("待收明细".equals(name)) {
            openFragmentLeft(new WaitRefundDetailFragment());
            analyzeUtil.analyze(getActivity(), "10");
        } else if ("投资记录".equals(name)) {
            analyzeUtil.analyze(getActivity(), "9");
            openFragmentLeft(new InvestRecordFragment());
        } else if ("分析报表".equals(name)) {
            analyzeUtil.analyze(getActivity(), "12");
            openFragmentLeft(new AnalyzeFragment());
        } else if ("银行流水".equals(name)) {
            analyzeUtil.analyze(getActivity(), "13");
            openFragmentLeft(new BankMainFragment());
        } else if ("我的平台".equals(name)) {
            analyzeUtil.analyze(getActivity(), "14");
            openFragmentLeft(new myPlatfromFragment());
        } else if ("记事本".equals(name)) {
            analyzeUtil.analyze(getActivity(), "15");
            openFragmentLeft(new NoteBookFragment());
        }
    }

    @Override
    public void onRefresh() {
        refreshData(false, true);
    }

    @Override
    public void requestRefresh() {
        if (vSearchLayout.getVisibility() == View.GONE) {
            if (invalidSelf() || null != EntityFactory.getEntity(User.class)) {
                onRefresh();
            } else {
                UserHelper.openLogin(getActivity());
            }
        }
    }

    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    /**
     * Pages the category grid forward after 800 ms and back after 2000 ms. Each step is skipped if
     * the page is no longer valid.
     */
    public void showGuideAnim() {
        if (null != vCategoryLayout) {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    if (invalidSelf()) return;
                    vCategoryLayout.nextPage();
                }
            }, 800);
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    if (invalidSelf()) return;
                    vCategoryLayout.prePage();
                }
            }, 2000);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (null != tvTotalMonty)
            tvTotalMonty.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
    }

    private void startNumberAnim(String str) {
        // Empty input is ignored and leaves the old text. The raw string goes into the tag first
        // so that pass mode can bring it back.
        if (TextUtils.isEmpty(str)) return;
        tvTotalMonty.setTag(str);
        try {
            if (!tvTotalMonty.isShown()) {
                tvTotalMonty.setText(NumberFormatUtil.format(str));
            } else {
                float value = Float.valueOf(str);
                // Positive values count up from 6% of the value over 800 ms; for example, 1000
                // runs from 60 to 1000. Zero, negative and hidden-label cases are set directly,
                // and any exception shows the raw string.
                if (0 < value) {
                    numberAnim.setFloatValues(0.06f * value, value);
                    numberAnim.start();
                } else {
                    tvTotalMonty.setText(NumberFormatUtil.format(str));
                }
            }
        } catch (Exception e) {
            tvTotalMonty.setText(str);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * All constructors lead to the three-argument one, which passes the context, attributes and
     * style to HomePage.
     */
    public P2PPage(Context context) {
        this(context, null);
    }

    public P2PPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public P2PPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void jumpAddTally() {
        TallyPageAct.start(TallyPageAct.class, 0);
        analyzeUtil.analyze(getActivity(), "204");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        handlerSearch(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    void handlerSearch(String search) {
        // Does nothing before the first successful platform reply. Keeps a platform if its name
        // contains the text, or if platHeaderChar or pinyinLong starts with it; the match is
        // case-sensitive, and an empty string keeps all.
        if (null == mResult) return;
        List<InvestPlatInfoResult.Info> list = mResult.invests;
        int size = ArraysUtils.getSize(list);
        List<InvestPlatInfoResult.Info> newList = new ArrayList<>();
        InvestPlatInfoResult.Info item;
        for (int i = 0; size > i; i++) {
            item = list.get(i);
            if (item.platname.contains(search)
                    || item.platHeaderChar.startsWith(search)
                    || item.pinyinLong.startsWith(search)) {
                newList.add(item);
            }
        }
        mAdapter.clearData();
        mAdapter.append(newList);
        showEmptyList();
    }

    private void clearSearchResult() {
        // Restores the full, unfiltered list from the last platform reply; before any reply it
        // does nothing.
        if (null != mResult) {
            mAdapter.clearThenAppend(mResult.invests);
            mAdapter.notifyDataSetChanged();
        }
    }

    void showRequestSearchAnim() {
        // Slides the search button in from 52dp to the right over 200 ms. It is skipped while
        // another slide runs or if the button is already visible, and VISIBLE is set first so the
        // slide can be seen.
        if (isRunSearchViewAnim) return;
        if (View.VISIBLE == vRequestSearch.getVisibility()) return;
        vRequestSearch.setVisibility(View.VISIBLE);
        isRunSearchViewAnim = true;

        ObjectAnimator anim = ObjectAnimator.ofFloat(vRequestSearch, "translationX", requestSearchAnimFrom, 0).setDuration(200L);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isRunSearchViewAnim = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();
    }

    void hideRequestSearchAnim() {
        // Slides the button out to the right. It turns GONE only when the slide ends, so a hide
        // that is still running blocks a show through isRunSearchViewAnim.
        if (isRunSearchViewAnim) return;
        if (View.GONE == vRequestSearch.getVisibility()) return;
        isRunSearchViewAnim = true;

        ObjectAnimator anim = ObjectAnimator.ofFloat(vRequestSearch, "translationX", 0, requestSearchAnimFrom).setDuration(200L);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isRunSearchViewAnim = false;
                vRequestSearch.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();
    }

    @Override
    public int getContentID() {
        return R.layout.tally_home_page_layout;
    }
}
