/*
 * Shows the tally home page: an animated total amount, a three-column income row, a grid of
 * category shortcuts and a list of invested platforms with local search. setViewData wires the
 * views and then calls setUserVisibleHint(true), which runs refreshData. refreshData builds the
 * category grid and, through requestHomeData, sends two requests whose replies both return to
 * loadSuccess, which tells them apart by request code. The full platform list kept in mResult
 * feeds the search filter. Header positions, measured once after the first list reply, drive the
 * action bar fade in the scroll listener. isRunEditSearchAnim and isRunSearchViewAnim stop show
 * and hide animations from overlapping.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Page;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.velsanor.app.entity.HomeInfoResult;
import com.velsanor.app.entity.InvestPlatInfoResult;
import com.velsanor.app.entity.Manager.TallyCategoryManager;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Adapter.New2.Home.InvestPlatAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Analyze.AnalyzeFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.NoteBookFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestRecordFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.MonthRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatStatisticalFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.TodayRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.WaitRefundDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.WaitRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TallySettingFragment;
import com.velsanor.app.ui.Fragment.AccountFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankMainFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.myPlatfromFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.HomeCategoryView;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.ImageTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment acts as its own network callback, list item listener, category tap listener,
 * refresh handler, listener for the total-amount animator, and text watcher for the search box.
 */
