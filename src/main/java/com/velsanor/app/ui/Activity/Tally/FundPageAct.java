/*
 * Shows fund entry pages in a pager with titled tabs. Each static create method packs a type code,
 * and for types 1 to 4 a child bundle with the fund's name, code and id, then starts this activity
 * through ActivityManager. setViewData reads the type, builds the matching fragments and titles,
 * and sets up the indicator and the pager. A successful save in FundPage2Fragment calls
 * addTallySuccess and then closes this activity. A SelectQuickFund event on the bus moves the
 * pager back to its first page.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.SelectQuickFund;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Activity.BasePageActivity;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class FundPageAct extends BasePageActivity {
    @Bind(R.id.action_bar_layout)
    FrameLayout vActionBar;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tally_page_layout, null);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // Views are bound before the indicator, the action bar and the history view are used
        // below.
        bindViews();
        ArrayList<Fragment> fs = null;
        String[] title = null;
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Type codes: 0 gives buy, plan and quick pages with no arguments; 1 gives a single
            // buy page; 2 gives a single sell page; 3 gives buy and plan; 4 gives plan only. Types
            // 1 to 4 pass the "child" bundle into their fragments.
            int type = extra.getInt("type");
            switch (type) {
                case 0:
                    title = new String[]{"申购", "定投", "快速记"};
                    fs = new ArrayList<>(3);
                    fs.add(new BuyFundFragment());
                    fs.add(new FundPage2Fragment());
                    fs.add(new QuickAddFundFragment());
                    break;
                case 1:
                    title = new String[]{"申购"};
                    fs = new ArrayList<>(1);
                    fs.add(BuyFundFragment.toSimpleBuyFund(extra.getBundle("child")));
                    break;
                case 2:
                    title = new String[]{"赎回"};
                    fs = new ArrayList<>(1);
                    fs.add(BuyFundFragment.toSellFund(extra.getBundle("child")));
                    break;
                case 3:
                    title = new String[]{"申购", "定投"};
                    fs = new ArrayList<>(2);
                    fs.add(BuyFundFragment.toSimpleBuyFund(extra.getBundle("child")));
                    fs.add(FundPage2Fragment.to(extra.getBundle("child")));
                    break;
                case 4:
                    title = new String[]{"定投"};
                    fs = new ArrayList<>(1);
                    fs.add(FundPage2Fragment.to(extra.getBundle("child")));
                    break;
            }
            View indication = findViewById(R.id.page_indication);
            // The indicator shows only when there is more than one tab. With several tabs the
            // selected title is blue and the others grey; a single title is dark grey either way.
            ViewUtils.showView(indication, title.length > 1);
            DrawableUtils.setBackground(indication, R.mipmap.tally_blue_indication);
            setIndication(vActionBar, indication, title, ViewUtils.DIP2PX(this, 80), 14, title.length > 1 ? 0xff21bcef : 0xff4f4f4f, title.length > 1 ? 0xff999999 : 0xff4f4f4f);
            // The history view is taken out of the layout after binding.
            ViewUtils.removeSelfFromParent(findViewById(R.id.tally_history));
            setPager(R.id.view_pager, fs);
            hideEditFocus();
        }
    }

    @OnClick({R.id.action_bar_back, R.id.tally_history})
    public void click(View v) {
        ViewUtils.hideInputMethod(this);
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.tally_history:
                // The history request goes to the first page's requestSelectHistory.
                if (mFragments != null)
                    ((TallyPage1) mFragments.get(0)).requestSelectHistory(v);
                break;
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Selecting the second page is reported through analyzeUtil.
        if (position == 1) analyzeUtil.analyze(this, "32");
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerQuickIssue(SelectQuickFund bean) {
        // Jumps to the first page without animation.
        if (null != vPager)
            vPager.setCurrentItem(0, false);
    }

    /**
     * Called by FundPage2Fragment after a successful save, just before this activity finishes.
     */
    public void addTallySuccess() {
        AccountBookHelper.addTallySuccess();
    }

    public static void createDefault() {
        to(create(0));
    }

    public static void createBuy(String fundName, String fundCode, String fundId) {
        Bundle bundle = create(1);
        Bundle child = new Bundle();
        child.putString("name", fundName);
        child.putString("code", fundCode);
        child.putString("fundID", fundId);
        bundle.putBundle("child", child);
        to(bundle);
    }

    /**
     * Besides the fund's fields, a sell adds the toSellFund flag and the count for
     * BuyFundFragment.toSellFund.
     */
    public static void createSell(String fundName, String fundCode, String fundId, String count) {
        Bundle bundle = create(2);
        Bundle child = new Bundle();
        child.putBoolean("toSellFund", true);
        child.putString("name", fundName);
        child.putString("code", fundCode);
        child.putString("count", count);
        child.putString("fundID", fundId);
        bundle.putBundle("child", child);
        to(bundle);
    }

    /**
     * Type 3 gives the same child bundle to both pages, and FundPage2Fragment.to writes byFund
     * into that bundle.
     */
    public static void createBuyPlanCycle(String fundName, String fundCode, String fundId) {
        Bundle bundle = create(3);
        Bundle child = new Bundle();
        child.putString("name", fundName);
        child.putString("code", fundCode);
        child.putString("fundID", fundId);
        bundle.putBundle("child", child);
        to(bundle);
    }

    public static void createPlanCycle(String fundName, String fundCode, String fundID) {
        Bundle bundle = create(4);
        Bundle child = new Bundle();
        child.putString("name", fundName);
        child.putString("code", fundCode);
        child.putString("fundID", fundID);
        bundle.putBundle("child", child);
        to(bundle);
    }

    /**
     * Every create method starts from this bundle, which holds only the type code that setViewData
     * switches on.
     */
    static Bundle create(int type) {
        Bundle extra = new Bundle();
        extra.putInt("type", type);
        return extra;
    }

    static void to(Bundle extra) {
        ActivityManager.StartActivity(FundPageAct.class, extra);
    }
}
