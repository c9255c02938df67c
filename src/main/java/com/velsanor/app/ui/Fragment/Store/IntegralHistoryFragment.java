/*
 * Paged history of the user's coin records, with the running total shown above the list. It builds
 * on RecyclerFragment. setViewData fixes the page size, looks up the presenter and user, calls
 * onRefresh and then attaches the adapter. The loadListData override asks the presenter for the
 * page that getCurrPage reports. userCoinList receives each page: on a refresh it replaces the
 * rows and the total, otherwise it appends the rows. It then hands the page to handlerHasMoreData.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserCoinListResult;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Adapter.IntegralHistoryAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.StoreView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;

public class IntegralHistoryFragment extends RecyclerFragment implements StoreView ,View.OnClickListener{

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void loadListData() {
        // Sends an empty string as the id when no User is stored.
        mPresenter.getUserCoinList(mUser == null ? "":mUser.getUuid(), getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The page size of 20 is set before onRefresh so it is in place for the first load.
        setPageSize(20);
        // Assigned before onRefresh because loadListData reads both fields.
        mPresenter = StorePresenterImpl.SingletonHolder.singleton;
        mUser = EntityFactory.getEntity(User.class);
        onRefresh();
        mAdapter = new IntegralHistoryAdapter(getActivity());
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
        return View.inflate(getActivity() , R.layout.integral_history_layout , null);
    }

    @ViewInject(id = R.id.action_bar_back ,ClickParams = "onClick")
    View vBack;

    @ViewInject(id = R.id.integral_count)
    TextView vIntegralCount;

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
        // On a refresh, the total is updated and the adapter cleared before appending, so the rows
        // are replaced. Later pages only append: a refresh with 20 rows shows 20, and the next
        // page of 20 brings it to 40.
        if(isRefresh()){
            // Concatenating with "" turns the total into text before it reaches setText.
            vIntegralCount.setText(""+result.getTotalCoin());
            ((IntegralHistoryAdapter)mAdapter).clear();
            ((IntegralHistoryAdapter)mAdapter).appendData(result.getUserCoinList());
        }
        else{
            ((IntegralHistoryAdapter)mAdapter).appendData(result.getUserCoinList());
        }
        // The normal list status is restored first. handlerHasMoreData then judges from this
        // page's list whether more pages follow, and only then does the adapter redraw.
        setNomarlStatus();
        handlerHasMoreData( result.getUserCoinList());
        mAdapter.notifyDataSetChanged();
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
    public void onClick(View v) {
        if (v == vBack)
            finish();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
