/*
 * Shows the coin rules as a single list with no paging. setViewData calls the RecyclerFragment
 * setup, requests the rules from the shared StorePresenterImpl for the current user, then wires
 * the RecyclerView with an IntegralRuleAdapter, a vertical layout and a divider. coinRuleList adds
 * the returned rules and redraws. The other StoreView callbacks, loading and failure included, are
 * empty.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserCoinListResult;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Adapter.IntegralRuleAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.StoreView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;

public class IntegralRuleFragment extends RecyclerFragment implements StoreView ,View.OnClickListener{

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    /**
     * Empty, so list loads driven by the base class fetch nothing; rows come only from the request
     * made in setViewData.
     */
    @Override
    public void loadListData() {

    }

    @Override
    public void setViewData() {
        super.setViewData();
        mPresenter = StorePresenterImpl.SingletonHolder.singleton;
        mUser = EntityFactory.getEntity(User.class);
        // Without a stored User the request carries an empty string as the id.
        mPresenter.coinRuleList(mUser == null ? "" : mUser.getUuid(), this);


        mAdapter = new IntegralRuleAdapter(getActivity());
        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(),
                0,
                1,
                getResources().getColor(R.color.gray_line)));
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity() , R.layout.integral_rule_layout , null);
    }

    @ViewInject(id = R.id.action_bar_back ,ClickParams = "onClick")
    View vBack;


    StorePresenterImpl mPresenter;
    User mUser;
    @Override
    public void storeList(StoreResult result) {

    }

    @Override
    public void prizeDetail(StoreInfo result) {

    }

    @Override
    public void canExchangeGood(String result) {

    }

    @Override
    public void exchangeGoodSuccess(String result) {

    }

    @Override
    public void prizeExchangList(PrizeExchangListResult result) {

    }

    @Override
    public void userCoinList(UserCoinListResult result) {

    }

    /**
     * Appends rather than replaces, so a second rule response would add its rules after the
     * existing rows; the whole list is then redrawn.
     */
    @Override
    public void coinRuleList(CoinRuleListResult result) {
        ((IntegralRuleAdapter)mAdapter).append(result.getRuleList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void onClick(View v) {
        if (v == vBack)
            finish();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
