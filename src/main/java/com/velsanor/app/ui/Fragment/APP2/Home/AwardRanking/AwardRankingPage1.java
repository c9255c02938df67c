/*
 * Loads the fund ranking list and shows it in a recycler view. setViewData sends the request
 * through getNewApi, then sets up the layout manager, divider and adapter. The response arrives in
 * loadSuccess, which parses it and appends its rows to the adapter. On a business failure,
 * loadSuccess passes the error text to loadFaile, which shows it in a hint popup over the list.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundRankingResult;
import com.velsanor.app.ui.Adapter.FundRankingAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.view.RecyclerDivider;

/**
 * 理财排行榜
 */

public class AwardRankingPage1 extends SimpleFragment implements NewBaseView {
    @Bind(R.id.recycler_id)
    RecyclerView rv;

    private FundRankingAdapter mAdapter;

    @Override
    public void setViewData() {
        // The request is sent before mAdapter is created, and loadSuccess writes into mAdapter, so
        // the response has to arrive after this method returns.
        getNewApi().loadFundRanking(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows fill the width and size to their content.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        rv.addItemDecoration(new RecyclerDivider(getActivity(),1).setBgColor(0x66666666));
        mAdapter = new FundRankingAdapter(getActivity());
        rv.setAdapter(mAdapter);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.award_ranking_page1_layout);
    }

    @Override
    protected void handlerStatusBarFont() {

    }

    @Override
    public void loadSuccess(String apiName, String result) {
        // These checks drop a response that arrives after the page became invalid or after unbind
        // cleared rv.
        if (invalidSelf()) return;
        if (rv == null) return;
        FundRankingResult rankingResult = FundRankingResult.parseObject(result,FundRankingResult.class);
        // A response that cannot be parsed is ignored and nothing is shown.
        if (rankingResult == null) return;
        if (rankingResult.bizSuccess){
            // Rows are appended, not replaced, so each successful load adds to the rows already
            // listed.
            mAdapter.append(rankingResult.activityIncomeList);
            mAdapter.notifyDataSetChanged();
        }else {
            // A business failure goes through the error path, so the hint shows the server's
            // errorMsg.
            loadFaile(apiName,rankingResult.errorMsg);
        }
    }

    @Override
    public void loadFaile(String apiName, String errorMsg) {
        if (invalidSelf()) return;
        if (rv == null) return;
        HintPopup.showHint(rv,errorMsg);
    }

    @Override
    public void showLoading() {

    }
}
