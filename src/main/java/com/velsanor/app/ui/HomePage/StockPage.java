/*
 * Shows the signed-in user's stock holdings as a home page. setViewData builds the list, the
 * summary table, the action bar fade and the number animation, then requestData asks the API for
 * holdings with this page as the callback. loadSuccess stores the parsed StockResult, fills the
 * three-column profit summary through handlerResult, animates or masks the total value, and
 * refills the adapter sorted by the index last chosen in the SortView. click handles the header
 * buttons, including a persisted pass mode that masks amounts. setUserVisibleHint reloads the data
 * whenever the page becomes visible after setup.
 */
package com.velsanor.app.ui.HomePage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.StockResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.ui.Activity.Tally.AddStockFragment;
import com.velsanor.app.ui.Adapter.New.StockRecordAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.StockDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.StockRecordFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.ui.widget.view.SortView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StockPage extends HomePage implements NewBaseView, ClickItemListener<StockResult.Stock>,
        RefreshCallback, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener,
        SortView.changeSoft, Comparator<StockResult.Stock> {

    /**
     * Without a user nothing is requested and the spinner is hidden; otherwise the spinner stays
     * visible until loadSuccess or loadFaile hides it.
     */
    public void requestData() {
        User u = getUser();
        if (u == null) vRefreshIndicator.setVisibility(View.GONE);
        else {
            vRefreshIndicator.setVisibility(View.VISIBLE);
            getNewApi().getStockHome(u.getUuid(), this);
        }
    }

    @OnClick({R.id.add_stock, R.id.detail_view, R.id.to_history,
            R.id.switch_pass_mode, R.id.soft_layout})
    public void click(View view) {
        switch (view.getId()){
            case R.id.detail_view:
                // Flips between rates and amounts in the three summary columns; handlerResult does
                // nothing until a result has loaded.
                showPercent = !showPercent;
                handlerResult();
                break;
            case R.id.to_history:
                if ( requestUserOrLogin() != null)
                    openFragmentLeft(new StockRecordFragment());
                break;
            case R.id.switch_pass_mode:
                // The button's selected state is the pass-mode flag, saved per account so
                // setViewData can restore it.
                boolean slt = !view.isSelected();
                view.setSelected(slt);
                AccountBookHelper.getInstance().setP2pPassMode(mAccID, slt);
                vDetail.isPassMode = slt;
                vDetail.invalidate();
                if (slt) {
                    // A running count-up would overwrite the mask on its next frame, so it is
                    // cancelled first.
                    if (null != numberAnim && numberAnim.isRunning())
                        numberAnim.cancel();
                    tvTotalMoney.setText("****");
                }
                else {
                    // Unmasking replays the last total, which startNumberAnim or loadSuccess
                    // stored in the text view's tag; with no tag the total shows 0.00.
                    Object tag;
                    if ( null != (tag = tvTotalMoney.getTag())
                            && tag instanceof String) {
                        startNumberAnim((String)tag);
                    } else tvTotalMoney.setText("0.00");
                }
                break;
            case R.id.add_stock:
                if ( requestUserOrLogin() != null)
                    openFragmentLeft(new AddStockFragment());
                analyzeUtil.analyze(getActivity(), "192");
                break;
            case R.id.soft_layout:
                // The whole sort row forwards its tap to the SortView, which then reports the new
                // index through changeSoft.
                vSort.callOnClick();
                break;
        }
    }

    /**
     * Package-visible so StockPage$$ViewBinder can assign these fields.
     */
    @Bind(R.id.total_money)  TextView tvTotalMoney;
    @Bind(R.id.action_bar_layout)   View vActionBar;
    @Bind(R.id.detail_view) InvestDetailView vDetail;
    @Bind(R.id.switch_pass_mode) TextView vSwitchShowMode;
    @Bind(R.id.top_layout)  View vTopLayout;
    @Bind(R.id.internal_progress)   ProgressBar vRefreshIndicator;
    @Bind(R.id.recycler_id) ScaleHeaderRecyclerView vRecyclerView;
    @Bind(R.id.sort)    SortView vSort;

    private View ivHeaderBg;

    StockRecordAdapter mAdapter;
    @Override
    public void setViewData() {
        final Context ctx = getActivity();
        View header = findView(R.id.header);
        ivHeaderBg = header.findViewById(R.id.stock_top_bg);

        // The adapter receives the header and the add-stock layout along with the stock rows.
        mAdapter = new StockRecordAdapter(ctx, header, findView(R.id.add_stock_layout));
        mAdapter.setItemClickListener(this);

        vRecyclerView.addItemDecoration(new RecyclerDivider(
                ctx, 1).filterBottom().setBgColor(0x88cccccc));

        final int marginLeft = ViewUtils.DIP2PX(ctx, 16),
                marginRight = ViewUtils.DIP2PX(ctx, 10),
                marginTop = ViewUtils.DIP2PX(ctx, 8);
        // Items added without their own layout params get full width, 8dp above and below, 16dp on
        // the left and 10dp on the right.
        mLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams p =
                        new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.topMargin = marginTop;
                p.bottomMargin = marginTop;
                p.leftMargin = marginLeft;
                p.rightMargin = marginRight;
                return p;
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // The list also keeps the header background, the header height and this page as its
        // RefreshCallback, so its refresh reaches requestRefresh.
        vRecyclerView.layoutManager = mLayoutManager;
        vRecyclerView.headerView = ivHeaderBg;
        vRecyclerView.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        vRecyclerView.callback = this;

        // Requested before the summary items exist; handlerResult later reads items 0 to 2, so
        // exactly three items must be set.
        requestData();

        int table_size = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(table_size);
        int value_size = ViewUtils.DIP2PX(getActivity(), 16);
        vDetail.setValueSize(value_size);
        vDetail.setTableColor(0xffffffff);
        List<DetailItem> items = new ArrayList<>();
        items.add(new DetailItem("当日盈亏", 0xffffffff, 0.34f));
        items.add(new DetailItem("持仓盈亏", 0xffffffff, 0.33f));
        DetailItem item = new DetailItem("累计盈亏", 0xffffffff, 0.33f);
        int iconSize = ViewUtils.DIP2PX(ctx, 12);
        Drawable d = getResources().getDrawable(R.mipmap.white_switch_icon);
        d.setBounds(new Rect(0, 0, iconSize, iconSize));
        // Only the third column carries the switch icon, drawn as a square iconSize pixels wide.
        item.setTableBitmap(d, iconSize/3);
        items.add(item);
        vDetail.setItems(items);
        vDetail.drawReverse();
        // From here on setUserVisibleHint reloads data.
        init = true;
        // The action bar starts fully transparent; the scroll listener registered below is given
        // this drawable.
        actionBarColor = new ColorDrawable(0xffd0402d);
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);

        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);

        // Created without values; startNumberAnim supplies the start and end on each run.
        numberAnim = ValueAnimator.ofFloat().setDuration(800L);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);

        vSort.setBgs(new int[]{R.mipmap.red_soft_1, R.mipmap.red_soft_2, R.mipmap.red_soft_3});
        vSort.mSoftListener = this;

        // Restores the saved pass mode so the total and table start masked.
        if ( AccountBookHelper.getInstance().p2pPassMode(mAccID) ) {
            vDetail.isPassMode = true;
            tvTotalMoney.setText("****");
            vSwitchShowMode.setSelected(true);
        }
    }

    private ValueAnimator numberAnim;
    /**
     * true显示百分比，false显示数据值
     */
    private boolean showPercent;
    /**
     * Rewrites the labels and values of the three summary items from mResult, using rates when
     * showPercent is set and amounts otherwise. In pass mode it skips the redraw.
     */
    void handlerResult() {
        if ( mResult != null ) {
            List<DetailItem> items = vDetail.getItems();
            if ( showPercent ) {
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
            if (!vDetail.isPassMode) vDetail.invalidate();
        }
    }

    private StockResult mResult;
    private boolean init;

    @Override
    public void loadSuccess(String name, String msg) {
        // A null list means the views were unbound, so late responses are dropped.
        if (vRecyclerView == null || invalidSelf()) return;
        if ("getStockHome".equals(name) ) {
            StockResult r = StockResult.parseObject(msg, StockResult.class);
            if (r == null) return;
            if ( r.bizSuccess ) {
                mResult = r;
                handlerResult();
                // In pass mode the total is only stored in the tag, so it can be animated when the
                // user unmasks it.
                if ( vDetail.isPassMode )
                    tvTotalMoney.setTag(r.totalMarketValue);
                else startNumberAnim(r.totalMarketValue);
                mAdapter.clearData();
                mAdapter.append(r.appStockList);
                // Reapplies the current sort index, so a refresh keeps the user's chosen order.
                sortData();
                // The fade bounds are measured once, 600 ms later, after layout. For example, a
                // top layout bottom of 600 and a bar height of 150 give bottom 450 and top 300. If
                // the first row is not laid out yet, bottom stays 0 and the next successful load
                // measures again.
                if (mActionBarAlphaHelper.bottom == 0)
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            if (invalidSelf()) return;
                            View v = mLayoutManager.findViewByPosition(0);
                            if ( v != null) {
                                int b = vTopLayout.getBottom();
                                int h = vActionBar.getHeight();
                                mActionBarAlphaHelper.bottom = b - h;
                                mActionBarAlphaHelper.height = h;
                                mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - h;
                            }
                        }
                    }, 600);
                vRefreshIndicator.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else loadFaile(name, r.errorMsg);
        }
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void loadFaile(String name, String msg) {
        if (vRecyclerView == null || invalidSelf()) return;
        vRefreshIndicator.setVisibility(View.GONE);
        // Every failure message gets a popup except this exact network-error text.
        if ( !"网络异常".equals(msg) )
            HintPopup.showHint(vRecyclerView, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(StockResult.Stock stock, int pos) {
        // Each row opens its detail page by the stock's position id.
        openFragmentLeft(StockDetailFragment.newInstance(stock.stockPositionID));
    }

    @Override
    public int getContentID() {
        return R.layout.fragment_stock;
    }

    public StockPage(Context context) {
        this(context, null);
    }

    public StockPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void jumpAddTally() {
        // Unlike the add_stock button, this path opens the form without checking for a login.
        openFragmentLeft(new AddStockFragment());
        analyzeUtil.analyze(getActivity(), "200");
    }

    ActionBarAlphaHelper mActionBarAlphaHelper;
    private ColorDrawable actionBarColor;
    @Override
    public void setUserVisibleHint(){
        super.setUserVisibleHint();
        // Before setViewData has run the views are not prepared, so nothing is reloaded.
        if ( init ) {
            updateUser();
            requestData();
            setTopBg();
        }
    }

    @Override
    public void requestRefresh() {
        // Login opens only while the page is valid and no User entity is cached; otherwise
        // setUserVisibleHint runs, which reloads once init is set.
        if ( !invalidSelf() && EntityFactory.getEntity(User.class) == null ) UserHelper.openLogin(getActivity());
        else {
            setUserVisibleHint();
        }
    }
    private LinearLayoutManager mLayoutManager;

    /**
     * Empty input leaves the text and tag unchanged. The tag always keeps the raw string for
     * unmasking. A hidden view or a value that is not above zero is formatted directly. Otherwise
     * the text counts up from 6% of the value over 800 ms, for example "1000" runs from 60 to
     * 1000. Text that does not parse is shown as given.
     */
    private void startNumberAnim(String number) {
        if ( !TextUtils.isEmpty(number) ) {
            tvTotalMoney.setTag(number);
            try {
                if (!tvTotalMoney.isShown() || !(Float.valueOf(number) > 0f) )
                    tvTotalMoney.setText( NumberFormatUtil.format(number) );
                else {
                    float value = Float.valueOf(number);
                    numberAnim.setFloatValues(value*0.06f, value);
                    numberAnim.start();
                }
            } catch (Exception e){
                tvTotalMoney.setText(number);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames can still arrive after unbind has nulled the field.
        if (tvTotalMoney != null)
            tvTotalMoney.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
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
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    /**
     * Stores the chosen index for compare and re-sorts the current rows at once.
     */
    @Override
    public boolean changeSoft(SortView view, int index) {
        realIndex = index;
        sortData();return true;
    }

    private int realIndex;

    /**
     * Sorts the list returned by the adapter in place with compare, then redraws.
     */
    void sortData(){
        Collections.sort(mAdapter.getList(), this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int compare(StockResult.Stock lhs, StockResult.Stock rhs) {
        switch (realIndex){
            case 0: case 3: return lhs.defaultOrder > rhs.defaultOrder ? 1 : (lhs.defaultOrder == rhs.defaultOrder ? 0 : -1);
            case 1: return lhs.marketDesc > rhs.marketDesc ? 1 : (lhs.marketDesc == rhs.marketDesc ? 0 : -1);
            case 2: return lhs.marketAsc > rhs.marketAsc ? 1 : (lhs.marketAsc == rhs.marketAsc ? 0 : -1);
            case 4: return lhs.descOrder > rhs.descOrder ? 1 : (lhs.descOrder == rhs.descOrder ? 0 : -1);
            case 5: return lhs.ascOrder > rhs.ascOrder ? 1 : (lhs.ascOrder == rhs.ascOrder ? 0 : -1);
            default: return 0;
        }
    }
}
