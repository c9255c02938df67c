/*
 * Shows a paged, sticky-header list of the user's investment records under a three-column summary.
 * setViewData builds the list and the summary and starts a refresh. loadListData asks the API for
 * the current page, adding the stored search parameter once a search event has arrived.
 * loadSuccess replaces or extends the list, toggles the empty view and refills the summary through
 * fillRefundConfig. Event-bus events for search, deletion and modification, and becoming visible
 * to the user, all call onRefresh again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NewInvestRecordResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Adapter.New.InvestRecordAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.RefundDetailTopLayout;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

/**
 * Description:
 * 投资记录
 */

public class InvestRecordFragment extends RecyclerSimpleFragment<InvestRecordAdapter> implements NewBaseView, ClickItemListener<NewInvestRecordResult.InvestsBean> {

    @Bind(R.id.refund_detail_top_layout)
    RefundDetailTopLayout vTopLayuot;
    @Bind(R.id.invest_record_empty_layout)
    View vEmpty;
    /**
     * Set in setViewData; loadListData reads its uuid for every request.
     */
    User mUser;
    private NewInvestRecordResult mResult;
    private TextView[] mTables;
    private TextView[] mValues;
    /**
     * Index of the figure shown in the middle column (0, 1 or 2); taps increment it and
     * fillRefundConfig wraps 3 back to 0.
     */
    private int status;
    /**
     * Chooses between the filtered and the plain request; requestSearch sets it and the search
     * button clears it.
     */
    private boolean isSearch;
    private SearchRefundParam mSearchParam;


    @Override
    public void loadListData() {
        if (isSearch){
            getNewApi().getInvestRecord(mUser.getUuid(),getCurrPage(),mSearchParam,this);
        } else {
            getNewApi().getInvestRecord(mUser.getUuid(), getCurrPage(), this);
        }
    }

    @Override
    public void setViewData() {

        super.setViewData();

        mUser = getUser();

        onRefresh();

        mLayoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new InvestRecordAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, Color.LTGRAY));

        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        vRecyclerView.addItemDecoration(headersDecor);

        // Going by fillRefundConfig, mTables receives the amounts and mValues the captions; both
        // get fixed ARGB colours here.
        mTables = vTopLayuot.getTables();
        for (int i = 0, size = mTables.length; size > i; ++i){
            mTables[i].setTextColor(0xffef8c26);
        }

        mValues = vTopLayuot.getValues();
        for (int i = 0, size = mValues.length; size > i; ++i){
            mValues[i].setTextColor(0xff808080);
        }

        // The icon is forced to a 13 dp square, because setCompoundDrawables draws with the
        // drawable's own bounds.
        int iconSize = ViewUtils.DIP2PX(getActivity(),13);
        Drawable switchDrawable = getResources().getDrawable(R.mipmap.switch_text_icon);
        switchDrawable.setBounds(0, 0, iconSize, iconSize);
        // This code and fillRefundConfig assume the top layout has at least three columns, at
        // indexes 0 to 2.
        mValues[1].setCompoundDrawablePadding(ViewUtils.DIP2PX(getActivity(),4));
        mValues[1].setCompoundDrawables(null,null,switchDrawable,null);

        mValues[0].setText("投资总额");
        mValues[2].setText("投资年化");

        // tapping the middle column cycles between income, interest and prize
        ((View) mValues[1].getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ++status;
                fillRefundConfig();
            }
        });

        vTopLayuot.drawDividers(Color.LTGRAY,1);

    }

    void fillRefundConfig(){
        // Nothing can be shown before the first successful page, so a tap made earlier returns
        // before the wrap check.
        if (mResult == null){
            return;
        }
        // Example: a tap while status is 2 makes it 3, which is reset to 0, so the middle column
        // cycles income, interest, prize and back to income.
        if (3 == status){
            status = 0;
        }
        TextView table = mTables[1];
        TextView value = mValues[1];
        if (status == 0){
            value.setText("收益");
            table.setText(mResult.totalIncome);
        } else if (status == 1){
            value.setText("利息");
            table.setText(mResult.totalInterest);
        } else if (status == 2){
            value.setText("奖励");
            table.setText(mResult.totalPrize);
        }

        // The first and third columns always show total investment and yearly rate, whatever
        // status is.
        mTables[0].setText(mResult.totalInvest);
        mTables[2].setText(mResult.yearRate);

    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_invest_record_layout,null);
    }

    @Override
    public void loadSuccess(String method, String result) {
        // A response may arrive after the view is released; these checks stop it from touching
        // views that are gone.
        if (invalidSelf() || vRecyclerView == null){
            return;
        }
        if ("getInvestRecord".equals(method)){

            NewInvestRecordResult ret = HttpResult.parseObject(result,NewInvestRecordResult.class);
            if (ret.bizSuccess){

                mResult = ret;
                // A refresh replaces the rows with this page; any other load appends to them.
                if (isRefresh()){
                    mAdapter.clearData();
                }
                // The empty view shows only when both the rows already held and the new page are
                // empty. Example: a second page with 0 items after 10 rows keeps it hidden. On a
                // refresh the rows were just cleared, so an empty first page shows it.
                int resultSize = ret.appInvests == null ? 0 : ret.appInvests.size();
                vEmpty.setVisibility(mAdapter.getList().size() == 0 && resultSize == 0 ? View.VISIBLE :View.GONE);
                mAdapter.append(ret.appInvests);
                handlerHasMoreData(ret.appInvests);
                setNomarlStatus();
                mAdapter.notifyDataSetChanged();
                // Runs after mResult is updated, so the summary reflects the latest response and
                // keeps the current status choice.
                fillRefundConfig();
            } else {
                // On a business failure the existing rows stay, and the empty view appears only if
                // nothing was loaded.
                if (mAdapter.getList().size() == 0){
                    vEmpty.setVisibility(View.VISIBLE);
                }
                setNomarlStatus();
            }
        }
    }

    @Override
    public void loadFaile(String method, String result) {
        if (invalidSelf() || vEmpty == null){
            return;
        }
        if (mAdapter.getList().size() == 0){
            vEmpty.setVisibility(View.VISIBLE);
        }
        setNomarlStatus();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @OnClick({R.id.action_bar_back,R.id.action_bar_search})
    public void click(View view){
        switch (view.getId()){

            case R.id.action_bar_back:   //返回
                finish();
                break;
            case R.id.action_bar_search:   //搜索
                // Search mode is cleared before the search screen opens; only requestSearch turns
                // it back on with a new parameter.
                isSearch = false;
                SearchRefundParamsFragment.jumpSearch((BaseAppCompatActivity) getActivity(),true);
                break;
        }
    }

    @Subscribe
    public void requestSearch(SearchRefundParam param){
        // Stores the filter, then refreshes, so loadListData sends the filtered request.
        isSearch = true;
        mSearchParam = param;
        onRefresh();
    }

    @Subscribe
    public void handlerDeleteOperator(InvestRecordDeleteSuccessEvent event){
        onRefresh();
    }

    @Subscribe
    public void modifyInvestSuccess(ModifyInvestEvent event){
        onRefresh();
    }
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void clickItem(NewInvestRecordResult.InvestsBean object, int position) {
        // Opens the detail screen keyed by the record's investRecordID; position is not used.
        ActivityManager.StartActivity(RefundDetailActivity.class, RefundDetailActivity.createParams(object.investRecordID));
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible; the activity check skips calls made
        // while it is detached.
        if (isVisibleToUser && getActivity() != null){
            onRefresh();
        }
    }
}
