/*
 * Shows a paged list of monthly summaries of friends' investments, with a total amount and a
 * monthly amount above it. setViewData builds the adapter and a linear layout manager, attaches
 * them, then calls onRefresh. loadListData requests the page from getCurrPage and passes this
 * fragment as the NewBaseView that receives the reply. A parsed reply goes to loadSuccess, and
 * failures go to loadFaile, which shows a hint.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.ShellInvestResult;
import com.velsanor.app.ui.Adapter.New2.Other.ShellInvestAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;

/**
 * 好友投资：按月统计的邀请人数、投资总额和奖励
 */
public class ShellInvestsFragment extends RecyclerSimpleFragment<ShellInvestAdapter> implements NewBaseView {
    @Bind(R.id.total_money)
    TextView vTotalMoney;
    @Bind(R.id.month_money)
    TextView vMonthMoney;

    @Override
    public void loadListData() {
        // The user's uuid and the current page number select the data; this fragment receives the
        // reply.
        getNewApi().loadInventFrients(getUser().getUuid(), getCurrPage(), this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.shell_invests_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Context ctx = getActivity();
        mAdapter = new ShellInvestAdapter(ctx);
        // When a row view has no layout params, this default makes it full width and as tall as
        // its content.
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // onRefresh is called last, after the adapter and layout manager are attached, so the
        // first page lands in a ready list.
        onRefresh();
    }

    @Override
    public void loadSuccess(String type, String json) {
        // A reply can arrive after the views are gone or the fragment is no longer valid; such a
        // reply is dropped.
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        ShellInvestResult result = ShellInvestResult.parseObject(json, ShellInvestResult.class);
        // A reply that cannot be parsed returns here and changes nothing on screen.
        if (result == null) {
            return;
        }
        if (result.bizSuccess) {
            // A refresh replaces the rows; a later page is appended.
            if (isRefresh()) {
                mAdapter.clearData();
                // The two totals are set only on a refresh, so a later page leaves the values from
                // the first reply in place.
                vTotalMoney.setText(result.totalMoney);
                vMonthMoney.setText(result.monthDecPriMOney);
            }
            if (result.fetchShellMonthTjInfoList != null) {
                mAdapter.getList().addAll(result.fetchShellMonthTjInfoList);
            }
            mAdapter.notifyDataSetChanged();
            handlerHasMoreData(result.fetchShellMonthTjInfoList);
            setNomarlStatus();
        } else {
            // A business failure reuses loadFaile, which shows the server's errorMsg as a hint and
            // resets the status.
            loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        setNomarlStatus();
        HintPopup.showHint(vRecyclerView, msg);
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.action_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
