/*
 * Shows a repayment or return schedule from the JSON string that newInstance stores under
 * "result". The JSON keys choose the mode: "appCardRefunds" builds a card repayment plan with
 * total fee, and "jsqList" builds an investment return plan with total income. Each array row is
 * copied into CalculCardResult or CalculInvestResult, and the list goes to CalculReviewAdapter
 * with a true or false flag for the kind. Any exception while parsing stops the filling, but the
 * layout manager and divider are still applied.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.CalculCardResult;
import com.velsanor.app.entity.CalculInvestResult;
import com.velsanor.app.ui.Adapter.New.CalculReviewAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculResultFragment extends SimpleFragment {
    @Bind(R.id.calcul_result_recycler)
    RecyclerView rv;
    @Bind(R.id.action_bar_title)
    TextView tvTilte;
    @Bind(R.id.info)
    TextView tvInfo;
    SpannableStringBuilder spInfo;
    private CalculReviewAdapter mAdapter;
    /**
     * One orange span object, used to colour the amount inside the summary line.
     */
    final ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xffff9125);

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        // With no arguments nothing is set up, not even the layout manager.
        if (bundle != null) {
            String result = bundle.getString("result");
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("appCardRefunds")) {
                    tvTilte.setText("还款计划");
                    JSONArray array = json.getJSONArray("appCardRefunds");
                    spInfo = new SpannableStringBuilder("总手续费　");
                    spInfo.append("¥").append(json.getString("totalFee")).append("　元");
                    spInfo.setSpan(orangeSpan, 5, spInfo.length() - 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvInfo.setText(spInfo);
                    int len = array.length();
                    ArrayList<CalculCardResult> list = new ArrayList<>(len);
                    // getString throws if a row lacks any key, which jumps to the catch before the
                    // adapter is set, leaving the list empty.
                    for (int i = 0; len > i; i++) {
                        JSONObject item = array.getJSONObject(i);
                        CalculCardResult bean = new CalculCardResult();
                        bean.day = item.getString("day");
                        bean.fee = item.getString("fee");
                        bean.month = item.getString("month");
                        bean.principal = item.getString("principal");
                        bean.term = item.getString("term");
                        bean.total = item.getString("total");
                        bean.week = item.getString("week");
                        list.add(bean);
                    }
                    // true selects the card-repayment row layout in the adapter; the investment
                    // branch passes false.
                    mAdapter = new CalculReviewAdapter(getActivity(), true);
                    mAdapter.getList().addAll(list);
                    rv.setAdapter(mAdapter);
                } else if (json.has("jsqList")) {
                    tvTilte.setText("回款计划");
                    spInfo = new SpannableStringBuilder("预计总收益　");
                    spInfo.append("¥").append(json.getString("totalIncome")).append("　元");
                    spInfo.setSpan(orangeSpan, 5, spInfo.length() - 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvInfo.setText(spInfo);

                    JSONArray array = json.getJSONArray("jsqList");
                    int len = array.length();
                    ArrayList<CalculInvestResult> list = new ArrayList<>(len);
                    for (int i = 0; len > i; i++) {
                        JSONObject item = array.getJSONObject(i);
                        CalculInvestResult bean = new CalculInvestResult();
                        bean.day = item.getString("day");
                        bean.currentTerm = item.getString("currentTerm");
                        bean.month = item.getString("month");
                        bean.principal = item.getString("principal");
                        bean.dueInterest = item.getString("dueInterest");
                        bean.manageFee = item.getString("manageFee");
                        bean.week = item.getString("week");
                        bean.realTotalMoney = item.getString("realTotalMoney");
                        list.add(bean);
                    }
                    mAdapter = new CalculReviewAdapter(getActivity(), false);
                    mAdapter.getList().addAll(list);
                    rv.setAdapter(mAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rows get full-width, wrap-content layout params by default.
            rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            rv.setHasFixedSize(true);
            // The divider is 10 dp, converted to pixels for the current screen.
            rv.addItemDecoration(new RecyclerDivider(getActivity(), ViewUtils.DIP2PX(getActivity(), 10.0F)));
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.calcul_result_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * The argument key must match the "result" read in setViewData; CalculPage2Fragment.jumpList
     * calls this from the same package.
     */
    protected static CalculResultFragment newInstance(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        CalculResultFragment fragment = new CalculResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.action_bar_back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
