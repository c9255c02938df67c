/*
 * Hosts three pages of followed content in a ViewPager driven by a text tab bar. getFragments and
 * getViewPagerID give the PagerFragment base the pages and the pager id, and setViewData then
 * connects the tab bar to myVP. A tab tap moves the pager through tabChange.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.PagerFragment;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 我的关注：关注的人的动态、记投资历史和关注列表三页。标签与 getFragments 的顺序和数量一致。
 */
public class AttentionFragment extends PagerFragment implements SimpleTabLayout.TabChangeListener {
    @Bind(R.id.attention_tabs)
    SimpleTabLayout vTab;

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>(3);
        fragments.add(new FrientPublishDynamicPageFragment());
        fragments.add(new FrientAddTallyPageFragment());
        fragments.add(new AttentionPageFragment());
        return fragments;
    }

    @Override
    protected int getViewPagerID() {
        return R.id.attention_viewpager;
    }

    @Override
    protected int getDefaultIndex() {
        return 0;
    }

    @Override
    protected View[] createIndicatorViews(LinearLayout container, int size) {
        // No indicator views are made, since the tab bar marks the current page.
        return new View[0];
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Context ctx = getActivity();
        vTab.setTabChangeListener(this);
        // The value 13 is passed to setTableSize as written.
        vTab.setTableSize(13);
        // The space between tabs is 20dp, converted to pixels for the current screen.
        vTab.itemMargin = ViewUtils.DIP2PX(ctx, 20);
        // There are three labels, one for each fragment from getFragments, in the same order.
        vTab.setTables(new String[]{"动态", "投资", "关注"});
        vTab.setupWithViewPager(myVP);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.attention_layout);
    }

    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // Animates to the tapped tab's page.
        myVP.setCurrentItem(newPosition, true);
    }

    @Override
    public boolean canChangePage(int position) {
        // Every tab may be selected.
        return true;
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
