/*
 * Reuses the parent fragment's behaviour with its own layout, the dark style, and a back button
 * that closes the page.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Old;

import android.view.View;

import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze.MonthWiatRefundFragment;

/**
 * 投资统计里单独打开的待收分析页：与 MonthWiatRefundFragment 相同，多一个带返回键的标题栏
 */
public class OldMonthWiatRefundFragment extends MonthWiatRefundFragment {

    @Override
    public View getContentView() {
        // This layout must still contain every view the parent binder looks up, because bind runs
        // the parent's lookups before its own.
        return inflateView(R.layout.old_month_wait_refund_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
