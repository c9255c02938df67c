/*
 * Shows the user's account money history as a page-numbered list from the tally presenter.
 * setViewData fetches the current user first. Without one it only shows an error popup, and with
 * one it sets up the presenter, the list with its divider, and the empty-state views. loadListData
 * requests getCurrPage, and getAccountMoneyHistorySuccess appends or replaces items and toggles
 * the empty state. Tapping an entry opens its detail fragment.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Money;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getAccountMoneyHistoryResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.MoneyHistoryAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.MoneyHistory.MoneyHistoryDetailFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.getAccountMoneyHistoryView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistoryFragment extends RecyclerFragment<MoneyHistoryAdapter> implements ClickItemListener<getAccountMoneyHistoryResult.AccountLogDetailBean>, getAccountMoneyHistoryView, SubmitCancelListener {

    /**
     * Set in setViewData rather than at construction, and stays null when no user entity is
     * available.
     */
    User mUser;

    /**
     * Assigned only when mUser is found, so loading depends on that branch of setViewData.
     */
    TallyPresenterImpl mPresenter;

    ImageView vEmptyImg;
    TextView vEmptyText;

    public MoneyHistoryFragment() {}

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void loadListData() {
        // Paging here uses the base fragment's page number instead of a time cursor.
        mPresenter.getAccountMoneyHistory(mUser.getUuid(), getCurrPage(), this);
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public void setViewData() {
        super.setViewData();

        mUser = (User) EntityFactory.getEntity(User.class);
        if (mUser == null) {
            // This fragment is passed as the popup's SubmitCancelListener; submitListener closes
            // the page and cancelListener does nothing.
            HintPopup.showHint(mRootView, "程序内部错误，请退出再试！",this);
        } else {
            mPresenter = TallyPresenterImpl.getInstance();

            onRefresh();

            vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            vRecyclerView.addItemDecoration(new RecyclerDivider(getActivity(),LinearLayoutManager.VERTICAL).setBgColor(0xffcccccc));
            mAdapter = new MoneyHistoryAdapter(getActivity());
            mAdapter.setItemClickListener(this);
            vRecyclerView.setAdapter(mAdapter);

            findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            vEmptyImg = findView(R.id.empty_image);
            vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
            // The empty image is resized to 113 by 80 dp, converted to pixels, and requestLayout
            // applies the changed params.
            ViewGroup.LayoutParams params = vEmptyImg.getLayoutParams();
            params.width = ViewUtils.DIP2PX(getActivity(), 113);
            params.height = ViewUtils.DIP2PX(getActivity(),80);
            vEmptyImg.requestLayout();
            vEmptyText = findView(R.id.empty_text);
            vEmptyText.setText("您还没有资金流水");

            findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setPageSize(10);
        }
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void updateNetConnection(boolean b) {

    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.money_history_layout);
    }

    @Override
    public void getAccountMoneyHistorySuccess(getAccountMoneyHistoryResult result) {
        // Results that arrive after the fragment is invalid or before the list exists are dropped.
        if (invalidSelf() || vRecyclerView == null){
            return;
        }


        List<getAccountMoneyHistoryResult.AccountLogDetailBean> list = result.getAccountLogDetail() ;
        // A missing list is treated as an empty page, so the code below never sees null.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Clearing happens even on an empty refresh, so a refresh with no entries empties the list
        // before the empty state is shown.
        if (isRefresh()){
            mAdapter.clearData();
        }
        // An empty page after a refresh shows the empty-state views.
        if (!ArraysUtils.isEmpty(list)) {
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            ((MoneyHistoryAdapter)mAdapter).append(list);
        } else if (isRefresh()) {
            vEmptyImg.setVisibility(View.VISIBLE);
            vEmptyText.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();

        // Called for every page, empty ones included, with the possibly empty list.
        handlerHasMoreData(list);

        setNomarlStatus();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Load failures show their message in a popup over the root view.
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void clickItem(getAccountMoneyHistoryResult.AccountLogDetailBean entity, int pos) {
        //跳转至指定的历史资金明细
        if (entity != null){
            openFragmentLeft(MoneyHistoryDetailFragment.newInstance(entity.getAccountLogID()));
        }
    }

    @Override
    public void submitListener() {
        // Skips finish when the fragment is no longer valid, as when the popup is confirmed after
        // the page is gone.
        if (!invalidSelf()) {
            finish();
        }
    }

    @Override
    public void cancelListener() {

    }

}
