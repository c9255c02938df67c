package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze;

import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.EventParams;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.MonthAnalyzeFragment;

/**
 * 投资分析的"月度分析"页：MonthAnalyzeFragment 加上 AnalyzeFragment 转来的日期搜索
 */
public class Page2Fragment extends MonthAnalyzeFragment {

    /**
     * key is the start month and value the end month, both yyyy-MM, as SelectDateFragment sets
     * them.
     */
    public void handlerSearch(EventParams params) {
        if (invalidSelf() || mRootView == null) return;
        ((TextView) findView(R.id.startTime)).setText(params.key);
        ((TextView) findView(R.id.endTime)).setText(params.value);
        getNewApi().loadMonthAnalyze(getUser().getUuid(), params.key, params.value, this);
    }
}
