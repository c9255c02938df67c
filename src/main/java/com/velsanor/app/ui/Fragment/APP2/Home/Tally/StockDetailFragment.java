/*
 * Shows one stock holding as a header with two three-cell summary panels above a paged list of
 * trade records. setViewData reads the stock id, builds the adapter, header and panels, and starts
 * the first load. Each reply to loadListData arrives in loadSuccess, which routes it by method
 * name, stores mResult, fills the list and redraws the panels through handlerDetailInfo. Delete
 * taps set isRequestDelectRecord or mOperatorEntity and show a confirmation; submitListener or
 * clickOtherBtn then sends the delete, and loadSuccess closes the fragment or updates the list.
 * The price popup's submit sends modifyStockPrice, and success triggers a full refresh.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.StockDetailResult;
import com.velsanor.app.entity.StockDetailResult.StockTrade;
import com.velsanor.app.ui.Adapter.New.StockDetailAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class StockDetailFragment extends RecyclerSimpleFragment<StockDetailAdapter> implements NewBaseView, ClickItemListener<StockTrade>, SubmitCancelListener,
        ActionSheetPopup.clickItemListener, PopupListener {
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
     * Chooses between absolute amounts and rate labels in handlerDetailInfo; tapping either panel
     * flips it.
     */
    private boolean showPercent;
    /**
     * Taken from the "stockID" argument and stays 0 when no arguments were set.
     */
    private int mStockID;
    /**
     * Created on the first tap of the touch area, then reused.
     */
    private NewPopup mNewPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;
    @Override
    public void loadListData() {
        // Requests the current page for mStockID; the reply is handled in loadSuccess's
        // getStockDetail branch.
        getNewApi().getStockDetail(getUser().getUuid(),mStockID,getCurrPage(),this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The id must be read before onRefresh below, or the first request would use 0.
        Bundle arg = getArguments();
        if (arg != null){
            this.mStockID = arg.getInt("stockID");
        }
        Context ctx = getActivity();
        View header = findView(R.id.header);

        View v = header.findViewById(R.id.touch);
        ViewGroup.MarginLayoutParams viewGroupParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // The touch area spans the middle third of the screen; on a 1080 px screen the left margin
        // is 356 px and the width 367 px.
        viewGroupParams.leftMargin = (int) (Constant.Setting.mScreenWidth*0.33f);
        viewGroupParams.width = (int) (Constant.Setting.mScreenWidth*0.34f);
        v.requestFocus();

        // The header is detached from the inflated layout because Android refuses to add a view
        // that already has a parent, and the adapter shows it as the list header.
        ViewUtils.removeSelfFromParent(header);
        mAdapter = new StockDetailAdapter(ctx, header);
        mAdapter.mItemClickListener = this;
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(0xccCCCCCC).filterTop());
        // Rows created without layout params fill the list's width and wrap their height.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // Starts the first page load once the adapter is attached.
        onRefresh();

        // Label text is 12 dp and value text 14 dp, converted to pixels for both panels.
        int tableSize = ViewUtils.DIP2PX(ctx,12);
        vDetail1.setTableSize(tableSize);
        vDetail1.setHeight(0,0.38f);
        vDetail1.setHeight(1,0.76f);
        int valueSize = ViewUtils.DIP2PX(ctx,14);
        vDetail1.setValueSize(valueSize);
        vDetail1.setTableColor(0xff999999);
        vDetail1.drawCenterLine(1,0xffCCCCCC);
        List<DetailItem> detail1Items = new ArrayList<>();
        // The third arguments across the three cells of each panel sum to 1.0.
        DetailItem item11 = new DetailItem("持股数",0xff3f3f3f,0.34f);
        detail1Items.add(item11);
        DetailItem item12 = new DetailItem("成本",0xff3f3f3f,0.33f);
        int width = ViewUtils.DIP2PX(ctx,18);
        int height = ViewUtils.DIP2PX(ctx,21.43f);
        Drawable drawable = getResources().getDrawable(R.mipmap.gray_pen_icon);
        drawable.setBounds(new Rect(0,0,height,width));
        item12.setValueBitmap(drawable,0);
        detail1Items.add(item12);
        DetailItem item13 = new DetailItem("累计盈亏",0xff17b03e,0.33f);
        detail1Items.add(item13);
        vDetail1.setItems(detail1Items);
        vDetail1.drawReverse();

        vDetail2.setTableSize(tableSize);
        vDetail2.setValueSize(valueSize);
        vDetail2.setTableColor(0xff999999);
        vDetail2.drawCenterLine(1, 0xffCCCCCC);
        vDetail2.setHeight(0,0.38f);
        vDetail2.setHeight(1,0.76f);
        List<DetailItem> detail2Items = new ArrayList<>();
        DetailItem item21 = new DetailItem("最新价",0xff3f3f3f,0.34f);
        detail2Items.add(item21);
        DetailItem item22 = new DetailItem("当日盈亏",0xff17b03e,0.33f);
        detail2Items.add(item22);
        DetailItem item23 = new DetailItem("持仓盈亏",0xff17b03e,0.33f);
        width = ViewUtils.DIP2PX(ctx,12);
        drawable = getResources().getDrawable(R.mipmap.gray_switch_icon);
        drawable.setBounds(new Rect(0,0,width,width));
        // The second argument is a quarter of the icon size; if DIP2PX gives 36, it is 9.
        item23.setTableBitmap(drawable,width >> 2);
        detail2Items.add(item23);
        vDetail2.setItems(detail2Items);
        vDetail2.drawReverse();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.stock_red);
        // Offsets the refresh spinner by the action bar height so it appears below the bar.
        mSwipeRefreshLayout.setProgressViewOffset(true,0,getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
    }

    @OnClick({R.id.action_bar_back,R.id.sell,R.id.buy,R.id.action_bar_delete,R.id.touch,R.id.detail_view1,R.id.detail_view2})
    public void click(View v){
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_delete:
                // Marks the confirmation as deleting the whole holding, so submitListener calls
                // delStockInvest.
                isRequestDelectRecord = true;
                HintPopup.showHint(v,"确认删除?",this);
                break;
            case R.id.touch:
                if (mNewPopup == null){
                    mNewPopup = new NewPopup(getActivity(),this);
                }
                mNewPopup.showPopup(v);
                // Fills the popup with "¥" plus the value of the first panel's second cell, which
                // handlerDetailInfo sets from mResult.price.
                mNewPopup.setStockPrice("¥" + vDetail1.getItems().get(1).getValue());
                break;
            case R.id.detail_view2:
            case R.id.detail_view1:
                // Both panels share one toggle, so tapping either switches both between amounts
                // and rates.
                showPercent = !showPercent;
                handlerDetailInfo();
                break;
            case R.id.buy:
                // Buy and sell do nothing until a detail load has succeeded and set mResult.
                if (mResult != null)
                {openFragmentLeft(BuyStockFragment.to(mResult.name,mResult.code, mResult.stockID, mResult.stockPositionID));}
                break;
            case R.id.sell:
                if (mResult != null)
                {openFragmentLeft(SellStockFragment.to(mResult.name,mResult.code, mResult.holdNum, mResult.stockID, mResult.stockPositionID));}
                break;
        }
    }
    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_stock_detail_layout);
    }

    public static StockDetailFragment newInstance(int stockID) {
        StockDetailFragment fragment = new StockDetailFragment();
        Bundle bundle = new Bundle();
        // Stored under the key that setViewData reads.
        bundle.putInt("stockID",stockID);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * True sends delStockInvest (whole holding) on confirm; false sends delStockTrade for
     * mOperatorEntity.
     */
    private boolean isRequestDelectRecord;
    private StockDetailResult mResult;
    @Override
    public void loadSuccess(String method, String data) {
        // Replies arriving after the views are gone or the fragment is invalid are dropped.
        if (vRecyclerView == null || this.invalidSelf()){
            return;
        }
        if ("getStockDetail".equals(method)){
            StockDetailResult result = StockDetailResult.parseObject(data,StockDetailResult.class);
            if (result == null){
                return;
            }
            if (result.bizSuccess){
                mResult = result;
                // Only a refresh clears the list and sets the title and code; later pages just
                // append. The market value is updated on every page.
                if (isRefresh()){
                    mAdapter.clearData();
                    tvTitle.setText(result.name);
                    tvCode.setText(result.code);
                }
                tvTotalMoney.setText(result.marketValue);
                mAdapter.append(result.stockTradeList);
                // handlerHasMoreData decides from this page's list whether more pages exist.
                handlerHasMoreData(result.stockTradeList);
                setNomarlStatus();
                mAdapter.notifyDataSetChanged();
                handlerDetailInfo();
            } else {
                loadFaile(method,result.errorMsg);
            }
        } else {
            // Every other method is parsed as a plain HttpResult; an unparsable reply is ignored.
            HttpResult result = HttpResult.parseObject(data, HttpResult.class);
            if (result != null) {
                if (result.bizSuccess) {
                    if ("delStockTrade".equals(method)) {
                        // Removes the trade chosen in clickItem; if no trades remain, the screen
                        // closes instead of showing an empty list.
                        mAdapter.remove(mOperatorEntity);
                        if (mAdapter.getList().size() == 0) {
                            //没有更多流水了
                            finish();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("delStockInvest".equals(method)){
                        finish();
                    } else if ("modifyStockPrice".equals(method)){
                        // A price change alters the computed gains, so the whole detail is
                        // reloaded.
                        onRefresh();
                    }
                } else {
                    loadFaile(method,result.errorMsg);
                }
            }
        }

    }

    /**
     * Writes mResult into the three cells of each panel by index, relying on setViewData having
     * added exactly three items to each. It does nothing before the first result arrives or once
     * vDetail1 is null.
     */
    private void handlerDetailInfo(){
        if (mResult != null && vDetail1 != null){
            if (showPercent){
                List<DetailItem> list = vDetail1.getItems();
                DetailItem item = list.get(0);
                // The first two cells of the first panel show holdings and price in both modes;
                // only the third cell's label and value change.
                item.setValue(mResult.holdNum + "");
                item = list.get(1);
                item.setValue(mResult.price);
                item = list.get(2);
                item.setTable("累计盈亏率");
                // Colours follow the sign prefix of the value string through getColor.
                item.setValueColor(getColor(mResult.totalFloatRate));
                item.setValue(mResult.totalFloatRate);

                list = vDetail2.getItems();
                item = list.get(0);
                item.setTable("当日涨幅");
                item.setValue(mResult.changePercent);
                item.setValueColor(getColor(mResult.changePercent));
                item = list.get(1);
                item.setTable("当日盈亏率");
                item.setValue(mResult.dailyFloatRate);
                item.setValueColor(getColor(mResult.dailyFloatRate));
                item = list.get(2);
                item.setTable("持仓盈亏率");
                item.setValue(mResult.holdFloatRate);
                item.setValueColor(getColor(mResult.holdFloatRate));
            } else {
                List<DetailItem> list = vDetail1.getItems();
                DetailItem item = list.get(0);
                item.setValue(mResult.holdNum + "");
                item = list.get(1);
                item.setValue(mResult.price);
                item = list.get(2);
                item.setTable("累计盈亏");
                item.setValueColor(getColor(mResult.totalFloat));
                item.setValue(mResult.totalFloat);

                list = vDetail2.getItems();
                item = list.get(0);
                item.setTable("最新价");
                item.setValue(mResult.currentPrice);
                item.setValueColor(0xff3f3f3f);
                item = list.get(1);
                item.setTable("当日盈亏");
                item.setValue(mResult.dailyFloat);
                item.setValueColor(getColor(mResult.dailyFloat));
                item = list.get(2);
                item.setTable("持仓盈亏");
                item.setValue(mResult.holdFloat);
                item.setValueColor(getColor(mResult.holdFloat));
            }
            // The panels are redrawn because the items are changed in place.
            vDetail1.invalidate();
            vDetail2.invalidate();
        }

    }

    /**
     * Red for a leading "+", green for "-", gray otherwise; for example "+1.20%" is red, "-0.5"
     * green and "0.00" gray. A null value throws.
     */
    int getColor(String value){
        return value.startsWith("+") ? 0xffd0402d : (value.startsWith("-") ? 0xff17b03e : 0xff5c6369);
    }

    @Override
    public void loadFaile(String method, String error) {
        if (invalidSelf() || vRecyclerView == null){
            return;
        }
        // The error text is shown as a hint anchored on the list.
        HintPopup.showHint(vRecyclerView,error);
    }

    @Override
    public void showLoading() {

    }

    private StockTrade mOperatorEntity;

    @Override
    public void clickItem(StockTrade bean, int positon) {
        // Remembered for the later confirmation, the action sheet and the removal in loadSuccess.
        mOperatorEntity = bean;

        // A position of -1 goes straight to the delete confirmation; any other position opens an
        // action sheet with a single delete entry.
        if (positon == -1){
            // Ensures the confirmation deletes this trade rather than the whole holding.
            this.isRequestDelectRecord = false;
            HintPopup.showHint(vRecyclerView,"确认删除?",this);
        } else {
            if (mPopup == null){
                mPopup = new ActionSheetPopup(getActivity());
                mPopup.HandlerItem(new ActionSheetPopup.ActionItem[]{new ActionSheetPopup.ActionItem("删除","delete")});
            }
            mPopup.ShowPopup(vRecyclerView,this);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void submitListener() {
        if (isRequestDelectRecord){
            getNewApi().delStockInvest(getUser().getUuid(),mStockID,this);
        } else {
            if (mOperatorEntity != null){
                getNewApi().delStockTrade(getUser().getUuid(),mOperatorEntity.stockTradeID,this);
            }
        }
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the page becomes visible; the activity check skips calls that come
        // before the fragment is attached.
        if (isVisibleToUser && getActivity() != null){
            onRefresh();
        }
    }

    @Override
    public void clickCancenBtn() {
        // mPopup exists here because the action sheet is shown only after clickItem creates it.
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem action) {
        // The tapped action is not inspected; with one item, any choice deletes mOperatorEntity.
        clickCancenBtn();
        if (mOperatorEntity != null){
            getNewApi().delStockTrade(getUser().getUuid(),mOperatorEntity.stockTradeID,this);
        }
    }

    private ActionSheetPopup mPopup;

    @Override
    public void submit() {
        // Sends the first popup parameter as the new price for the position; mNewPopup exists once
        // the touch area has been tapped.
        if (mResult != null){
            String[] data = mNewPopup.getParams();
            getNewApi().modifyStockPrice(getUser().getUuid(),mResult.stockPositionID + "",data[0],this);
        }
    }

    @Override
    public void cancel() {

    }
}
