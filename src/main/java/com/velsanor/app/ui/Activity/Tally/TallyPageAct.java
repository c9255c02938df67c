/*
 * Hosts a two-page pager of tally forms under a dark-styled action bar with a tab indicator.
 * setViewData builds the page fragments, hands them to setPager and then configures the indicator
 * beneath the action bar. The inherited mFragments list is what click later reads to reach the
 * first page. Page changes show the history view only on the first page and log an analytics event
 * for the second.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Activity.BasePageActivity;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class TallyPageAct extends BasePageActivity {
    @Bind(R.id.action_bar_back)
    TextView vBack;
    @Bind(R.id.action_bar_layout)
    FrameLayout vActionBar;
    @Bind(R.id.tally_history)
    View vHistory;

    @Override
    public View getContentView() {
        return View.inflate(this,R.layout.tally_page_layout,null);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // Views must be bound before this point, because vActionBar is passed to setIndication
        // below.
        bindViews();
        // The order matters: index 0 must be TallyPage1, because click casts mFragments.get(0) to
        // that type.
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new TallyPage1());
        fragments.add(new TallyPage2());
        setPager(R.id.view_pager, fragments);
        hideEditFocus();

        // There is one title per page, in the same order as the fragments list.
        String[] titles = {
                "P2P定期","P2P活期"
        };
        View indication = findViewById(R.id.page_indication);
        DrawableUtils.setBackground(indication,R.mipmap.tally_pink_indication);
        setIndication(vActionBar, indication, titles, ViewUtils.DIP2PX(this,80.0F),
                14, 0xffff7b7c, 0xff999999);
    }

    @OnClick({R.id.action_bar_back,R.id.tally_history})
    public void click(View v)
    {
        // The keyboard is hidden before any action, including finishing the activity.
        ViewUtils.hideInputMethod(this);
        switch (v.getId())
        {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.tally_history:
                // The history request is delegated to the first page. The cast only holds while
                // page 0 is TallyPage1.
                if(mFragments != null)
                {
                    ((TallyPage1)mFragments.get(0)).requestSelectHistory(v);
                }
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The history view is visible only while page 0 is showing, which matches click sending
        // history requests to page 0.
        ViewUtils.showView(vHistory,position == 0);
        if(position ==1)
        {
            // Selecting the second page (position 1) logs analytics event "21".
            analyzeUtil.analyze(this,"21");
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    public void addTallySuccess()
    {
        AccountBookHelper.getInstance().addTallySuccess();
    }
}