public class TallyHomePageFragment extends AccountFragment implements NewBaseView, UserLogout, ClickItemListener<InvestPlatInfoResult.Info>,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshCallback
        , ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, TextWatcher {
    @Bind(R.id.tally_home_recycler_id)
    ScaleHeaderRecyclerView recycler;

    //==========总金额=====================
    @Bind(R.id.tally_home_total_money)
    TextView tvTotalMonty;
    @Bind(R.id.tally_home_detail_view)
    InvestDetailView vDetail;
    @Bind(R.id.invest_plat_count)
    TextView tvInvestPlatCount;
    @Bind(R.id.categoryLayout)
    HomeCategoryView vCategoryLayout;

    @Bind(R.id.tally_home_top_layout)
    View vTopLayout;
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
     * The action bar background is this drawable, so changing its alpha from 0 (transparent) to
     * 255 (opaque) and calling invalidateSelf fades the bar.
     */
    private ColorDrawable actionBarColor;


    private LinearLayoutManager mLayoutManager;
    private InvestPlatAdapter mAdapter;
    /**
     * The three action-bar fade thresholds, in pixels of header scroll, are all 0 until the first
     * platform list reply measures them; while mActionBarHandlerBottom is 0 the scroll listener
     * does nothing.
     */
    private int mActionBarHandlerBottom;
    private int mActionBarHandlerHeight;
    private int mActionBarHandlerTop;
    /**
     * Holds the last platform list reply; handlerSearch filters it, clearSearchResult restores it,
     * and logout clears it.
     */
    private InvestPlatInfoResult mResult;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.tally_home_page_layout);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        ViewUtils.softInputAdjustPan(getActivity());
        FragmentActivity context = getActivity();
        // The adapter receives the recycler's parent and the tally_home_header view, in addition
        // to the context.
        mAdapter = new InvestPlatAdapter(context, (View) recycler.getParent(), findView(R.id.tally_home_header));
        mAdapter.setItemClickListener(this);
        // Overrides the default item layout params so each row fills the recycler's width and
        // wraps its height.
        mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        recycler.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0x66cccccc).filterTop().filterBottom());
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(mAdapter);
        // Gives the recycler the header image, its height from home_page_top_height, and this
        // fragment as its callback.
        recycler.layoutManager = mLayoutManager;
        recycler.headerView = ivHeaderBg;
        recycler.callback = this;
        recycler.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        // 初始化数据
        this.setUserVisibleHint(true);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header is measured in a delayed task after the first list reply; before
                // that, scrolling leaves the bar as it is.
                if (mActionBarHandlerBottom != 0) {
                    // While the search bar is open, the header branch is skipped and the bar is
                    // forced opaque below.
                    if (vSearchLayout.getVisibility() != View.VISIBLE) {
                        // Position 0 is the header row; it is null once scrolled out of the
                        // laid-out range, and in that case the bar stays opaque and the search
                        // button is shown.
                        View headerView = mLayoutManager.findViewByPosition(0);
                        if (headerView != null) {
                            int top;
                            top = Math.abs(headerView.getTop());
                            // Scroll distance at or past the bottom threshold makes the bar opaque
                            // and slides the search button out. Scroll distance at or below the
                            // top threshold makes the bar transparent. Between the two, alpha
                            // grows in proportion.
                            if (top >= mActionBarHandlerBottom) {
                                if (actionBarColor.getAlpha() != 255) {
                                    actionBarColor.setAlpha(255);
                                    actionBarColor.invalidateSelf();
                                }
                                hideRequestSearchAnim();
                            } else if (mActionBarHandlerTop >= top) {
                                if (actionBarColor.getAlpha() != 0) {
                                    actionBarColor.setAlpha(0);
                                    actionBarColor.invalidateSelf();

                                }
                            } else {
                                // Example: with mActionBarHandlerTop 400, a height of 100 and a
                                // header top of 450, differ is 50 and alpha is 50 * 255 / 100,
                                // which truncates to 127.
                                final int differ = (top - mActionBarHandlerTop);
                                actionBarColor.setAlpha((int) (differ * 255f / mActionBarHandlerHeight));
                                actionBarColor.invalidateSelf();
                            }
                            return;
                        }
                    }
                    if (actionBarColor.getAlpha() != 255) {
                        actionBarColor.setAlpha(255);
                        actionBarColor.invalidateSelf();
                    }
                    showRequestSearchAnim();
                }
            }
        });

        // Labels use 12dp text and values 14dp, both white. The three item weights, 0.33, 0.34 and
        // 0.33, add up to 1. loadSuccess and logout fill the items by index 0, 1 and 2, so this
        // order must stay.
        int tableSize = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(tableSize);
        int valueSize = ViewUtils.DIP2PX(getActivity(), 14);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(0xffffffff);
        List<DetailItem> list = new ArrayList<>();
        DetailItem yestodayIncome = new DetailItem("昨日收益", 0xffffffff, 0.33f);
        list.add(yestodayIncome);
        DetailItem totalRecord = new DetailItem("累计收益", 0xffffffff, 0.34f);
        list.add(totalRecord);
        DetailItem investYear = new DetailItem("投资年化", 0xffffffff, 0.33f);
        list.add(investYear);
        vDetail.setItems(list);
        vDetail.drawReverse();
        // The bar starts fully transparent over the header image.
        actionBarColor = new ColorDrawable(0xff337eee);
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        // On touch down, the parent is asked not to intercept, so the list's vertical scrolling
        // does not take over gestures inside the category view. Returning false still lets the
        // category view handle the event.
        vCategoryLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    vCategoryLayout.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // Float values are set on each start in startNumberAnim; this fragment writes each frame
        // to tvTotalMonty through onAnimationUpdate.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
        etSearch.addTextChangedListener(this);
        // dp1 is the pixel size of 1dp. At density 3 the search button slides 156px and the search
        // layout is 120px tall. That layout is hidden by pulling its top margin up by its own
        // height, and showSearchAnim adds the height back.
        int dp1 = ViewUtils.DIP2PX(getActivity(), 1);
        requestSearchAnimFrom = dp1 * 52;
        searchLayoutHeight = dp1 * 40;
        searchTopMargin = searchLayoutHeight;
        recyclerLayout = ((ViewGroup.MarginLayoutParams) recycler.getLayoutParams());
        searchLayout = ((ViewGroup.MarginLayoutParams) vSearchLayout.getLayoutParams());
        searchLayout.topMargin -= searchTopMargin;
        requestSearchLayout = ((ViewGroup.MarginLayoutParams) vRequestSearch.getLayoutParams());
        mNoticeHelper = new NoticeHelper(getActivity(), vMsg, mRootView);
        mNoticeHelper.requestHomeNotice();
        this.setTopBg();
    }

    /**
     * With a logged-in user, two requests go out and both replies reach loadSuccess. Without one,
     * an empty list with footer is shown and the refresh indicator is hidden, since no reply will
     * come to hide it.
     */
    private void requestHomeData() {
        User user = getUser();
        if (user != null) {
            String uuid = user.getUuid();
            getNewApi().getHomeInfos(uuid, this);
            getNewApi().getPlatInvestInfos(uuid, this);
        } else {
            mAdapter.setHasFooter();
            mAdapter.notifyDataSetChanged();
            vRefreshIndicator.setVisibility(View.GONE);
        }
    }

    private NoticeHelper mNoticeHelper;
    private boolean forceCloseNotice;
    /**
     * The helper is dropped here, and refreshData checks it for null before requesting notices.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mNoticeHelper != null) {
            mNoticeHelper.clearData();
            mNoticeHelper = null;
        }
    }
    /**
     * Last home summary, read by handlerTodayWaitRefundRedPoint. It is assigned before the null
     * check, so a reply that fails to parse also hides the badge.
     */
    private HomeInfoResult mResultInfo;

    @Override
    public void loadSuccess(String requestCode, String data) {
        // Replies can arrive after the view is gone; the unbinder then sets vCategoryLayout to
        // null, and this check stops writes to released views.
        if (invalidSelf() || vCategoryLayout == null) return;
        if ("getHomeInfos".equals(requestCode)) {
            HomeInfoResult info = HomeInfoResult.parseObject(data, HomeInfoResult.class);
            mResultInfo = info;
            if (info == null) return;
            // A reply that parsed but reports no business success goes to loadFaile with the
            // server's message.
            if (!info.bizSuccess) {
                loadFaile(requestCode, info.errorMsg);
            } else {
                handlerTodayWaitRefundRedPoint();
                List<DetailItem> items = vDetail.getItems();
                DetailItem item = items.get(0);
                item.setValue(info.yesterdayIncome);
                item = items.get(1);
                item.setValue(info.totalRecIncome);
                item = items.get(2);
                item.setValue(info.yearRate);
                // In pass mode the amount is only kept in the tag; tapping the mode switch to
                // reveal later reads the tag and animates it.
                if (!vDetail.isPassMode) {
                    vDetail.invalidate();
                    startNumberAnim(info.totalWaitPricipal);
                } else {
                    tvTotalMonty.setTag(info.totalWaitPricipal);
                }
                tvInvestPlatCount.setText(String.format("在投平台(%s)", info.investPlatCount));
                vRefreshIndicator.setVisibility(View.GONE);
            }
        } else if ("getPlatInvestInfos".equals(requestCode)) {
            InvestPlatInfoResult result = InvestPlatInfoResult.parseObject(data, InvestPlatInfoResult.class);
            mResult = result;
            if (result == null) return;
            // A new list replaces the old one. If the search bar is open, the current query is
            // applied at once instead of showing every platform.
            mAdapter.clearData();
            if (vSearchLayout.getVisibility() == View.VISIBLE) {
                handlerSearch(etSearch.getText().toString());
            } else {
                mAdapter.append(result.invests);
                showEmptyList();
            }
            // Measuring runs once, 600 ms later so the layout is complete. Example: with a top
            // layout bottom of 600 and a bar height of 100, the thresholds become 500, 400 and a
            // height of 100. searchRecyclerMargin is the negative distance from 82dp to the
            // platform count label's top, which pulls the list up under the search bar.
            if (mActionBarHandlerBottom == 0)//如果没有测量位置
                AndroidUtil.runDelayOperator(new Runnable() {
                    @Override
                    public void run() {
                        if (invalidSelf()) return;
                        final View headerView = mLayoutManager.findViewByPosition(0);
                        if (headerView != null) {
                            int layoutTop = vTopLayout.getBottom();
                            int actionBarHeight = vActionBar.getHeight();
                            mActionBarHandlerBottom = layoutTop - actionBarHeight;
                            mActionBarHandlerHeight = actionBarHeight;
                            mActionBarHandlerTop = mActionBarHandlerBottom - actionBarHeight;
                            searchRecyclerMargin = -(tvInvestPlatCount.getTop() - ViewUtils.DIP2PX(getActivity(), 82));
                        }
                    }
                }, 600);
        }
    }

    /**
     * An empty list gets the empty style, which differs in search mode, and a footer; a non-empty
     * list drops the footer. The adapter is notified in both cases.
     */
    private void showEmptyList() {
        if (mAdapter.getList().size() == 0) {
            mAdapter.handlerEmptyStyle(vSearchLayout.getVisibility() == View.VISIBLE);
            mAdapter.setHasFooter();
        } else
            mAdapter.setNoFooter();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the error as a hint anchored on the category view and stops the refresh indicator; it
     * does nothing once the view is unbound.
     */
    @Override
    public void loadFaile(String requestCode, String error) {
        if (vCategoryLayout == null) return;
        HintPopup.showHint(vCategoryLayout, error);
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }
    private ValueAnimator numberAnim;
    private TextView tvTodayNumber;
    private FrameLayout mNumberParentLayout;

    /**
     * The keyboard is hidden before any action. The cancel button and the search button both close
     * an open search bar, but only the search button opens it.
     */
    @OnClick({R.id.setting_menu, R.id.home_cancel_search, R.id.home_request_search, R.id.switch_content_pass_mode, R.id.tally_home_action_bar_layout})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.setting_menu:
                if (requestUserOrLogin() != null)
                    openFragmentLeft(new TallySettingFragment());
                break;
            case R.id.switch_content_pass_mode:
                // The switch's selected state is pass mode: selecting it stops any running
                // count-up and masks the total as "****". Deselecting it replays the amount stored
                // in the tag, and only if that tag is a String.
                boolean isSelected = !v.isSelected();
                v.setSelected(isSelected);
                vDetail.isPassMode = isSelected;
                vDetail.invalidate();
                if (isSelected) {
                    if (numberAnim != null && numberAnim.isRunning())
                        numberAnim.cancel();
                    tvTotalMonty.setText("****");
                } else {
                    Object tag = tvTotalMonty.getTag();
                    if (tag != null && tag instanceof String) {
                        startNumberAnim((String) tag);
                    }
                }
                break;
            case R.id.home_cancel_search:
                if (vSearchLayout.getVisibility() == View.VISIBLE) {
                    etSearch.setText("");
                    clearSearchResult();
                    hideSearchAnim();
                    if (forceCloseNotice) {
                        forceCloseNotice = false;
                        vMsg.showAnim();
                    }
                }
                break;
            // Opening search hides a visible notice and sets forceCloseNotice, so closing search
            // shows that notice again.
            case R.id.home_request_search:
                if (vSearchLayout.getVisibility() == View.VISIBLE) {
                    etSearch.setText("");
                    clearSearchResult();
                    hideSearchAnim();
                    if (forceCloseNotice) {
                        forceCloseNotice = false;
                        vMsg.showAnim();
                    }
                } else {
                    if (vMsg.getVisibility() == View.VISIBLE) {
                        forceCloseNotice = true;
                        vMsg.hideAnim();
                    }
                    showSearchAnim();
                }
                break;
        }
    }

    /**
     * Set for the length of a show or hide of the search bar, and reset only in their end
     * callbacks, so taps during an animation are ignored.
     */
    private boolean isRunEditSearchAnim;

    /**
     * Scrolls the list to the top. After a 300 ms delay it animates the list margin from
     * searchRecyclerMargin back to 0, and the search layout up by its height, together. When they
     * end, it hides the search bar and search button and makes the action bar transparent again.
     */
    void hideSearchAnim() {
        if (isRunEditSearchAnim) return;
        isRunEditSearchAnim = true;
        ViewUtils.hideInputMethod(getActivity(), vSearchLayout);
        showSearchLayout = false;
        recycler.smoothScrollToPosition(0);
        AnimatorSet set = new AnimatorSet();
        // The duration set on the set applies to both child animators.
        set.setDuration(300);
        set.setStartDelay(300);
        ValueAnimator anim = ValueAnimator.ofInt(searchRecyclerMargin, 0).setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (recycler != null) {
                    recyclerLayout.topMargin = (int) valueAnimator.getAnimatedValue();
                    recycler.requestLayout();
                }
            }
        });
        ValueAnimator searchAnim = ValueAnimator.ofInt(searchLayout.topMargin, searchLayout.topMargin - searchTopMargin);
        searchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (vSearchLayout != null) {
                    searchLayout.topMargin = (int) valueAnimator.getAnimatedValue();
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
                if (vSearchLayout != null) {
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

    private ViewGroup.MarginLayoutParams searchLayout;
    int searchLayoutHeight;
    /**
     * Distance the search layout slides, equal to its 40dp height.
     */
    private int searchTopMargin;
    /**
     * Negative top margin given to the list while searching, measured in loadSuccess; it stays 0
     * until that measurement has run.
     */
    int searchRecyclerMargin;
    boolean showSearchLayout;
    private ViewGroup.MarginLayoutParams recyclerLayout;

    /**
     * Makes the action bar opaque and moves the list up at once, without animation. It then slides
     * the search layout down by its height over 300 ms and, at the end, focuses the search box and
     * shows the keyboard.
     */
    void showSearchAnim() {
        if (isRunEditSearchAnim) return;
        isRunEditSearchAnim = true;
        vSearchLayout.setVisibility(View.VISIBLE);
        actionBarColor.setAlpha(255);
        actionBarColor.invalidateSelf();
        showSearchLayout = true;
        recyclerLayout.topMargin = searchRecyclerMargin;
        recycler.requestLayout();
        ValueAnimator searchAnim = ValueAnimator.ofInt(searchLayout.topMargin, searchLayout.topMargin + searchTopMargin).setDuration(300);
        searchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (vSearchLayout != null) {
                    searchLayout.topMargin = (int) valueAnimator.getAnimatedValue();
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
        searchAnim.setDuration(300);
        searchAnim.start();
    }


    /**
     * Any call, with true or false, runs a forced full refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshData(true, true);
    }

    /**
     * force also refreshes the top background and notices. The indicator is shown before the
     * accept check, so a call with accept false leaves it visible. The first call builds the
     * category slots. Later calls re-add the existing views in the order of the current category
     * list.
     */
    void refreshData(boolean force, boolean accept) {
        if (getActivity() == null) return;
        if (force) {
            setTopBg();
            if (mNoticeHelper != null) {
                mNoticeHelper.requestHomeNotice();
            }
        }
        vRefreshIndicator.setVisibility(View.VISIBLE);
        FragmentActivity context = getActivity();
        if (context == null || !accept) return;
        ViewUtils.softInputAdjustPan(getActivity());
        updateUser();
        requestHomeData();
        TallyCategoryManager manager = TallyCategoryManager.getInstance();
        List<TallyCategory> category = manager.getTallyCategorysByID(mAccID);
        int margin;
        if (vCategoryLayout.getChildCount() == 0) {
            int size;
            // Each slot is a quarter of the screen width; on a 1080px screen that is 270px.
            categoryItemWidth = (int) (Constant.Setting.mScreenWidth * 0.25f);
            int drawableWH = ViewUtils.DIP2PX(context, 38);
            int paddingBetween = ViewUtils.DIP2PX(context, 6);
            int textColor = 0xFF3A3A3A;
            int textSize = 11;
            TallyCategory item;
            ImageTextView text;
            size = category.size();
            // The slot count is fixed at MAX_CATEGORYS_SIZE; slots past the category list keep no
            // icon and no text.
            for (int i = 0; MAX_CATEGORYS_SIZE > i; i++) {//总共需要8个空位
                if (size > i)
                    item = category.get(i);
                else
                    item = null;
                text = new ImageTextView(context);
                text.setDrawableWidthHeight(drawableWH, drawableWH);
                if (item != null) {
                    text.setTopImageNoRounde(DrawableUtils.loadAssertImg(getActivity(), item.icon));
                    text.setText(item.name);
                }
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setCompoundDrawablePadding(paddingBetween);
                text.setTextColor(textColor);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                text.setOnClickListener(this);
                // The "今日待收" slot is wrapped in a FrameLayout with a 16dp red count badge on top.
                // It is kept apart from mCategoryViews so the rebuild branch can re-add its
                // wrapper.
                if (item != null && item.name.equals("今日待收")) {
                    FrameLayout layout = new FrameLayout(context);
                    mNumberParentLayout = layout;
                    tvTodayNumber = new TextView(context);
                    tvTodayNumber.setGravity(Gravity.CENTER);
                    tvTodayNumber.setTextColor(Color.WHITE);
                    tvTodayNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tvTodayNumber.setBackgroundResource(R.drawable.red_number_indicator_bg);
                    int textWH = ViewUtils.DIP2PX(context, 16);
                    FrameLayout.LayoutParams linerParams = new FrameLayout.LayoutParams(textWH, textWH);
                    // Example at density 3: width 270, icon 114, badge 48 gives 270 - 78 - 24 -
                    // 6.954 = 161.046, so the margin is 161. That puts the badge's center at
                    // 185px, inside the icon's right part, which ends at 192px. The top margin of
                    // -14 lifts it over the icon.
                    margin = (int) (categoryItemWidth - (categoryItemWidth - drawableWH) / 2 - textWH / 2 - (drawableWH * 0.061f));
                    linerParams.leftMargin = margin;
                    linerParams.topMargin = (int) (-paddingBetween * 0.8f);
                    layout.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    layout.addView(tvTodayNumber, linerParams);
                    tvTodayRecord = text;
                    vCategoryLayout.addView(layout, new LinearLayout.LayoutParams(categoryItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    mCategoryViews.add(text);
                    vCategoryLayout.addView(text, new LinearLayout.LayoutParams(categoryItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        } else {
            // Only as many views as there are categories are re-added, so blank slots from the
            // first build drop out. index counts the non-badge views so each category takes the
            // next reused view.
            vCategoryLayout.removeAllViews();
            int size = category.size();
            int index = 0;
            for (int i = 0; size > i; i++) {
                TallyCategory item = category.get(i);
                final ImageTextView imgTextView;
                if (item.name.equals("今日待收")) {
                    vCategoryLayout.addView(mNumberParentLayout);
                    imgTextView = tvTodayRecord;
                } else {
                    imgTextView = mCategoryViews.get(index);
                    vCategoryLayout.addView(imgTextView);
                    index++;
                }
                imgTextView.setTopImageNoRounde(DrawableUtils.loadAssertImg(getActivity(), item.icon));
                imgTextView.setText(item.name);
            }
        }
        handlerTodayWaitRefundRedPoint();
    }

    /**
     * The badge shows the count only when the last summary reports more than zero; a null summary
     * hides it.
     */
    void handlerTodayWaitRefundRedPoint(){
        if (mResultInfo != null && mResultInfo.todayRefundCount > 0) {
            tvTodayNumber.setVisibility(View.VISIBLE);
            tvTodayNumber.setText(mResultInfo.todayRefundCount + "");
        } else {
            tvTodayNumber.setVisibility(View.GONE);
        }
    }

    private static final int MAX_CATEGORYS_SIZE = 8;
    /**
     * Plain category views in creation order, without the badge slot, reused by the rebuild branch
     * of refreshData.
     */
    ArrayList<ImageTextView> mCategoryViews = new ArrayList<>();
    private ImageTextView tvTodayRecord;

    private int categoryItemWidth;

    /**
     * Opens the platform's statistics page with the tapped row's myplatID and platname.
     */
    @Override
    public void clickItem(InvestPlatInfoResult.Info data, int position) {
        openFragmentLeft(PlatStatisticalFragment.newInstance(data.myplatID, data.platname));
    }

    /**
     * Picks the page from the slot's displayed label, so a label not listed here, or a blank slot,
     * opens nothing. A user must be logged in, or requestUserOrLogin returns null and the tap is
     * dropped.
     */
    @Override
    public void onClick(View view) {
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        if (requestUserOrLogin() == null) return;
        if ("今日待收".equals(text)) {
            openFragmentLeft(new TodayRefundFragment());
        } else if ("回款日历".equals(text)) {
            openFragmentLeft(new MonthRefundFragment());
        } else if ("待收明细".equals(text)) {
            openFragmentLeft(new WaitRefundDetailFragment());
        } else if ("投资记录".equals(text)) {
            openFragmentLeft(new InvestRecordFragment());
        } else if ("分析报表".equals(text)) {
            openFragmentLeft(new AnalyzeFragment());
        } else if ("平台分析".equals(text)) {
            openFragmentLeft(new WaitRefundFragment());
        } else if ("银行流水".equals(text)) {
            openFragmentLeft(new BankMainFragment());
        } else if ("我的平台".equals(text)) {
            openFragmentLeft(new myPlatfromFragment());
        } else if ("记事本".equals(text)) {
            openFragmentLeft(new NoteBookFragment());
        }
    }


    /**
     * Closes any open search and resets every figure to zero. The "0.00" tag means revealing after
     * pass mode shows 0.00, not the old amount. A footer is added only when the adapter has none.
     */
    @Override
    public void logout() {
        if (vSearchLayout.getVisibility() == View.VISIBLE) {
            mResult = null;
            etSearch.setText("");
            hideSearchAnim();
        }
        mAdapter.handlerEmptyStyle(false);
        vSwitchShowMode.setSelected(false);
        tvTotalMonty.setText("0.00");
        tvTotalMonty.setTag("0.00");
        vRequestSearch.setVisibility(View.GONE);
        List<DetailItem> items = vDetail.getItems();
        items.get(0).setValue("0.00");
        items.get(1).setValue("0.00");
        items.get(2).setValue("0.00%");
        tvInvestPlatCount.setText(String.format("在投平台(%d)", 0));
        //重置详情表格模式
        vDetail.isPassMode = false;
        vDetail.invalidate();
        mAdapter.clearData();
        if (!mAdapter.hasFooter) {
            mAdapter.setHasFooter();
            mAdapter.notifyDataSetChanged();
        }
        mResultInfo = null;
        tvTodayNumber.setVisibility(View.GONE);
    }

    /**
     * Refreshes data without the forced top background and notice reload.
     */
    @Override
    public void onRefresh() {
        refreshData(false, true);
    }

    /**
     * Refresh requests are ignored unless the search layout is GONE. With no stored User the login
     * screen opens instead. When invalidSelf is true it still reaches onRefresh, where refreshData
     * returns early without an activity.
     */
    @Override
    public void requestRefresh() {
        if (vSearchLayout.getVisibility() != View.GONE)
            return;
        if (!invalidSelf() && EntityFactory.getEntity(User.class) == null) {
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        } else {
            onRefresh();
        }
    }

    /**
     * Pages the category view forward after 800 ms and back after 2000 ms. Each step is skipped if
     * the fragment is invalid or its root view is not on screen.
     */
    public void showGuideAnim() {
        if (vCategoryLayout == null) return;
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                if (invalidSelf()) return;
                if (mRootView == null || !mRootView.isShown()) return;
                vCategoryLayout.nextPage();
            }
        }, 800);
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                if (invalidSelf()) return;
                if (mRootView == null || !mRootView.isShown()) return;
                vCategoryLayout.prePage();
            }
        }, 2000);
    }

    /**
     * Writes each animated float to the total through NumberFormatUtil; the null check covers
     * frames that run after unbind.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (tvTotalMonty != null)
            tvTotalMonty.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
    }

    /**
     * The raw string is always kept in the tag for a later reveal. Example: "1000" on a visible
     * view animates from 60 to 1000 over 800 ms. A hidden view or a value of zero or below gets
     * the formatted text at once. A string Float.valueOf cannot parse throws, and the catch shows
     * it unformatted.
     */
    private void startNumberAnim(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                tvTotalMonty.setTag(info);
                if (tvTotalMonty.isShown()) {
                    float parseFloat = Float.valueOf(info);
                    if (parseFloat > 0) {
                        numberAnim.setFloatValues(parseFloat * 0.06f, parseFloat);
                        numberAnim.start();
                        return;
                    }
                }
                tvTotalMonty.setText(NumberFormatUtil.format(info));
            } catch (Exception e) {
                tvTotalMonty.setText(info);
            }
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

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Filters on every change to the text, including the reset to "" when search closes.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        handlerSearch(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * A platform matches when its name contains the query, or when its platHeaderChar or
     * pinyinLong starts with it. An empty query therefore matches every platform. Nothing is
     * filtered before the first list reply sets mResult.
     */
    void handlerSearch(String search) {
        if (mResult == null) return;
        List<InvestPlatInfoResult.Info> list = mResult.invests;
        int size = ArraysUtils.getSize(list);
        ArrayList<InvestPlatInfoResult.Info> searchResult = new ArrayList<>();
        for (int i = 0; size > i; i++) {
            InvestPlatInfoResult.Info item = list.get(i);
            if (item.platname.contains(search) ||
                    item.platHeaderChar.startsWith(search) ||
                    item.pinyinLong.startsWith(search)) {
                searchResult.add(item);
            }
        }
        mAdapter.clearData();
        mAdapter.append(searchResult);
        showEmptyList();
    }

    /**
     * Puts the full last list back in the adapter.
     */
    private void clearSearchResult() {
        if (mResult != null) {
            mAdapter.clearThenAppend(mResult.invests);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Horizontal offset in pixels, 52dp, that the search button slides from when shown and to when
     * hidden.
     */
    int requestSearchAnimFrom;
    /**
     * Set while the search button slides in or out; reset only at the end of the slide.
     */
    private boolean isRunSearchViewAnim;
    ViewGroup.MarginLayoutParams requestSearchLayout;

    /**
     * Slides the search button in from the right over 200 ms. It is skipped while a slide runs or
     * when the button is already visible, since the scroll listener calls this on every frame.
     */
    void showRequestSearchAnim() {
        if (isRunSearchViewAnim) return;
        if (vRequestSearch.getVisibility() == View.VISIBLE) return;
        isRunSearchViewAnim = true;
        vRequestSearch.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(vRequestSearch, "translationX", requestSearchAnimFrom, 0).setDuration(200);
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

    /**
     * Slides the search button out to the right over 200 ms and only sets it GONE at the end, so
     * it stays visible during the slide.
     */
    void hideRequestSearchAnim() {
        if (isRunSearchViewAnim) return;
        if (vRequestSearch.getVisibility() == View.GONE) return;
        isRunSearchViewAnim = true;
        ObjectAnimator anim = ObjectAnimator.ofFloat(vRequestSearch, "translationX", 0, requestSearchAnimFrom).setDuration(200);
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

    /**
     * Gives the parent class the header image view.
     */
    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }
}
