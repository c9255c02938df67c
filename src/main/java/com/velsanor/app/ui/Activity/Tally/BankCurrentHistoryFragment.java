/*
 * Shows a paged list of one bank card's current-deposit flow records, under a two-cell header with
 * the total and the earned interest. setViewData reads the card ID that toSelf stored and builds
 * the list and the header. Replies arrive in loadSuccess, which branches on the request type. The
 * history reply fills the list and the header. A delete reply removes the pending row locally. Any
 * other successful reply reloads the list. Header taps open a shared NewPopup whose submit sends
 * the edited value. Row taps ask for confirmation, and submitListener then sends the delete.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.BankCurHistoryResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Adapter.BankCurrentHistoryAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class BankCurrentHistoryFragment
        extends RecyclerSimpleFragment<BankCurrentHistoryAdapter>
        implements NewBaseView, ClickItemListener<BankCurHistoryResult.Bean>, SubmitCancelListener, PopupListener {

    /**
     * Comes only from the "bankCardID" argument; every list, modify-total and modify-interest
     * request is scoped to it.
     */
    private String mBankCardID;
    @Bind(R.id.detail_view)
    public InvestDetailView vDetail;
    /**
     * The row chosen in clickItem. It is kept so that the confirmed delete request and the later
     * local removal both act on the same entry.
     */
    private BankCurHistoryResult.Bean mOperatorEntity;
    /**
     * The last successful history reply. It stays null until the first page loads, and click
     * ignores header taps until then.
     */
    private BankCurHistoryResult mResult;
    /**
     * Created on the first header tap and reused by both header cells. submit reads its current
     * mode to pick which value to modify.
     */
    private NewPopup mOperatorPopup;
    ImageView vEmptyImg;
    TextView vEmptyText;

    @Override
    public void loadListData() {
        // getCurrPage supplies the page number. The reply comes back to this fragment's
        // loadSuccess or loadFaile.
        getNewApi().bankCurrHistory(getUser().getUuid(), mBankCardID, getCurrPage(), this);
    }

    @Override
    public View getContentView() {

        return inflateView(R.layout.bank_curr_history_layout);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Bundle args = getArguments();
        // Without the argument, mBankCardID stays null and no load is started here.
        if (args != null && args.containsKey("bankCardID")) {
            mBankCardID = args.getString("bankCardID");
            onRefresh();
        }
        Context ctx = getActivity();
        mAdapter = new BankCurrentHistoryAdapter(ctx);
        mAdapter.mItemClickListener = this;
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1)
                .setBgColor(0x88cccccc));
        // Overriding the default params makes each row fill the list's width and wrap its height.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecyclerView.setAdapter(mAdapter);

        // The empty-state image is resized to 113 x 80 dp before it is shown by handlerEmpty.
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        ViewGroup.LayoutParams params = vEmptyImg.getLayoutParams();
        params.width = ViewUtils.DIP2PX(getActivity(), 113);
        params.height = ViewUtils.DIP2PX(getActivity(), 80);
        vEmptyImg.requestLayout();
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有活期流水");

        int size = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(size);
        size = ViewUtils.DIP2PX(getActivity(), 14);
        vDetail.setValueSize(size);
        vDetail.setTableColor(0xffffffff);

        List<DetailItem> list = new ArrayList<>();
        // Each header cell gets a 0.5 weight, so the two cells share the header width equally.
        DetailItem di = new DetailItem("活期总额", 0xffffffff, 0.5F);
        int width = ViewUtils.DIP2PX(getActivity(), 18);
        int height = ViewUtils.DIP2PX(getActivity(), 21.43F);
        Drawable drawable = getResources().getDrawable(R.mipmap.white_pen_icon);
        drawable.setBounds(new Rect(0, 0, height, width));
        di.setValueBitmap(drawable, 0);
        list.add(di);
        di = new DetailItem("已赚利息", 0xffffffff, 0.5F);
        // The interest cell reuses the first cell's pen icon and margin, so both cells draw the
        // same edit icon.
        di.valueBitmap = list.get(0).valueBitmap;
        di.margin = list.get(0).margin;
        list.add(di);
        // Item order matters: loadSuccess writes the total into index 0 and the interest into
        // index 1.
        vDetail.setItems(list);
        vDetail.drawReverse();
        vDetail.setHeight(1, 0.8F);

        View view = findView(R.id.touch1);
        params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // touch1 covers the left half of the screen. On a 1080 px wide screen it is 540 px wide at
        // x 0.
        params.width = Constant.Setting.mScreenWidth / 2;
        view.requestLayout();

        view = findView(R.id.touch2);
        ViewGroup.MarginLayoutParams touchParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        touchParams.width = params.width;
        // touch2 takes the same width with a left margin equal to it, so it covers the right half,
        // for example 540 px wide starting at x 540.
        touchParams.leftMargin = params.width;
        view.requestLayout();

    }

    /**
     * The "bankCardID" key must match the one setViewData reads.
     */
    public static BankCurrentHistoryFragment toSelf(String bankCardID) {

        BankCurrentHistoryFragment fragment = new BankCurrentHistoryFragment();
        Bundle args = new Bundle();
        args.putString("bankCardID", bankCardID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadSuccess(String type, String result) {
        if ("bankCurrHistory".equals(type)) {
            BankCurHistoryResult br = HttpResult.parseObject(result, BankCurHistoryResult.class);
            if (br != null) {
                if (br.bizSuccess) {
                    mResult = br;
                    // A refresh clears the adapter first. Later pages are appended, so the list
                    // grows page by page.
                    if (isRefresh()) mAdapter.clearData();
                    mAdapter.getList().addAll(br.appBankCurFlowList);
                    List<DetailItem> list = vDetail.getItems();
                    list.get(0).setValue(br.totalMoney);
                    list.get(1).setValue(br.profit);
                    vDetail.invalidate();
                    mAdapter.notifyDataSetChanged();
                    // Whether more pages exist is decided from the records of this page.
                    handlerHasMoreData(br.appBankCurFlowList);
                    setNomarlStatus();
                    handlerEmpty();
                } else {
                    // A reply that parses but reports failure shows its error message. A reply
                    // that fails to parse is ignored without any hint.
                    loadFaile(type, br.errorMsg);
                }
            }
        } else {
            HttpResult hr = HttpResult.parseObject(result, HttpResult.class);
            if (hr != null) {
                if (hr.bizSuccess) {
                    // A delete is applied locally without a reload. Other successful calls, such
                    // as the modify requests, go through onRefresh so that the list and the header
                    // totals are fetched again.
                    if ("delBankCurrById".equals(type)) {
                        mAdapter.remove(mOperatorEntity);
                        mAdapter.notifyDataSetChanged();
                        handlerEmpty();
                    } else {
                        onRefresh();
                    }
                } else {
                    loadFaile(type, hr.errorMsg);
                }
            }
        }
    }

    private void handlerEmpty() {
        // The empty image and text are shown only when the adapter holds no rows, and they are
        // hidden otherwise.
        int visibility = mAdapter.getList().size() == 0 ? View.VISIBLE : View.GONE;
        vEmptyImg.setVisibility(visibility);
        vEmptyText.setVisibility(visibility);
    }

    @Override
    public void loadFaile(String type, String errorMsg) {

        // The hint is skipped when there is no root view or when invalidSelf reports true.
        if (mRootView != null && !invalidSelf()) {
            HintPopup.showHint(mRootView, errorMsg);
        }
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.action_bar_back, R.id.touch1, R.id.touch2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.touch1: {

                // No popup is opened until a history reply has been stored in mResult.
                if (mResult != null) {
                    if (mOperatorPopup == null)
                        mOperatorPopup = new NewPopup(getActivity(), this);

                    mOperatorPopup.showPopup(v);
                    // The mode is set after showPopup; setModifyCurrent and setModifyInterest
                    // decide what isModifyCurrentStyle later reports in submit.
                    mOperatorPopup.setModifyCurrent("¥" + mResult.totalMoney);
                }
            }
            break;
            case R.id.touch2: {
                if (mResult != null) {
                    if (mOperatorPopup == null)
                        mOperatorPopup = new NewPopup(getActivity(), this);

                    mOperatorPopup.showPopup(v);
                    mOperatorPopup.setModifyInterest("修改已赚利息", "¥" + mResult.profit);
                }
            }
            break;
        }
    }

    //========================================
    //=============== 点击 ===============
    //========================================
    @Override
    public void clickItem(BankCurHistoryResult.Bean entity, int position) {
        // This fragment is the confirm listener, so a confirmation reaches submitListener with
        // this row stored.
        mOperatorEntity = entity;
        HintPopup.showHint(mRootView, "确定删除?", this);
    }


    @Override
    public void submitListener() {
        // The guard avoids sending a delete when no row has been chosen.
        if (mOperatorEntity != null) {
            getNewApi().delBankCurrById(getUser().getUuid(),
                    mOperatorEntity.bankCurrentID, this);
        }
    }

    @Override
    public void cancelListener() {

    }

    //========================================
    //=============== 输入 ===============
    //========================================

    @Override
    public void submit() {
        // params[0] carries the value entered in the popup. It goes to the current-total or
        // interest request depending on the popup's mode.
        String[] params = mOperatorPopup.getParams();
        if (mOperatorPopup.isModifyCurrentStyle()) {
            getNewApi().modifyBankCardCurrent(getUser().getUuid(), mBankCardID, params[0], this);
        } else {
            getNewApi().modifyBankCardInterest(getUser().getUuid(), mBankCardID, params[0], this);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
