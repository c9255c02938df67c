/*
 * Shows a paged list of the user's government bond history, with an empty-state picture and text
 * when no row is listed. setViewData sets the title, sizes the empty views, builds the adapter
 * with this fragment as its item listener, attaches the list, then calls onRefresh. loadListData
 * requests the page from getCurrPage; replies arrive in loadSuccess, and failures in loadFaile.
 * Both paths finish by updating the empty views. Tapping a row opens the detail page for that
 * bond.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.NatDebtResult;
import com.velsanor.app.ui.Adapter.New.NationalDebtHistoryAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

/**
 * 国债历史
 */
public class NationalDebtHistoryFragment extends RecyclerSimpleFragment<NationalDebtHistoryAdapter>
        implements NewBaseView, ClickItemListener<NatDebtResult.Bean> {

    /**
     * These views are found in setViewData, not bound, so handlerEmpty needs setViewData to have
     * run first.
     */
    ImageView vEmptyImg;
    TextView vEmptyText;

    @Override
    public void loadListData() {
        // The user's uuid and the current page number choose the data; this fragment receives the
        // reply.
        getNewApi().getNatDebtHistory(getUser().getUuid(), getCurrPage(), this);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.national_debt_history_layout);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        ((TextView) findView(R.id.action_bar_title)).setText("国债历史");
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        // The empty picture is fixed at 113 by 80 dp, converted to pixels; requestLayout applies
        // the new size.
        ViewGroup.LayoutParams para = vEmptyImg.getLayoutParams();
        para.width = ViewUtils.DIP2PX(getActivity(), 113);
        para.height = ViewUtils.DIP2PX(getActivity(), 80);
        vEmptyImg.requestLayout();
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有国债历史");

        Context ctx = getActivity();
        mAdapter = new NationalDebtHistoryAdapter(ctx);
        // Registering this fragment sends row taps to clickItem.
        mAdapter.setItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        // The 1 equals LinearLayoutManager.VERTICAL, drawing grey dividers with alpha 0x88 between
        // rows.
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
        NatDebtResult result = NatDebtResult.parseObject(json, NatDebtResult.class);
        // A reply that cannot be parsed returns here without touching the list or status.
        if (result == null) {
            return;
        }
        if (result.bizSuccess) {
            // A refresh replaces the rows; a later page is appended.
            if (isRefresh()) {
                // A refresh replaces the rows, and a later page is appended.
                mAdapter.clearData();
            }
            // A null list adds nothing, yet the notify, more-data and empty checks below still
            // run.
            if (result.natDebtHistoryList != null) {
                mAdapter.getList().addAll(result.natDebtHistoryList);
            }
            mAdapter.notifyDataSetChanged();
            handlerHasMoreData(result.natDebtHistoryList);
            setNomarlStatus();
            // This runs after the rows change, so a refresh returning zero rows shows the empty
            // views.
            handlerEmpty();
        } else {
            loadFaile(type, result.errorMsg);
        }
    }

    /**
     * Both empty views show only while the adapter holds zero rows; one row or more hides them.
     */
    void handlerEmpty() {
        int visibility = mAdapter.getList().size() > 0 ? View.GONE : View.VISIBLE;
        vEmptyText.setVisibility(visibility);
        vEmptyImg.setVisibility(visibility);
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView == null || invalidSelf()) {
            return;
        }
        setNomarlStatus();
        HintPopup.showHint(vRecyclerView, msg);
        // This also runs on failure, so a failed first load still shows the empty state.
        handlerEmpty();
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

    @Override
    public void clickItem(NatDebtResult.Bean bean, int position) {
        // Opens the detail page for the tapped bond, using its name and nationalDebtID.
        openFragmentLeft(NationalDebtDetailFragment.newInstance(bean.natDebtName, bean.nationalDebtID));
    }
}
