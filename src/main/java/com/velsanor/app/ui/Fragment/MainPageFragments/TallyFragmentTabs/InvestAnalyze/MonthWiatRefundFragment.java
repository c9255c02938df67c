/*
 * Shows a month-by-month table of due and waiting refunds plus three totals, loaded through
 * TallyPresenterImpl. setViewData builds the list and makes a first load with empty filters.
 * handlerSearch reloads with the months and platform taken from EventParams. Each success replaces
 * all rows and totals, and a failure only shows a hint.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.EventParams;
import com.velsanor.app.entity.NewMonthWaitRefundResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.MonthWaitRefundAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.view.view.ObservableHorizontalScrollView;

/**
 * 投资分析的"待收分析"页：按月列出到期与待收的本金、收益，表头与各行一起横向滚动
 */
public class MonthWiatRefundFragment extends SimpleFragment implements NewBaseView {
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.header_hscroll)
    ObservableHorizontalScrollView vHeaderScroll;
    @Bind(R.id.wait_total_money)
    TextView tvWaitTotal;
    @Bind(R.id.dueto_total_money)
    TextView tvDuetoTotal;
    @Bind(R.id.refund_count)
    TextView tvCount;

    private MonthWaitRefundAdapter mAdapter;

    @Override
    public View getContentView() {
        return inflateView(R.layout.month_wait_refund_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        mAdapter = new MonthWaitRefundAdapter(getActivity());
        // The header scrolls with the rows.
        mAdapter.addScrollView(vHeaderScroll);
        vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecycler.setAdapter(mAdapter);
        // The first load sends an empty begin date, end date and platform id.
        load("", "", "");
    }

    void load(String beginDate, String endDate, String platID) {
        // Answers come back to loadSuccess or loadFaile on this fragment.
        TallyPresenterImpl.getInstance().monthWaitRefund(getUser().getUuid(), beginDate, endDate, platID, this);
    }

    /**
     * key is the start month, value the end month; plat is null for all platforms.
     */
    public void handlerSearch(EventParams params) {
        if (invalidSelf() || vRecycler == null) return;
        // A missing platform is sent as an empty id, the same as in the first load.
        load(params.key, params.value, params.plat == null ? "" : params.plat.platID);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        if (invalidSelf() || vRecycler == null) return;
        NewMonthWaitRefundResult result = NewMonthWaitRefundResult.parseObject(msg, NewMonthWaitRefundResult.class);
        if (result == null) return;
        if (result.bizSuccess) {
            // Every load replaces the whole list; this screen has no paging.
            mAdapter.clearData();
            mAdapter.append(result.monthRefundList);
            mAdapter.notifyDataSetChanged();
            // The three totals come from the same response as the rows.
            tvWaitTotal.setText(result.tjWaitTotalMoney);
            tvDuetoTotal.setText(result.tjDuetoTotalMoney);
            tvCount.setText(result.tjCount);
        } else {
            loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // Only a hint is shown; the rows and totals from the last success stay.
        if (!invalidSelf() && vRecycler != null) {
            HintPopup.showHint(vRecycler, msg);
        }
    }

    @Override
    public void showLoading() {

    }
}
