/*
 * Feeds a fixed list of fragments to a ViewPager, with optional page titles and optional item ids
 * per page.
 */
package com.velsanor.app.ui.Fragment.Helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 分页适配器。titles 可为 null；mIDs 不为 null 时作为各页的 item id。
 */
public class myFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Callers set this directly after construction; when present, its entries replace positions as
     * item ids, which FragmentPagerAdapter uses to tag and find existing fragments.
     */
    public ArrayList<Integer> mIDs;

    public myFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end of mIDs fall back to the position itself; for example, with ids
        // [7, 9], page 2 gets id 2.
        if (mIDs != null && position < mIDs.size()) {
            return mIDs.get(position);
        }
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, that list needs an entry for every page position.
        return mTitles == null ? null : mTitles.get(position);
    }
}
