/*
 * Shows two ranking pages in a view pager under a styled tab strip, with a banner image and a back
 * action. PagerFragment builds the pager from getFragments and getViewPagerID. setViewData sets
 * the strip's colors, size and labels, links the strip to myVP and loads the banner with Glide.
 * Tab taps move the pager through tabChange, and the back view ends the fragment through click.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.PagerFragment;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class AwardRankingFragment extends PagerFragment implements SimpleTabLayout.TabChangeListener {
    @Bind(R.id.award_ranking_tabs)
    SimpleTabLayout vTab;
    @Bind(R.id.banner)
    ImageView vBanner;
    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        // The list order sets the tab order: index 0 is AwardRankingPage1 and index 1 is
        // AwardRankingPage2, matching the two labels given in setViewData.
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new AwardRankingPage1());
        fragments.add(new AwardRankingPage2());
        return fragments;
    }

    @Override
    protected int getViewPagerID() {
        return R.id.award_ranking_viewpager;
    }

    @Override
    protected int getDefaultIndex() {
        return 0;
    }

    @Override
    protected View[] createIndicatorViews(LinearLayout container, int size) {
        return new View[0];
    }

    @Override
    public void setViewData() {
        super.setViewData();
        Context ctx = getActivity();
        // The colors are written to the strip's fields and the indicator color is also applied
        // through setIndicatorColor; all of this is done before setTables and setupWithViewPager.
        vTab.textPressColor = 0xFFFC8511;
        vTab.IndicatorColor = 0xFFFC8511;
        vTab.textNormalColor = 0xFF000000;
        vTab.setIndicatorColor(vTab.IndicatorColor);
        vTab.setTabChangeListener(this);
        vTab.setTableSize(13);
        String[] mTabs = new String[]{"理财排行榜","拾贝排行榜"};
        vTab.itemMargin = ViewUtils.DIP2PX(ctx, 20);
        vTab.setTables(mTabs);
        vTab.setupWithViewPager(myVP);
        // Glide loads the local banner resource into vBanner, with the request tied to the
        // activity context.
        Glide.with(ctx).load(R.mipmap.award_ranking_banner).into(vBanner);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.award_ranking_layout);
    }

    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // Passing true scrolls smoothly to the page of the tapped tab.
        myVP.setCurrentItem(newPosition, true);
    }

    @Override
    public boolean canChangePage(int position) {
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
