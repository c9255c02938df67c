/*
 * Base class for screens that page through child fragments in a ViewPager, with an optional row of
 * indicator views. setViewData finds the pager, appends the subclass's fragments and calls
 * notifyDataChange. That method creates the adapter and page listener on its first run and only
 * refreshes the adapter on later runs. It also rebuilds the indicators when a point layout id is
 * given and moves to the requested page. Page changes come back through onPageSelected, which
 * keeps exactly one indicator in the selected state.
 */
package com.velsanor.app.ui.Fragment;

import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.velsanor.app.ui.Fragment.Helper.myFragmentAdapter;
import com.zennolio.library.utils.AndroidUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class PagerFragment extends SimpleFragment implements ViewPager.OnPageChangeListener {
    protected ViewPager myVP;
    /**
     * This list is passed to the adapter in notifyDataChange; subclasses change it and then call
     * notifyDataChange again.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    private myFragmentAdapter mAdapter;
    private LinearLayout pointLL;
    private View[] mPoints;
    private View selectView;

    protected abstract int getViewPagerID();

    protected abstract ArrayList<Fragment> getFragments();

    protected abstract View[] createIndicatorViews(LinearLayout pointLayout, int count);

    /**
     * Returning -1, the default, means there is no indicator layout, so no indicators are created
     * and mPoints stays null.
     */
    protected int getPointLayoutID() {
        return -1;
    }

    protected abstract int getDefaultIndex();

    @CallSuper
    @Override
    public void setViewData() {
        myVP = (ViewPager) findView(getViewPagerID());
        fragments.addAll(getFragments());
        notifyDataChange(getDefaultIndex());
    }

    protected void notifyDataChange(int index) {
        // With an empty list no adapter or listener is set up; a later call with fragments present
        // creates them.
        if (fragments.size() == 0)
            return;
        // The adapter is created only once; later calls just refresh it, which keeps the page
        // listener from being added twice.
        if (mAdapter == null) {
            mAdapter = new myFragmentAdapter(getChildFragmentManager(), fragments, null);
            myVP.addOnPageChangeListener(this);
            myVP.setAdapter(mAdapter);
        } else
            mAdapter.notifyDataSetChanged();

        int pointID = getPointLayoutID();
        if (pointID != -1) {
            pointLL = findView(pointID);
            // The old indicators are cleared before one view per fragment is created (three
            // fragments give three views), and then the requested index is marked as selected.
            pointLL.removeAllViews();
            mPoints = createIndicatorViews(pointLL, fragments.size());
            onPageSelected(index);
        }
        // Only a positive index moves the pager, without animation; index 0 leaves the current
        // page as it is.
        if (index > 0) {
            myVP.setCurrentItem(index, false);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The previous indicator is unselected only when it differs from the new one, so one
        // indicator is selected at a time.
        if (mPoints != null) {
            View temp = mPoints[position];
            if (selectView != null && selectView != temp) {
                selectView.setSelected(false);
            }
            selectView = temp;
            selectView.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    /**
     * Returns null until setViewData has found the pager; after that it returns the fragment at
     * the pager's current position.
     */
    public Fragment getShowFragment() {
        if (myVP == null || fragments == null)
            return null;
        return fragments.get(myVP.getCurrentItem());
    }

    /**
     * Calls made before the pager exists retry once after 600 ms, and if the pager is still null
     * then, the request is dropped.
     */
    public void showFragmentByIndex(final int index) {
        if (myVP == null) {
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    if (myVP != null) {
                        myVP.setCurrentItem(index, false);
                    }
                }
            }, 600);
        } else
            myVP.setCurrentItem(index, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the child fragment manager so it is not reused after detaching.
        try {
            // Reads the support library Fragment's private child-manager field through reflection;
            // any exception here is caught and ignored, so detaching still completes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {


        }
    }

    /**
     * Assigns the IDs straight to the adapter, so notifyDataChange must already have created it
     * with a non-empty fragment list.
     */
    public void setFragmentIDs(ArrayList<Integer> mIDs) {
        mAdapter.mIDs = mIDs;
    }
}
