/*
 * Lists the user's past prize exchanges. setViewData requests the exchange list from the shared
 * StorePresenterImpl. It then wires the RecyclerView with an ExchangeHistoryAdapter, a vertical
 * LinearLayoutManager and a divider. prizeExchangList is the only StoreView callback with a body:
 * for a non-empty result it hides the empty placeholder and adds the rows. The other StoreView
 * callbacks, loading and failure included, do nothing here.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserCoinListResult;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Adapter.ExchangeHistoryAdapter;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.StoreView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;

public class ExchangeHistoryFragment extends BaseFragment implements StoreView ,View.OnClickListener{

    /**
     * Receives rows through append, so the rows of each result are added after those already
     * shown.
     */
    private ExchangeHistoryAdapter mAdapter;
    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        mPresenter = StorePresenterImpl.SingletonHolder.singleton;
        mUser = EntityFactory.getEntity(User.class);
        // Without a stored User the request is sent with an empty string as the id.
        mPresenter.getPrizeExchangList(mUser == null ? "" : mUser.getUuid(),this);


        mAdapter = new ExchangeHistoryAdapter(getActivity());
        vRecycler.setAdapter(mAdapter);
        vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        vRecycler.addItemDecoration(new RecycleViewDivider(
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
        return View.inflate(getActivity() , R.layout.exchange_history_layout , null);
    }

    @ViewInject(id = R.id.action_bar_back ,ClickParams = "onClick")
    View vBack;

    @ViewInject(id = R.id.recycler_id)
    RecyclerView vRecycler;

    /**
     * Stays visible until a result with at least one entry arrives; an empty result leaves it
     * showing.
     */
    @ViewInject(id = R.id.empty_layout)
    View vEmptyLayout;
    StorePresenterImpl mPresenter;


    User mUser;
    @Override
    public void onClick(View v) {
        if (v == vBack)
            finish();
    }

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
        // Appends rather than replaces, then redraws the whole list. A result with zero entries
        // changes nothing on screen.
        if(result.getPrizeExchangeList().size()>0){
            vEmptyLayout.setVisibility(View.GONE);
            mAdapter.append(result.getPrizeExchangeList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void userCoinList(UserCoinListResult result) {

    }

    @Override
    public void coinRuleList(CoinRuleListResult result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
