/*
 * Shows three pages in a view pager with a tab strip above them, and keeps the toolbar actions in
 * step with the visible page. PagerFragment builds the pager from getFragments, getViewPagerID and
 * getDefaultIndex. setViewData then links the tab strip to the pager and applies an optional
 * starting index from the arguments written by byIndex. Tab taps move the pager through tabChange,
 * and onPageSelected shows either the search view or the switch-data view. When the fragment
 * becomes visible, pending search parameters are handed to the visible page.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Analyze;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.EventParams;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.SelectDateFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.WaitRefundFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze.MonthWiatRefundFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze.Page2Fragment;
import com.velsanor.app.ui.Fragment.PagerFragment;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class AnalyzeFragment extends PagerFragment implements SimpleTabLayout.TabChangeListener, NewBaseView {
    @Bind(R.id.tabs)
    SimpleTabLayout vTab;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;

    @Bind(R.id.analyze_search)
    View vSearch;
    @Bind(R.id.switch_data)
    TextView vSwitchData;

    /**
     * Filled in setViewData; click rewrites entry 0 in place and only invalidates the strip, so
     * the new label shows only if the strip draws from this same array.
     */
    private String[] mTabs;

    @Override
    protected ArrayList<Fragment> getFragments() {
        // The order fixes the page indexes: 0 is WaitRefundFragment, 1 is Page2Fragment and 2 is
        // MonthWiatRefundFragment. onPageSelected, the switch-data click and the "index" argument
        // all depend on this order.
        ArrayList<Fragment> list = new ArrayList<>(3);
        list.add(new WaitRefundFragment());
        list.add(new Page2Fragment());
        list.add(new MonthWiatRefundFragment());
        return list;
    }

    @Override
    protected int getViewPagerID() {
        return R.id.discover_viewpager;
    }

    @Override
    protected int getDefaultIndex() {
        return 0;
    }

    @Override
    protected View[] createIndicatorViews(LinearLayout container, int size) {
        return null;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Context ctx = getActivity();
        vTab.setTabChangeListener(this);
        vTab.setTableSize(13);
        mTabs = new String[]{"待收平台", "月度分析", "待收分析"};
        vTab.itemMargin = ViewUtils.DIP2PX(ctx, 20);
        vTab.setTables(mTabs);
        // The strip is linked to myVP after its labels and margin are set, so tab n and page n
        // match by index.
        vTab.setupWithViewPager(myVP);

        Bundle bundle = getArguments();
        // Arguments are present when the fragment was made through byIndex; without them this
        // method moves the pager to no page.
        if (bundle != null) {
            int tab = bundle.getInt("index");
            // A missing "index" key reads as 0, and passing false jumps straight to the page
            // without a scroll animation, for example byIndex(2) opens on MonthWiatRefundFragment.
            myVP.setCurrentItem(tab, false);
        }

    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.analyze_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // Passing true scrolls smoothly to the tapped tab's page.
        myVP.setCurrentItem(newPosition, true);
    }

    @OnClick({R.id.action_bar_back, R.id.switch_data, R.id.analyze_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.switch_data: {
                // Only WaitRefundFragment reacts to the data switch, and it must be attached; the
                // label swap below runs whichever page is showing.
                BaseFragment fragment = (BaseFragment) getShowFragment();
                if (fragment != null && fragment.isAdded() && fragment instanceof WaitRefundFragment) {
                    ((WaitRefundFragment) fragment).switchData();
                }
                // The tab and the button swap texts, so the button always shows the label the tab
                // does not. For example, starting from "待收平台", one click sets the tab to "全部平台"
                // and the button to "待收平台".
                if ("待收平台".equals(mTabs[0])) {
                    mTabs[0] = "全部平台";
                    vSwitchData.setText("待收平台");
                } else {
                    mTabs[0] = "待收平台";
                    vSwitchData.setText("全部平台");
                }
                vTab.invalidate();
            }
            break;
            case R.id.analyze_search:{
                // getActivity is cast to BaseAppCompatActivity, so the host activity must be one
                // for SelectDateFragment to open.
                ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(),new SelectDateFragment());
            }
            break;
            default:
                break;
        }

    }

    @Override
    public boolean canChangePage(int position) {
        return true;
    }

    @Override
    public void loadSuccess(String apiName, String result) {
        if (invalidSelf()) return;
        if (vTab == null) return;
    }

    @Override
    public void loadFaile(String apiName, String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, but only goes on when the fragment is attached and
        // becoming visible.
        if (getActivity() == null) return;
        if (!isVisibleToUser) return;
        EventParams eventParams = EntityFactory.RemoveEntity(EventParams.class);
        // With no pending EventParams in EntityFactory, nothing is forwarded.
        if (eventParams == null) return;
        BaseFragment fragment = (BaseFragment) getShowFragment();
        // Only pages 1 and 2 take search parameters; while page 0 is showing they are not
        // forwarded.
        if (fragment != null && fragment.isAdded()) {
            if (fragment instanceof Page2Fragment) {
                ((Page2Fragment) fragment).handlerSearch(eventParams);
            } else if (fragment instanceof MonthWiatRefundFragment) {
                ((MonthWiatRefundFragment) fragment).handlerSearch(eventParams);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Page 0 shows switch-data and hides search, pages 1 and 2 do the reverse, and any other
        // position leaves both views as they are.
        switch (position) {
            case 0:
                vSearch.setVisibility(View.GONE);
                vSwitchData.setVisibility(View.VISIBLE);
                break;
            case 1:
                vSearch.setVisibility(View.VISIBLE);
                vSwitchData.setVisibility(View.GONE);
                break;
            case 2:
                vSearch.setVisibility(View.VISIBLE);
                vSwitchData.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Makes a fragment that opens on a given page: the index is stored under "index" and read back
     * in setViewData, so byIndex(1) opens on Page2Fragment.
     */
    public static AnalyzeFragment byIndex(int index) {
        AnalyzeFragment analyzeFragment = new AnalyzeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        analyzeFragment.setArguments(bundle);
        return analyzeFragment;
    }
}
