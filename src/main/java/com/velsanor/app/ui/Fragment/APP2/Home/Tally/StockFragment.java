/*
 * Shows a stock-holdings page: a total market value that counts up, a three-column profit/loss
 * strip that switches between amounts and rates, and a list of holdings that can be sorted.
 * setViewData builds the adapter, layout manager, detail items, action-bar fade and number
 * animator, and then requestData calls getStockHome with this fragment as the callback.
 * loadSuccess parses the result into mResult. handlerResult fills the strip from it,
 * startNumberAnim drives the total, and the list is replaced and re-sorted by compare using
 * realIndex. In pass mode the amounts are masked, and the tag on tvTotalMoney keeps the last raw
 * total so it can be shown again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import com.velsanor.app.entity.StockResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Activity.Tally.AddStockFragment;
import com.velsanor.app.ui.Adapter.New.StockRecordAdapter;
import com.velsanor.app.ui.Fragment.AccountFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.ui.widget.view.SortView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockFragment extends AccountFragment
        implements NewBaseView, UserLogout, ClickItemListener<StockResult.Stock>, RefreshCallback,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, SortView.changeSoft, Comparator<StockResult.Stock> {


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
    ScaleHeaderRecyclerView vRecyclerView;

    @Bind(R.id.sort)
    SortView vSort;

    /**
     * Set in setViewData from the header view and returned by getHeaderBg. It is null before that.
     */
    private View ivHeaderBg;

    StockRecordAdapter mAdapter;

    /**
     * Becomes true only at the end of setViewData. setUserVisibleHint checks it so that visibility
     * changes before the views are set up do not reload anything.
     */
    private boolean init;

    /**
     * Flipped by tapping the detail view. When true, handlerResult shows the three rate fields
     * instead of the amounts.
     */
    private boolean showPercent;

    ActionBarAlphaHelper mActionBarAlphaHelper;

    private ColorDrawable actionBarColor;

    /**
     * The fragment listens to its updates and writes each animated value into tvTotalMoney.
     */
    private ValueAnimator numberAnim;

    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    /**
     * The last successful result. It is null before the first load and after logout, and
     * handlerResult does nothing while it is null.
     */
    private StockResult mResult;

    private LinearLayoutManager layoutManager;

    /**
     * With no user it only hides the spinner. Otherwise the request's outcome comes back through
     * loadSuccess or loadFaile under the "getStockHome" tag.
     */
    public void requestData() {
        User user = getUser();
        if (user == null) {
            vRefreshIndicator.setVisibility(View.GONE);
            return;
        }
        vRefreshIndicator.setVisibility(View.VISIBLE);
        getNewApi().getStockHome(
                user.getUuid(), this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_stock);
    }

    /**
     * One handler serves all four ids and dispatches on the tapped view's id.
     */
    @OnClick(value = {R.id.detail_view, R.id.switch_pass_mode, R.id.add_stock, R.id.soft_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.soft_layout:
                // A tap anywhere on the sort row is passed on to the sort view's own click.
                vSort.callOnClick();
                break;
            case R.id.add_stock:
                // AddStockFragment opens only when requestUserOrLogin returns a user.
                if (requestUserOrLogin() != null) {
                    openFragmentLeft(new AddStockFragment());
                }
                break;
            case R.id.detail_view:
                showPercent = !showPercent;
                handlerResult();
                break;
            case R.id.switch_pass_mode:
                // Toggle hiding of the amounts
                vDetail.isPassMode = !(v.isSelected());
                v.setSelected(vDetail.isPassMode);
                vDetail.invalidate();
                if (vDetail.isPassMode) {
                    // A running count-up would keep writing numbers over the mask, so it is
                    // cancelled first.
                    if (numberAnim != null && numberAnim.isRunning()) {
                        numberAnim.cancel();
                    }
                    tvTotalMoney.setText("****");
                } else {
                    // The tag holds the last raw total, set by startNumberAnim, by loadSuccess in
                    // pass mode, or by logout, so unmasking replays the count-up from it.
                    Object data = tvTotalMoney.getTag();
                    if (data != null && data instanceof String) {
                        startNumberAnim((String) data);
                    }
                }
                break;
        }
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Context context = getActivity();
        View headerView = findView(R.id.header);
        ivHeaderBg = headerView.findViewById(R.id.stock_top_bg);
        setTopBg();
        // The header view and the add-stock layout are handed to the adapter together with the
        // list data.
        mAdapter = new StockRecordAdapter(context, headerView, findView(R.id.add_stock_layout));
        mAdapter.setItemClickListener(this);

        vRecyclerView.addItemDecoration(new RecyclerDivider(context, 1).filterBottom().setBgColor(0x88cccccc));

        // Margins are converted from dp to pixels once and captured by the layout manager below.
        final int marginLeft = ViewUtils.DIP2PX(context, 16);
        final int marginRight = ViewUtils.DIP2PX(context, 10);
        final int marginTop = ViewUtils.DIP2PX(context, 8);
        // Overriding the default layout params gives every list row these margins, for example 16
        // dp on the left and 8 dp above and below.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams leLp = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                leLp.topMargin = marginTop;
                leLp.bottomMargin = marginTop;
                leLp.leftMargin = marginLeft;
                leLp.rightMargin = marginRight;
                return leLp;
            }
        };
        vRecyclerView.setLayoutManager(layoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // The scaling recycler view gets the layout manager, the header to scale, its height and
        // this fragment as refresh callback, which calls requestRefresh.
        vRecyclerView.layoutManager = layoutManager;
        vRecyclerView.headerView = vTopLayout;
        vRecyclerView.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        vRecyclerView.callback = this;

        requestData();
        int size = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(size);
        size = ViewUtils.DIP2PX(getActivity(), 16);
        vDetail.setValueSize(size);
        vDetail.setTableColor(0xffffffff);
        List<DetailItem> items = new ArrayList<>();
        // Three columns with fractions .34, .33 and .33, which add up to 1.00. Only the third gets
        // the switch icon.
        DetailItem detailItem = new DetailItem("当日盈亏", 0xffffffff, .34f);
        items.add(detailItem);
        detailItem = new DetailItem("持仓盈亏", 0xffffffff, .33f);
        items.add(detailItem);
        detailItem = new DetailItem("累计盈亏", 0xffffffff, .33f);
        // At a screen density of 3 the icon is 36 px square, and 36 / 3 = 12 is passed along with
        // it.
        int iconSize = ViewUtils.DIP2PX(context, 12);
        Drawable drawable = getResources().getDrawable(R.mipmap.white_switch_icon);
        drawable.setBounds(new Rect(0, 0, iconSize, iconSize));
        detailItem.setTableBitmap(drawable, iconSize / 3);
        items.add(detailItem);
        vDetail.setItems(items);
        vDetail.drawReverse();
        init = true;
        // The action bar starts fully transparent. The same drawable goes to the alpha helper,
        // which is added as a scroll listener.
        actionBarColor = new ColorDrawable(0xffd0402d);
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = layoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);
        // The animator starts with no values. startNumberAnim sets the range before each start.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
        vSort.setBgs(new int[]{R.mipmap.red_soft_1, R.mipmap.red_soft_2, R.mipmap.red_soft_3});
        vSort.mSoftListener = this;
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    /**
     * Rewrites the labels and values of items 0 to 2 in place, so it relies on the three items
     * built in setViewData. In pass mode the values are stored but no redraw is asked for.
     */
    void handlerResult() {
        if (mResult != null) {
            List<DetailItem> items = vDetail.getItems();
            if (showPercent) {
                items.get(0).setTable("当日盈亏率");
                items.get(1).setTable("持仓盈亏率");
                items.get(2).setTable("累计盈亏率");
                items.get(0).setValue(mResult.dailyFloatRate);
                items.get(1).setValue(mResult.holdFloatRate);
                items.get(2).setValue(mResult.totalFloatRate);
            } else {
                items.get(0).setTable("当日盈亏");
                items.get(1).setTable("持仓盈亏");
                items.get(2).setTable("累计盈亏");
                items.get(0).setValue(mResult.dailyFloat);
                items.get(1).setValue(mResult.holdFloat);
                items.get(2).setValue(mResult.totalFloat);
            }
            if (!vDetail.isPassMode) {
                vDetail.invalidate();
            }
        }
    }

    @Override
    public void loadSuccess(String tag, String result) {
        // The response can arrive after the views are unbound or the fragment is no longer valid,
        // and then nothing is touched.
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        if ("getStockHome".equals(tag)) {
            StockResult stockResult = StockResult.parseObject(result, StockResult.class);
            if (stockResult == null) {
                vRefreshIndicator.setVisibility(View.GONE);
                return;
            }
            // A parsed result without business success passes its error message to loadFaile,
            // which shows it as a hint.
            if (stockResult.bizSuccess) {
                mResult = stockResult;
                handlerResult();
                if (!vDetail.isPassMode) {
                    startNumberAnim(stockResult.totalMarketValue);
                } else {
                    // In pass mode the total is only stored, so unmasking can animate it later.
                    tvTotalMoney.setTag(stockResult.totalMarketValue);
                }
                // The list is replaced as a whole, and sortData then applies the current sort mode
                // to the new rows.
                mAdapter.clearData();
                mAdapter.append(stockResult.appStockList);
                sortData();
                // A bottom of 0 means the helper has no measurements yet. After 600 ms they are
                // read from the laid-out views. For example, a top layout bottom of 600 and an
                // action bar height of 150 give bottom 450 and top 300. If the first row is not
                // laid out yet, the values stay 0 and are tried again on the next load.
                if (mActionBarAlphaHelper.bottom == 0) {
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            if (invalidSelf()) {
                                return;
                            }
                            View v = layoutManager.findViewByPosition(0);
                            if (v != null) {
                                int bottom = vTopLayout.getBottom();
                                int height = vActionBar.getHeight();
                                mActionBarAlphaHelper.bottom = bottom - height;
                                mActionBarAlphaHelper.height = height;
                                mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - height;
                            }
                        }
                    }, 600);
                }
                vRefreshIndicator.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else {
                loadFaile(tag, stockResult.errorMsg);
            }
        }
        // Reached by every response that passes the guard, including other tags, so the spinner
        // never stays on.
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void loadFaile(String tag, String why) {
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        // The hint is anchored to the list view.
        HintPopup.showHint(vRecyclerView, why);
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    /**
     * The sort mode chosen in the sort view. It is 0 until the first change and selects the field
     * used by compare.
     */
    private int realIndex;

    @Override
    public void clickItem(StockResult.Stock customBean, int index) {
        StockDetailFragment fragment = StockDetailFragment.newInstance(
                customBean.stockPositionID);
        openFragmentLeft(fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after setup, it reloads the user, the data and the
        // top background.
        if (init && isVisibleToUser) {
            updateUser();
            requestData();
            setTopBg();
        }
    }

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

    @Override
    public void requestRefresh() {
        // When the fragment is invalid or a user entity exists, it takes the visibility refresh
        // path. That path itself does nothing until init is true. Otherwise it opens the login
        // screen.
        if (invalidSelf() || EntityFactory.getEntity(User.class) != null) {
            setUserVisibleHint(true);
            return;
        }
        UserHelper.openLogin((BaseAppCompatActivity) getActivity());
    }

    private void startNumberAnim(String data) {
        // Null or empty totals are ignored and the current text stays as it is.
        if (!TextUtils.isEmpty(data)) {
            try {
                tvTotalMoney.setTag(data);
                // When the text view is not on screen, the number is formatted straight into it
                // without animating.
                if (!tvTotalMoney.isShown()) {
                    tvTotalMoney.setText(NumberFormatUtil.format(data));
                    return;
                }
                float d = Float.valueOf(data);
                if (d > 0) {
                    // Counts up from 6% of the value over 800 ms. For "1000" the text runs from 60
                    // to 1000.
                    numberAnim.setFloatValues(.06f * d, d);
                    numberAnim.start();
                } else {
                    tvTotalMoney.setText(NumberFormatUtil.format(data));
                }
            } catch (Exception e) {
                // A string that does not parse as a float is shown as it is.
                tvTotalMoney.setText(data);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Animation updates can still arrive after unbind has nulled the field.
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

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean changeSoft(SortView sortView, int index) {
        // Stores the chosen mode and re-sorts the current rows straight away.
        realIndex = index;
        sortData();
        return true;
    }

    void sortData() {
        // Sorts the adapter's own list in place. Collections.sort is stable, so rows that compare
        // equal keep their order.
        Collections.sort(mAdapter.getList(), this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int compare(StockResult.Stock lhs, StockResult.Stock rhs) {
        int index = 0;
        switch (realIndex) {
            case 0:
            case 3: {
                index = lhs.defaultOrder > rhs.defaultOrder ? 1 :
                        lhs.defaultOrder == rhs.defaultOrder ? 0 : -1;
                break;
            }
            case 1: {
                index = lhs.marketDesc > rhs.marketDesc ? 1 :
                        lhs.marketDesc == rhs.marketDesc ? 0 : -1;
                break;
            }
            case 2: {
                index = lhs.marketAsc > rhs.marketAsc ? 1 :
                        lhs.marketAsc == rhs.marketAsc ? 0 : -1;
                break;
            }
            case 4: {
                index = lhs.descOrder > rhs.descOrder ? 1 :
                        lhs.descOrder == rhs.descOrder ? 0 : -1;
                break;
            }
            case 5: {
                index = lhs.ascOrder > rhs.ascOrder ? 1 :
                        lhs.ascOrder == rhs.ascOrder ? 0 : -1;
                break;
            }
        }
        return index;
    }
}
