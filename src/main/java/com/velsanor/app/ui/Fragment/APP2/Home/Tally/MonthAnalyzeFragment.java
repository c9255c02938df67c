/*
 * Shows a per-month analysis list for a range of months, plus three summary labels. setViewData
 * sends a first request with an empty range, sets up the list and fills both month labels with a
 * default twelve-month range. The search button sends a new request using those labels.
 * loadSuccess refills the adapter and rebuilds each summary label as a fixed prefix followed by a
 * coloured value. Both month labels share one month picker, and tvRequestTime records which label
 * opened it so submit() writes the picked month there.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.NewMonthAnalyzeResult;
import com.velsanor.app.ui.Adapter.New2.Tally.MonthAnalyzeAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.view.RecyclerDivider;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MonthAnalyzeFragment extends SimpleFragment implements PopupListener, NewBaseView {

    @Bind(R.id.startTime)
    TextView tvStartTime;
    @Bind(R.id.endTime)
    TextView tvEndTime;

    @Bind(R.id.recycler_id) RecyclerView vRecycler;

    /**
     * The month label that last opened the picker; submit() writes into it.
     */
    TextView tvRequestTime;

    private MonthAnalyzeAdapter mAdapter;
    private SelectDateDialog mSelectTime;
    /**
     * Used for both the default range and the months picked later.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

    /**
     * The builders are reused across loads; the prefix lengths (5 characters for money and
     * interest, 3 for rate) are the offsets that loadSuccess deletes from and colours from.
     */
    SpannableStringBuilder spMoney;
    SpannableStringBuilder spInterest;
    SpannableStringBuilder spRate;

    private TextView money,interest,rate;

    /**
     * ARGB colours: orange for the total amount, black for income and rate.
     */
    ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFFF9125);
    ForegroundColorSpan blackSpan = new ForegroundColorSpan(0xFF000000);


    @Override
    public void setViewData() {

        // The first request sends an empty start and end, not the default months written into the
        // labels below.
        getNewApi().loadMonthAnalyze(getUser().getUuid(), "", "", this);

        mAdapter = new MonthAnalyzeAdapter(getActivity());

        vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });

        vRecycler.addItemDecoration(new RecyclerDivider(getActivity(), OrientationHelper.VERTICAL).setBgColor(Color.LTGRAY));
        vRecycler.setAdapter(mAdapter);

        // 默认查询最近12个月
        Calendar calendar = Calendar.getInstance();
        tvEndTime.setText(format.format(calendar.getTime()));
        // Going back 11 months from the current one gives a range of 12 months counted
        // inclusively.
        calendar.add(Calendar.MONTH, -11);
        tvStartTime.setText(format.format(calendar.getTime()));

        // The summary views are looked up by id here rather than bound by annotation.
        money = findView(R.id.money);
        interest = findView(R.id.interest);
        rate = findView(R.id.rate);

        spMoney = new SpannableStringBuilder("累计总额 ");
        spInterest = new SpannableStringBuilder("累计收益 ");
        spRate = new SpannableStringBuilder("年化 ");
    }

    @OnClick({R.id.action_bar_back, R.id.startTime, R.id.endTime, R.id.month_analyze_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;

            // Falls through, so start and end share one handler.
            case R.id.startTime:

            case R.id.endTime:
                tvRequestTime = (TextView) v;
                if (mSelectTime == null) {
                    mSelectTime = new SelectDateDialog(getActivity(), this);
                    // Day selection is hidden once, when the shared picker is created.
                    mSelectTime.hideDayPickerView();
                }

                mSelectTime.showPopup(v);

                break;

            case R.id.month_analyze_search:
                getNewApi().loadMonthAnalyze(getUser().getUuid(), tvStartTime.getText().toString(), tvEndTime.getText().toString(), this);

                break;
        }
    }


    @Override
    public View getContentView() {
        return inflateView(R.layout.month_analyze_layout);
    }
    @Override
    public void submit() {
        tvRequestTime.setText(format.format(mSelectTime.getCalendarData().getTime()));
    }
    @Override
    public void cancel() {
    }
    @Override
    public boolean isDarkStyle() {
        return false;
    }
    @Override
    public void loadSuccess(String type, String msg) {
        if ("loadMonthAnalyze".equals(type)) {
            NewMonthAnalyzeResult result = NewMonthAnalyzeResult.parseObject(msg, NewMonthAnalyzeResult.class);

            if (result.bizSuccess) {
                mAdapter.clearData();
                mAdapter.append(result.monthAnslyses);
                mAdapter.notifyDataSetChanged();

                // 去掉上次追加的数值，只保留前缀
                if (spMoney.length() > 5) {
                    spMoney.delete(5, spMoney.length());
                    spInterest.delete(5, spInterest.length());
                    spRate.delete(3, spRate.length());
                }

                spMoney.append(result.totalMoney);
                spInterest.append(result.totalIncome);
                spRate.append(result.totalYearRate);

                // The span covers only the appended value, from the end of the prefix to the end
                // of the builder.
                spMoney.setSpan(orangeSpan, 5, spMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spInterest.setSpan(blackSpan, 5, spInterest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spRate.setSpan(blackSpan, 3, spRate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                money.setText(spMoney);
                interest.setText(spInterest);
                rate.setText(spRate);

            } else {
                // A reply with bizSuccess false is reported through the same failure path as a
                // failed load.
                loadFaile(type, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // The hint is shown only while the fragment is still valid and its recycler is bound.
        if (!invalidSelf() && vRecycler != null) {
            HintPopup.showHint(vRecycler, msg);
        }
    }

    @Override
    public void showLoading() {

    }

}
