/*
 * Shows a paged list of one fund's past net values, with the fund's name as title and its code
 * beneath. Callers build it with to, which stores the name, code and id in the arguments.
 * setViewData reads them back, fills the title and code views, builds the adapter and list, and
 * calls onRefresh. loadListData requests the current page by fund code, and replies arrive in
 * loadSuccess or loadFaile.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundHistoryValueResult;
import com.velsanor.app.ui.Adapter.New.FundHistoryValueAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.view.RecyclerDivider;

/**
 * 基金历史净值
 */
public class FundHistoryValueFragment extends RecyclerSimpleFragment<FundHistoryValueAdapter> implements NewBaseView {

    /**
     * mName, mCode and mFundID stay null until setViewData copies them from the arguments.
     */
    private String mName;
    private String mCode;
    private String mFundID;

    /**
     * The keys name, code and fundID must match the ones setViewData reads back.
     */
    public static FundHistoryValueFragment to(String fundName, String fundCode, String fundId) {
        FundHistoryValueFragment f = new FundHistoryValueFragment();
        Bundle d = new Bundle();
        d.putString("name", fundName);
        d.putString("code", fundCode);
        d.putString("fundID", fundId);
        f.setArguments(d);
        return f;
    }

    @Override
    public void loadListData() {
        // The request uses mCode, so it must run after setViewData has read the arguments; without
        // a code argument, null is sent.
        getNewApi().getFundHistoryValue(getUser().getUuid(), mCode, getCurrPage(), this);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fund_history_value_layout);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Bundle data = getArguments();
        // Without arguments all three fields stay null, and the title and code views show empty
        // text.
        if (data != null) {
            mName = data.getString("name");
            mCode = data.getString("code");
            mFundID = data.getString("fundID");
        }
        ((TextView) findView(R.id.action_bar_title)).setText(mName);
        ((TextView) findView(R.id.fund_code)).setText(mCode);

        Context ctx = getActivity();
        mAdapter = new FundHistoryValueAdapter(ctx);
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        // The 1 equals LinearLayoutManager.VERTICAL, so dividers run between the stacked rows in
        // grey with alpha 0x88.
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(0x88CCCCCC));
        vRecyclerView.setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void loadSuccess(String type, String json) {
        // A reply that arrives after the views are gone or the fragment is no longer valid is
        // dropped.
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        FundHistoryValueResult result = FundHistoryValueResult.parseObject(json, FundHistoryValueResult.class);
        // A reply that cannot be parsed changes nothing on screen.
        if (result == null) {
            return;
        }
        if (result.bizSuccess) {
            // A refresh replaces the rows; a later page is appended.
            if (isRefresh()) {
                mAdapter.clearData();
            }
            // A null list adds no rows, but the adapter is still notified and the more-data check
            // still runs.
            if (result.appFundInfoList != null) {
                mAdapter.getList().addAll(result.appFundInfoList);
            }
            mAdapter.notifyDataSetChanged();
            handlerHasMoreData(result.appFundInfoList);
            setNomarlStatus();
        } else {
            // A business failure goes through loadFaile and shows the server's errorMsg as a hint.
            loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        setNomarlStatus();
        // The hint is anchored to the list view, which the check above has shown is present.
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
