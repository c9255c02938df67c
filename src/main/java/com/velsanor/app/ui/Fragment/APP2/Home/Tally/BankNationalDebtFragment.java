/*
 * Shows one bank's national-debt holdings for the bank ID passed in the fragment arguments.
 * setViewData reads the ID, starts the request and builds a scaling-header list and a three-column
 * summary view. The response comes back through loadSuccess or loadFaile, which fill the title,
 * the list, the income text and the summary values by position. A successful result is kept in
 * mResult, which the add button needs. The request is sent again whenever the fragment becomes
 * visible to the user.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.BankNatDebtResult;
import com.velsanor.app.ui.Activity.Tally.addNationalDebtFragment;
import com.velsanor.app.ui.Adapter.New.BankNationalDebtAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class BankNationalDebtFragment extends SimpleFragment implements NewBaseView,ClickItemListener<BankNatDebtResult.Bean> {
    /**
     * Created in setViewData; each successful load replaces its whole contents.
     */
    private BankNationalDebtAdapter mAdapter;
    /**
     * Read from the "ID" argument and stays null if no arguments were set; it is sent with the
     * request and passed on to the add screen.
     */
    private String mBankID;
    @Bind(R.id.yesterdayIncome)
    TextView tvYesterdayIncome;

    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.recycler_id)
    BaseScaleHeaderRecyclerView vRecycler;

    @Bind(R.id.detail_view)
    InvestDetailView vDetail;

    @Bind(R.id.action_bar_layout)
    View vActionBar;

    @OnClick({R.id.action_bar_back,R.id.add_tally})
    public void click(View view){
        // Both bound buttons share this handler, so the view ID decides the action.
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.add_tally:
                // the bank name is only known once the data has loaded
                if (mResult != null) {
                    openFragmentLeft(addNationalDebtFragment.toAdd(mResult.bankName,mBankID));
                }
                break;
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.bank_national_debt_layout);
    }

    /**
     * The ID is stored under "ID", the same key setViewData reads back.
     */
    public static BankNationalDebtFragment newInstance(String id){
        BankNationalDebtFragment fragment = new BankNationalDebtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null){
            mBankID = bundle.getString("ID");
        }

        // loadSuccess uses mAdapter and the summary items created below, so the response must
        // arrive after this method returns.
        requestNetData();

        // The header view goes to the adapter, and its top_layout child becomes the recycler's
        // scaling header, with a height of 190dp converted to pixels.
        View header = findView(R.id.header);
        mAdapter = new BankNationalDebtAdapter(getActivity(),header);
        mAdapter.setItemClickListener(this);
        vRecycler.addItemDecoration(new RecyclerDivider(ctx, 1
        ).setBgColor(0xCCCCCCCC).filterTop());
        // Children created with default parameters fill the list's width and wrap their content's
        // height.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The recycler keeps its own reference to the layout manager as well as the one set
        // through setLayoutManager.
        vRecycler.layoutManager = mLayoutManager;
        vRecycler.headerView = header.findViewById(R.id.top_layout);
        vRecycler.headerHeight = ViewUtils.DIP2PX(ctx,190);
        vRecycler.setLayoutManager(mLayoutManager);
        vRecycler.setAdapter(mAdapter);


        int tableSize = ViewUtils.DIP2PX(ctx,12);
        vDetail.setTableSize(tableSize);
        vDetail.setHeight(0,0.38f);
        vDetail.setHeight(1,0.76f);

        int valueSize = ViewUtils.DIP2PX(ctx,14);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(0xFF999999);

        vDetail.drawCenterLine(1,0xFFCCCCCC);


        // The three column widths add up to 0.33 + 0.34 + 0.33 = 1.0, and loadSuccess fills them
        // by index 0, 1 and 2, so their order must not change.
        List<DetailItem> list = new ArrayList<>();
        DetailItem waitingPrincipalItem = new DetailItem("待收本金",0xFF4F4F4F,0.33f);
        list.add(waitingPrincipalItem);

        DetailItem waitingInterestItem = new DetailItem("待收利息",0xFF4F4F4F,0.34f);
        list.add(waitingInterestItem);

        DetailItem receivedInterestItem = new DetailItem("已收利息",0xFF4F4F4F,0.33f);
        list.add(receivedInterestItem);

        vDetail.setItems(list);
        vDetail.drawReverse();
    }

    /**
     * Sends the current user's UUID and the bank ID, with this fragment as the callback.
     */
    void requestNetData(){
        getNewApi().getBankNatDebt(getUser().getUuid(),mBankID,this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Drops the response if the views are gone or the fragment is no longer valid.
        if (vRecycler == null || invalidSelf()) return;
        BankNatDebtResult result = BankNatDebtResult.parseObject(msg,BankNatDebtResult.class);
        // A response that cannot be parsed is ignored without any message.
        if (result == null)return;
        if (result.bizSuccess){
            // Keeping the result lets the add button open the add screen with the bank name.
            mResult = result;

            tvTitle.setText(result.bankName);
            // The list is cleared before appending, so repeated loads replace the rows rather than
            // adding to them.
            mAdapter.clearData();
            mAdapter.append(result.natDebtList);
            mAdapter.notifyDataSetChanged();

            tvYesterdayIncome.setText(result.totalWaitMoney);

            // Index 0 is pending principal, 1 is pending interest and 2 is received interest,
            // matching the order built in setViewData; invalidate redraws the new values.
            List<DetailItem> list = vDetail.getItems();
            DetailItem item = list.get(0);
            item.setValue(result.totalWaitPricipal);
            item = list.get(1);
            item.setValue(result.totalWaitInterest);
            item = list.get(2);
            item.setValue(result.backedInterest);
            vDetail.invalidate();
        }else {
            // A business failure shows the server's error message through the same path as a
            // network failure.
            loadFaile(type,result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (invalidSelf() || vRecycler == null)return;
        // The hint popup is anchored to the recycler view.
        HintPopup.showHint(vRecycler,msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity is checked because this can be called before the fragment is attached.
        if (isVisibleToUser && getActivity()!=null){
            requestNetData();
        }
    }

    /**
     * Null until the first successful load.
     */
    private BankNatDebtResult mResult;

    @Override
    public void clickItem(BankNatDebtResult.Bean bean, int i) {
        // Opens the detail screen for the tapped row, using its name and ID.
        openFragmentLeft(NationalDebtDetailFragment.newInstance(bean.natDebtName,bean.nationalDebtID));
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
