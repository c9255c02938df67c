/*
 * Base fragment that shows a list of HomePage objects in a ViewPager with a dot indicator.
 * Subclasses supply the pager id, the pages and a default index; setViewData collects them and
 * passes the index to notifyDataChange. notifyDataChange creates the adapter and registers this
 * fragment as page listener on its first call, and only refreshes the adapter on later calls. A
 * page learns it is shown through HomePage.setUserVisibleHint, called from onPageSelected, from
 * notifyShow and, on first display, directly from notifyDataChange, which also records that page's
 * account id in AccountBookHelper.
 */
package com.velsanor.app.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsanor.app.R;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Fragment.Helper.HomePageAdapter;
import com.velsanor.app.ui.HomePage.AddAccountPage;
import com.velsanor.app.ui.HomePage.HomePage;
import com.velsanor.app.ui.widget.view.indicator.PointIndicator;
import com.zennolio.library.utils.AndroidUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 支持滑动的统一的页面封装
 */
public abstract class HomePagerFragment extends SimpleFragment implements ViewPager.OnPageChangeListener {
    protected ViewPager myVP;
    private HomePageAdapter mAdapter;
    @Bind(R.id.point_indicator)
    PointIndicator     vIndicator;
    protected ArrayList<HomePage> pages;
    /**
     * Cleared by the first notifyDataChange that sees more than one page, so the forced jump to
     * index 0 and the account selection happen once per fragment instance.
     */
    protected Boolean isFirst = true;

    public HomePagerFragment() {
        pages = new ArrayList<>();
    }

    protected abstract int getViewPagerID();

    protected abstract int getDefaultIndex();

    protected abstract ArrayList<HomePage> getPages();

    /**
     * Subclasses must reach this method, since it assigns myVP before notifyDataChange,
     * getShowPage and showPageByIndex use it.
     */
    @Override
    @CallSuper
    public void setViewData() {
        myVP = (ViewPager) findView(getViewPagerID());
        pages.addAll(getPages());
        int index = getDefaultIndex();
        notifyDataChange(index, false);
    }

    /**
     * With delay false the pager moves to index at the end; with delay true the current item is
     * left as it is. Example: a first call with three pages and default index 2 still shows index
     * 0, while with a single page the default index is kept and the indicator is hidden.
     */
    protected void notifyDataChange(int index, boolean delay) {
        if(mAdapter == null){
            mAdapter = new HomePageAdapter(getActivity(),pages);
            myVP.addOnPageChangeListener(this);
            myVP.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        if (isFirst && pages.size() > 1) { // 首次显示时默认索引为0
            isFirst = false;
            index = 0;
            //设置默认的时候也要请求
            HomePage page = pages.get(index);
            if (null == page) {
                return;
            }
            // An AddAccountPage neither changes selectAccountId nor receives the visibility call.
            if (!(page instanceof AddAccountPage)) {
                AccountBookHelper.getInstance().selectAccountId = page.mAccID;
                page.setUserVisibleHint();
            }
        }

        if (1 >= pages.size()) {
            vIndicator.setVisibility(View.GONE);
        } else {
            vIndicator.setVisibility(View.VISIBLE);
            vIndicator.bindViewPager(myVP);
        }

        if (!delay)
            myVP.setCurrentItem(index, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for setCurrentItem calls that change the item, so a newly shown page
        // is told it is visible.
        pages.get(position).setUserVisibleHint();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public HomePage getShowPage() {
        // Returns null until setViewData has assigned the pager.
        if (myVP == null || pages == null) {
            return null;
        }
        return pages.get(myVP.getCurrentItem());
    }


    public void showPageByIndex(final int index) {
        if (myVP == null) {
            // Before the pager exists the move is retried once, 600 ms later; if the pager is
            // still missing then, the request is dropped.
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    if (myVP != null)
                        myVP.setCurrentItem(index, false);

                }
            }, 600);
        } else
            myVP.setCurrentItem(index, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清除子 FragmentManager 的引用
        try {
            // Clears the support Fragment's private child manager field by its name; any failure,
            // such as the field not existing, is silently ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {

        }

    }

    protected void notifyShow() {
        if (myVP != null)
            try {
                // Exceptions from the lookup, for example with an empty page list, are swallowed
                // and no page is notified.
                pages.get(myVP.getCurrentItem()).setUserVisibleHint();
            } catch (Exception e) {

            }
    }
}
