/*
 * Shows one fund holding: a header with name, code, cost and two three-column detail tables, above
 * a paged list of the fund's trades. setViewData reads the fund id from the arguments, builds the
 * adapter and both tables, then calls onRefresh. loadListData asks getFundDetail for each page,
 * and loadSuccess fills the list and tables from the reply. Taps go to click, and two flows reuse
 * the same confirmation callback: deleting the whole holding (isRequestDelectRecord true) or
 * deleting one trade (false, trade in mOperatorEntity). On a successful change the fragment
 * reloads or closes itself.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.FundDetailResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Activity.Tally.FundPageAct;
import com.velsanor.app.ui.Adapter.New.FundDetailAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment handles four callback roles itself: API replies (loadSuccess/loadFaile), list row
 * taps (clickItem), confirm/cancel on HintPopup, and action sheet buttons.
 */
public class FundDetailFragment extends RecyclerSimpleFragment<FundDetailAdapter> implements NewBaseView, ClickItemListener<FundDetailResult.FundTrade>, SubmitCancelListener, ActionSheetPopup.clickItemListener {
    @Bind(R.id.total_money)
    TextView tvTotalMoney;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.stock_code)
    TextView tvCode;
    @Bind(R.id.detail_view1)
    InvestDetailView vDetail1;
    @Bind(R.id.detail_view2)
    InvestDetailView vDetail2;

    /**
     * Fund id taken from the "fundID" argument and sent with every detail, delete and profit-type
     * request.
     */
    private String mFundID;
    /**
     * Selects which of two label/value sets handlerDetailInfo writes into the tables; each tap on
     * either table flips it.
     */
    private boolean showPercent;
    /**
     * Version token from the last successful detail reply, sent back when loading later pages.
     */
    String version;

    private FundDetailResult mResult;
    /**
     * Trade the user last opened from the list; cleared by buy/sell. It is the target of a
     * single-trade delete and of the removal in setUserVisibleHint.
     */
    private FundDetailResult.FundTrade mOperatorEntity;
    /**
     * Chooses what submitListener deletes once the user confirms: true means the whole holding,
     * false means the trade in mOperatorEntity.
     */
    private boolean isRequestDelectRecord;
    private ActionSheetPopup mPopup;


    @Override
    public void loadListData() {
        // A refresh sends an empty version and later pages send the stored one, so paging runs
        // against the version the first page returned.
        getNewApi().getFundDetail(getUser().getUuid(), mFundID, isRefresh() ? "" : version, getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        setSimplePage();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFundID = bundle.getString("fundID");
        }
        Context ctx = getActivity();
        // Sizes the touch overlay to the middle third of the screen, matching the 0.33/0.34/0.33
        // widths given to the items below. For a 1080px screen the margin is (int)356.4 = 356 and
        // the width is (int)367.2 = 367.
        View touch = findView(R.id.touch);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) touch.getLayoutParams();
        params.leftMargin = (int) (Constant.Setting.mScreenWidth * 0.33f);
        params.width = (int) (Constant.Setting.mScreenWidth * 0.34f);
        touch.requestLayout();
        // The header and history views are handed to the adapter rather than laid out separately.
        mAdapter = new FundDetailAdapter(ctx, findView(R.id.header), findView(R.id.fund_history_layout));
        mAdapter.mItemClickListener = this;
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(0xcccccccc));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                return params;
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);

        onRefresh();

        //----------详细信息
        int tableSize = ViewUtils.DIP2PX(ctx, 12);
        vDetail1.setTableSize(tableSize);
        vDetail1.setHeight(0, 0.38f);
        vDetail1.setHeight(1, 0.76f);


        int valueSize = ViewUtils.DIP2PX(ctx, 14);
        vDetail1.setValueSize(valueSize);
        vDetail1.setTableColor(0xff999999);
        vDetail1.drawCenterLine(1, 0xffcccccc);
        // handlerDetailInfo updates these items by index 0, 1 and 2, so both tables must keep
        // three items in this order.
        List<DetailItem> list = new ArrayList<>();
        DetailItem item = new DetailItem("持仓份额", 0xff3f3f3f, 0.33f);
        list.add(item);

        DetailItem item1 = new DetailItem("分红方式", 0xff3f3f3f, 0.34f);
        int width = ViewUtils.DIP2PX(ctx, 18);
        int height = ViewUtils.DIP2PX(ctx, 21.43f);
        Drawable icon = getResources().getDrawable(R.mipmap.gray_pen_icon);
        icon.setBounds(new Rect(0, 0, height, width));
        item1.setValueBitmap(icon, 0);
        list.add(item1);

        DetailItem item2 = new DetailItem("累计盈亏", 0xff17b03e, 0.33f);
        list.add(item2);

        vDetail1.setItems(list);
        vDetail1.drawReverse();


        vDetail2.setTableSize(tableSize);
        vDetail2.setValueSize(valueSize);
        vDetail2.setTableColor(0xff999999);
        vDetail2.drawCenterLine(1, 0xffcccccc);
        vDetail2.setHeight(0, 0.38f);
        vDetail2.setHeight(1, 0.76f);
        List<DetailItem> list1 = new ArrayList<>();
        DetailItem item_1 = new DetailItem("净值", 0xff3f3f3f, 0.34f);
        list1.add(item_1);

        DetailItem item_2 = new DetailItem("昨日盈亏", 0xff17b03e, 0.33f);
        list1.add(item_2);

        DetailItem item_3 = new DetailItem("持仓盈亏", 0xff17b03e, 0.33f);
        width = ViewUtils.DIP2PX(ctx, 12);
        icon = getResources().getDrawable(R.mipmap.gray_switch_icon);
        icon.setBounds(new Rect(0, 0, width, width));
        // The switch icon is attached to the label, offset by a quarter of its own size; the pen
        // icon above is attached to the value instead.
        item_3.setTableBitmap(icon, width / 4);
        list1.add(item_3);

        vDetail2.setItems(list1);
        vDetail2.drawReverse();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.fund_blue);
        // Moves the refresh spinner down by the action bar height so it appears below the bar.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
    }

    /**
     * Single entry point for every bound tap. Actions that need loaded data do nothing until
     * mResult is set by the first successful load.
     */
    @OnClick({R.id.action_bar_back, R.id.action_bar_delete, R.id.touch, R.id.to_strategy, R.id.detail_view1, R.id.detail_view2, R.id.fund_history, R.id.buy, R.id.sell})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_delete:
                // The confirmation calls back into submitListener, where this flag selects
                // deletion of the whole holding.
                isRequestDelectRecord = true;
                HintPopup.showHint(v, "确认删除?", this);
                break;
            case R.id.touch:
                if (mResult != null) {
                    // The prompt names the opposite of the current type, and on confirmation the
                    // request sends that opposite: "CASH" becomes "RECAST" and any other value
                    // becomes "CASH". A successful reply triggers a reload in loadSuccess.
                    HintPopup.showHint(v, String.format("将分红方式修改为%s？", mResult.profitType.equals("CASH") ? "红利复投" : "现金分红"), new SubmitCancelListener() {
                        @Override
                        public void submitListener() {
                            getNewApi().modifyFundProfitType(getUser().getUuid(), mFundID, mResult.profitType.equals("CASH") ? "RECAST" : "CASH", FundDetailFragment.this);
                        }

                        @Override
                        public void cancelListener() {

                        }
                    });
                }
                break;
            case R.id.to_strategy:
                if (mResult != null) {
                    // The first argument is true for any status other than "0".
                    openFragmentLeft(FundCycleStrategy.to(!mResult.status.equals("0"), mResult.fundName, mResult.fundCode, mResult.ifundID));
                }
                break;
            case R.id.detail_view1:
            case R.id.detail_view2:
                // Both tables share one flag, so tapping either switches both between the two
                // value sets.
                showPercent = !showPercent;
                handlerDetailInfo();
                break;
            case R.id.fund_history:
                if (mResult != null) {
                    openFragmentLeft(FundHistoryValueFragment.to(mResult.fundName, mResult.fundCode, mFundID));
                }
                break;
            case R.id.buy:
                if (mResult != null) {
                    // Clearing the selected trade means a later return to this screen does not try
                    // to remove a trade that was opened earlier.
                    mOperatorEntity = null;
                    // The button label set in loadSuccess decides the path: the single-option
                    // label opens a plain buy, anything else opens the buy/plan screen.
                    if (((TextView) findView(R.id.buy)).getText().toString().equals("申购")) {
                        FundPageAct.createBuy(mResult.fundName, mResult.fundCode, mResult.ifundID);
                    } else {
                        FundPageAct.createBuyPlanCycle(mResult.fundName, mResult.fundCode, mResult.ifundID);
                    }
                }
                break;
            case R.id.sell:
                if (mResult != null) {
                    mOperatorEntity = null;
                    FundPageAct.createSell(mResult.fundName, mResult.fundCode, mResult.ifundID, mResult.fundShare);
                }
                break;
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_fund_detail_layout);
    }

    /**
     * Stores the id under the same "fundID" key that setViewData reads.
     */
    public static FundDetailFragment newInstance(String fundID) {
        FundDetailFragment fragment = new FundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fundID", fundID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Replies that arrive after the list view is gone or the fragment is no longer valid are
        // ignored.
        if (vRecyclerView != null && !invalidSelf()) {
            if ("getFundDetail".equals(type)) {
                FundDetailResult result = FundDetailResult.parseObject(msg, FundDetailResult.class);
                if (result.bizSuccess) {
                    mResult = result;
                    version = result.version;
                    // Only a refresh clears earlier rows and rewrites title and code; a later page
                    // appends to the existing rows. In both cases the cost, tables and buy label
                    // are rewritten from the newest reply.
                    if (isRefresh()) {
                        mAdapter.clearData();
                        tvTitle.setText(result.fundName);
                        tvCode.setText(result.fundCode);
                    }
                    tvTotalMoney.setText(result.fundCost);
                    mAdapter.append(result.appFundTradeList);
                    mAdapter.notifyDataSetChanged();
                    handlerDetailInfo();
                    setNomarlStatus();
                    ((TextView) findView(R.id.buy)).setText(result.status.equals("2") ? "申购" : "申购/定投");

                } else {
                    loadFaile(type, result.errorMsg);
                }
            } else {
                // Every reply type other than getFundDetail is read as a plain HttpResult and then
                // dispatched on its type name.
                HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
                if (result != null) {
                    if (result.bizSuccess) {
                        if ("delFundTrade".equals(type)) {
                            // Removes the trade chosen earlier; if that was the last row the
                            // screen closes instead of redrawing.
                            mAdapter.remove(mOperatorEntity);
                            if (mAdapter.getList().size() == 0) {
                                finish();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if ("delFundInvest".equals(type)) {
                            finish();
                        } else if ("modifyFundProfitType".equals(type)) {
                            // Shows the spinner and reloads from page one, so the tables pick up
                            // the new profit type.
                            mSwipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                    } else {
                        loadFaile(type, result.errorMsg);
                    }
                }
            }
        }
    }

    /**
     * Writes mResult into the three items of each table and redraws them. It does nothing before
     * the first load or before the views are bound. Both branches rewrite labels as well as
     * values, because the labels differ between the absolute set and the percentage set.
     */
    private void handlerDetailInfo() {
        if (mResult != null && vDetail1 != null) {
            if (showPercent) {
                List<DetailItem> list = vDetail1.getItems();
                DetailItem item = list.get(0);
                item.setValue(mResult.fundShare);
                item = list.get(1);
                item.setValue(mResult.profitType.equals("CASH") ? "现金分红" : "红利复投");
                item = list.get(2);
                item.setTable("累计盈亏率");
                item.setValueColor(getColor(mResult.totalProfitPCT));
                item.setValue(mResult.totalProfitPCT);
                list = vDetail2.getItems();
                item = list.get(0);
                item.setTable("成本");
                item.setValue(mResult.pripNav);
                item.setValueColor(getColor(mResult.pripNav));
                item = list.get(1);
                item.setTable("今日盈亏");
                item.setValue(mResult.todayProfit);
                item.setValueColor(getColor(mResult.todayProfit));
                item = list.get(2);
                item.setTable("持仓盈亏率");
                item.setValue(mResult.prftAndLsPCT);
                item.setValueColor(getColor(mResult.prftAndLsPCT));
            } else {
                List<DetailItem> list = vDetail1.getItems();
                DetailItem item = list.get(0);
                item.setValue(mResult.fundShare);
                item = list.get(1);
                item.setValue(mResult.profitType.equals("CASH") ? "现金分红" : "红利复投");
                item = list.get(2);
                item.setTable("累计盈亏");
                item.setValueColor(getColor(mResult.totalProfit));
                item.setValue(mResult.totalProfit);
                list = vDetail2.getItems();
                item = list.get(0);
                item.setTable("净值");
                item.setValue(mResult.nav);
                item.setValueColor(getColor(mResult.pripNav));
                item = list.get(1);
                item.setTable("昨日盈亏");
                item.setValue(mResult.yestDayProfit);
                item.setValueColor(getColor(mResult.yestDayProfit));
                item = list.get(2);
                item.setTable("持仓盈亏");
                item.setValue(mResult.profitAndLoss);
                item.setValueColor(getColor(mResult.profitAndLoss));
            }
            vDetail1.invalidate();
            vDetail2.invalidate();
        }
    }

    /**
     * Picks a color from the sign prefix of the text. For example "+3.20" gives 0xffd0402d,
     * "-1.05" gives 0xff17b03e, and "0.00" gives 0xff5c6369. The value must not be null.
     */
    int getColor(String value) {
        return value.startsWith("+") ? 0xffd0402d : value.startsWith("-") ? 0xff17b03e : 0xff5c6369;
    }

    @Override
    public void showLoading() {

    }


    /**
     * Errors are shown as a hint anchored on the list, and only while the fragment is still
     * attached.
     */
    @Override
    public void loadFaile(String type, String msg) {
        if (!invalidSelf() && vRecyclerView != null) {
            HintPopup.showHint(vRecyclerView, msg);
        }
    }

    /**
     * Remembers the tapped trade so setUserVisibleHint can act on it later, then opens its detail.
     * For the two share-based types the amount is shown as fundShare plus "份" (e.g. "100.00份");
     * for all other types it is tradeCost plus "元".
     */
    @Override
    public void clickItem(FundDetailResult.FundTrade bean, int position) {
        mOperatorEntity = bean;
        openFragmentLeft(FundOperatorDetailFragment.to(mResult.fundName, mResult.fundCode,
                mOperatorEntity.fundTradeID, mOperatorEntity.tradeType,
                "赎回".equals(mOperatorEntity.tradeType) || "拆分".equals(mOperatorEntity.tradeType) ? mOperatorEntity.fundShare + "份" : mOperatorEntity.tradeCost + "元", mOperatorEntity.tradeTypeShow, mOperatorEntity));
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Confirmation handler shared by both delete prompts. The whole-holding delete takes priority.
     * A trade delete is sent only while a trade is still selected, and the result is handled in
     * loadSuccess.
     */
    @Override
    public void submitListener() {
        if (isRequestDelectRecord) {
            getNewApi().delFundInvest(getUser().getUuid(), mFundID, this);
        } else if (mOperatorEntity != null) {
            getNewApi().delFundTrade(getUser().getUuid(), mOperatorEntity.fundTradeID, this);
        }
    }


    @Override
    public void cancelListener() {

    }

    /**
     * Runs when the screen becomes visible again. If the trade opened from the list is now flagged
     * as deleted, it is removed locally first. The screen closes if no rows remain, or if every
     * remaining trade is of the two listed types. Otherwise the list is redrawn and reloaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            if (mOperatorEntity != null && mOperatorEntity.isDelete) {
                mAdapter.remove(mOperatorEntity);
                List<FundDetailResult.FundTrade> list = mAdapter.getList();
                int size = list.size();
                if (size == 0) {
                    finish();
                    return;
                }
                // Stops at the first trade of any other type; an empty list never gets here
                // because it already closed above.
                boolean onlyFenghong = true;
                for (int i = 0; size > i; i++) {
                    String type = list.get(i).tradeType;
                    if (!type.equals("分红") && !type.equals("拆分")) {
                        onlyFenghong = false;
                        break;
                    }
                }
                if (onlyFenghong) {
                    finish();
                    return;
                }
                mAdapter.notifyDataSetChanged();
            }
            // Reloads on every return to visibility, not only after a deletion.
            onRefresh();
        }
    }

    /**
     * Dismisses the action sheet kept in mPopup; clickOtherBtn also calls this before acting on
     * its choice.
     */
    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    /**
     * The "detail" tag opens the selected trade; any other tag asks to delete it with the flag
     * cleared, so submitListener deletes just that trade. Nothing happens unless a trade is
     * selected and data has loaded.
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        clickCancenBtn();
        if (mOperatorEntity != null && mResult != null) {
            if ("detail".equals(item.mTag)) {
                openFragmentLeft(FundOperatorDetailFragment.to(mResult.fundName, mResult.fundCode,
                        mOperatorEntity.fundTradeID, mOperatorEntity.tradeType,
                        "赎回".equals(mOperatorEntity.tradeType) ? mOperatorEntity.fundShare + "份" : mOperatorEntity.tradeCost + "元", mOperatorEntity.tradeTypeShow, mOperatorEntity));
            } else {
                isRequestDelectRecord = false;
                HintPopup.showHint(vRecyclerView, "确认删除?", this);
            }
        }
    }
}
