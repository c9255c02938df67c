/*
 * Shows the user's fund holdings: a total amount, three profit figures in an InvestDetailView, and
 * a list of positions under a scaling header. setViewData builds the adapter, the detail items,
 * the action-bar fade and the number animator, and the other methods rely on those objects.
 * requestData asks the API for fund home data with this fragment as the callback. loadSuccess
 * stores the result, fills the detail items through handlerResult, animates the total and refills
 * the adapter. Pass mode masks the amounts and keeps the latest total in the TextView's tag so it
 * can be restored; logout resets everything to zero.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HomeFundResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Activity.Tally.BuyFundFragment;
import com.velsanor.app.ui.Adapter.New.FundRecordAdapter;
import com.velsanor.app.ui.Fragment.AccountFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class FundFragment extends AccountFragment implements NewBaseView,
        UserLogout,
        ClickItemListener<HomeFundResult.Fund>, RefreshCallback, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    @Bind(R.id.total_money)
    TextView tvTotalMoney;

    @Bind(R.id.action_bar_layout)
    View vActionBar;

    @Bind(R.id.detail_view)
    InvestDetailView vDetail;

    @Bind(R.id.switch_pass_mode)
    TextView vSwitchShowMode;

    @Bind(R.id.top_layout)
    View vTopLayout;

    @Bind(R.id.internal_progress)
    ProgressBar vRefreshIndicator;

    @Bind(R.id.recycler_id)
    BaseScaleHeaderRecyclerView vRecyclerView;

    /**
     * Background view inside the list header, found in setViewData and handed out through
     * getHeaderBg.
     */
    private View ivHeaderBg;

    /**
     * Set near the end of setViewData. setUserVisibleHint reloads only once this is true, so a
     * visibility change before the views exist does nothing.
     */
    private boolean init;

    private LinearLayoutManager mLayoutManager;
    FundRecordAdapter mAdapter;
    ActionBarAlphaHelper mActionBarAlphaHelper;

    /**
     * With no user there is nothing to fetch, so the spinner is hidden. Otherwise it stays visible
     * until loadSuccess or loadFaile hides it.
     */
    public void requestData() {
        User user = getUser();
        if (user == null) {
            vRefreshIndicator.setVisibility(View.GONE);
        } else {
            vRefreshIndicator.setVisibility(View.VISIBLE);
            getNewApi().getFundHome(user.getUuid(), this);
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_fund);
    }

    @OnClick({
            R.id.add_stock,
            R.id.detail_view,
            R.id.switch_pass_mode
    })
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            // Toggling showPercent swaps the detail labels and values between amounts and rates.
            // handlerResult does nothing until a result has arrived.
            case R.id.detail_view:
                showPercent = !showPercent;
                handlerResult();
                break;
            case R.id.switch_pass_mode:
                // The switch's selected state is the pass-mode flag. The detail view reads
                // isPassMode when it draws, which is why it is invalidated.
                boolean passMode = !view.isSelected();
                view.setSelected(passMode);
                vDetail.isPassMode = passMode;
                vDetail.invalidate();
                if (passMode) {
                    // A running count-up would overwrite the mask on its next frame, so it is
                    // cancelled first.
                    if (numberAnim != null && numberAnim.isRunning()) {
                        numberAnim.cancel();
                    }
                    tvTotalMoney.setText("****");
                } else {
                    // Leaving pass mode restores the total from the tag set by startNumberAnim,
                    // loadSuccess or logout.
                    Object tag = tvTotalMoney.getTag();
                    if (tag != null && tag instanceof String) {
                        startNumberAnim((String) tag);
                    }
                }
                break;

            case R.id.add_stock: {
                // When requestUserOrLogin returns null, the buy screen is not opened.
                User user = requestUserOrLogin();
                if (user == null) {
                    return;
                }
                openFragmentLeft(new BuyFundFragment());
                break;
            }


        }
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Context ctx = getActivity();
        View header = findView(R.id.header);
        ivHeaderBg = header.findViewById(R.id.fund_top_bg);
        setTopBg();
        mAdapter = new FundRecordAdapter(ctx, header, findView(R.id.add_fund_layout));

        mAdapter.setItemClickListener(this);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, ViewUtils.DIP2PX(ctx, 5)).filterBottom().setBgColor(0xFFF5F5F5));
        // Default item params are full width and wrap-content height, so each row spans the list.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // The scaling list also keeps the layout manager, the top layout as its header, that
        // header's height, and this fragment as its RefreshCallback.
        vRecyclerView.layoutManager = mLayoutManager;
        vRecyclerView.headerView = vTopLayout;
        vRecyclerView.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        vRecyclerView.callback = this;
        // The first fetch is issued here, after the adapter is attached, so the result has
        // somewhere to go.
        requestData();
        int size = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(size);
        vDetail.setValueSize(ViewUtils.DIP2PX(getActivity(), 16));
        vDetail.setTableColor(0xFFFFFFFF);
        List<DetailItem> list = new ArrayList<>();
        // Three items whose third arguments 0.34, 0.33 and 0.33 add up to 1. handlerResult and
        // logout address them by index 0 to 2, so this order and count must stay.
        DetailItem items = new DetailItem("持仓盈亏", Color.WHITE, 0.34f);
        list.add(items);

        DetailItem item = new DetailItem("累计盈亏", Color.WHITE, 0.33f);
        list.add(item);

        item = new DetailItem("昨日盈亏", Color.WHITE, 0.33f);
        // The switch icon is 12 dp square. On a screen density of 2 that is 24 px, and 24 / 3 = 8
        // is passed along with the icon.
        size = ViewUtils.DIP2PX(ctx, 12);
        Drawable icon = getResources().getDrawable(R.mipmap.white_switch_icon);
        icon.setBounds(new Rect(0, 0, size, size));
        item.setTableBitmap(icon, size / 3);
        list.add(item);
        vDetail.setItems(list);
        vDetail.drawReverse();
        init = true;
        // The action bar starts with a fund-blue background at alpha 0. ActionBarAlphaHelper
        // receives this same drawable and the layout manager and listens to list scrolling.
        actionBarColor = new ColorDrawable(getResources().getColor(R.color.fund_blue));
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);
        // ofFloat with no values gives an animator whose range startNumberAnim sets before each
        // start. It runs for 800 ms, and this fragment receives each frame and the lifecycle
        // events.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
    }

    /**
     * Rewrites the three detail items from mResult according to showPercent. In pass mode the
     * values are stored but not redrawn, so they appear when the switch lifts the mask and
     * invalidates.
     */
    void handlerResult() {
        if (mResult != null) {
            List<DetailItem> items = vDetail.getItems();

            if (showPercent) {
                items.get(0).setTable("持仓盈亏率");
                items.get(1).setTable("累计盈亏率");
                items.get(2).setTable("昨日盈亏率");
                items.get(0).setValue(mResult.profitPCT);
                items.get(1).setValue(mResult.totalProfitPCT);
                items.get(2).setValue(mResult.yestdayProfitPCT);
            } else {
                items.get(0).setValue(mResult.profit);
                items.get(1).setValue(mResult.totalProfit);
                items.get(2).setValue(mResult.yestdayProfit);
                items.get(0).setTable("持仓盈亏");
                items.get(1).setTable("累计盈亏");
                items.get(2).setTable("昨日盈亏");
            }
            if (!vDetail.isPassMode) {
                vDetail.invalidate();
            }
        }
    }

    /**
     * Last successful fund home result; null before the first load and after logout.
     */
    private HomeFundResult mResult;

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void loadSuccess(String type, String json) {
        // Returns early when the views have been unbound or the fragment is no longer valid,
        // because the callback can arrive after the screen is gone.
        if (vRecyclerView == null
                || invalidSelf()) {
            return;
        }
        if ("getFundHome".equals(type)) {
            HomeFundResult result = HomeFundResult.parseObject(json, HomeFundResult.class);
            if (result == null) {
                vRefreshIndicator.setVisibility(View.GONE);
                return;
            }
            if (result.bizSuccess) {
                mResult = result;
                handlerResult();
                // In pass mode the total is only stored in the tag, so the mask stays on screen.
                if (!vDetail.isPassMode) {
                    startNumberAnim(result.cost);
                } else {
                    tvTotalMoney.setTag(result.cost);
                }
                mAdapter.clearData();
                mAdapter.append(result.appFundPositionList);
                // A bottom of 0 means the fade range has not been measured yet. The measurement
                // waits 600 ms so the header has been laid out.
                if (mActionBarAlphaHelper.bottom == 0) {
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            if (!invalidSelf()) {
                                View headerView = mLayoutManager.findViewByPosition(0);
                                if (headerView != null) {
                                    int bottom = vTopLayout.getBottom();
                                    int h = vActionBar.getHeight();
                                    // The fade range ends where the action bar's bottom meets the
                                    // top layout's bottom and starts one bar height earlier. For
                                    // example, a top-layout bottom of 600 and a bar height of 120
                                    // give bottom 480 and top 360.
                                    mActionBarAlphaHelper.bottom = bottom - h;
                                    mActionBarAlphaHelper.height = h;
                                    mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - h;
                                }
                            }
                        }
                    }, 600);
                }
                vRefreshIndicator.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                // A business failure is reported with the server's error message through
                // loadFaile.
                loadFaile(type, result.errorMsg);
            }
        }
        // Reached for every request type as well as after success or business failure, so the
        // spinner never stays on.
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void loadFaile(String type, String json) {
        if (vRecyclerView == null
                || invalidSelf()) {
            return;
        }
        HintPopup.showHint(vRecyclerView, json);
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(HomeFundResult.Fund bean, int position) {
        openFragmentLeft(FundDetailFragment.newInstance(bean.ifundID));
    }

    /**
     * Each time the page becomes visible after setup, the user is refreshed, the data is reloaded
     * and the top background is reapplied.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (init && isVisibleToUser) {
            updateUser();
            requestData();
            setTopBg();
        }
    }

    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    /**
     * Returns the screen to a logged-out state. Pass mode is turned off, the result is dropped and
     * a running count-up is cancelled. The total and its tag become 0.00, so leaving pass mode
     * later shows zero, and the third item shows 0.00%.
     */
    @Override
    public void logout() {
        vSwitchShowMode.setSelected(false);
        mResult = null;
        if (numberAnim != null && numberAnim.isRunning()) {
            numberAnim.cancel();
        }
        tvTotalMoney.setTag("0.00");
        tvTotalMoney.setText("0.00");
        List<DetailItem> items = vDetail.getItems();
        items.get(0).setValue("0.00");
        items.get(1).setValue("0.00");
        items.get(2).setValue("0.00%");
        vDetail.isPassMode = false;
        vDetail.invalidate();
        mAdapter.clearData();
        mAdapter.setHasFooter();
        mAdapter.notifyDataSetChanged();
    }

    private ColorDrawable actionBarColor;

    private ValueAnimator numberAnim;

    /**
     * False shows amounts and true shows rates; tapping the detail view toggles it.
     */
    private boolean showPercent;

    /**
     * When a User entity is stored, or when the fragment is invalid, this goes through
     * setUserVisibleHint(true), which reloads only if init is set. Otherwise the login screen
     * opens.
     */
    @Override
    public void requestRefresh() {
        if (invalidSelf()
                || EntityFactory.getEntity(User.class) != null) {
            setUserVisibleHint(true);
        } else {
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        }
    }

    /**
     * Shows a total given as a string, and empty input is ignored. If the view is hidden, or the
     * value is not above zero, the formatted value is shown at once; !(v > 0) also sends NaN down
     * this path. Otherwise the number counts up from 6% of its value, so 1000 animates from 60 to
     * 1000. If parsing throws, the raw text is shown and the tag is left unchanged.
     */
    private void startNumberAnim(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            if (!tvTotalMoney.isShown() || !(Float.valueOf(value) > 0)) {
                tvTotalMoney.setTag(value);
                tvTotalMoney.setText(NumberFormatUtil.format(value));
            } else {
                tvTotalMoney.setTag(value);
                numberAnim.setFloatValues(Float.valueOf(value) * 0.06f, Float.valueOf(value));
                numberAnim.start();
            }
        } catch (Exception e) {
            tvTotalMoney.setText(value);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The check covers frames that arrive after unbind has cleared the field.
        if (tvTotalMoney != null) {
            tvTotalMoney.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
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
}
