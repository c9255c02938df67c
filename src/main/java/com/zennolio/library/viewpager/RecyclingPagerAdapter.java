/*
 * Gives ViewPager a ListView-style adapter: each destroyed page view goes into a pool and comes
 * back as convertView for a later position. A single pool serves all positions, so getView must
 * accept any recycled view.
 */
package com.zennolio.library.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 可复用页面 View 的 PagerAdapter：销毁的页面放入回收池，创建新页面时作为 convertView 交给 {@link #getView}，
 * 用法与 ListView 的 Adapter 相同
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayList<View> mRecycled = new ArrayList<>();

    /**
     * @param position    页面位置
     * @param convertView 可复用的旧页面，没有时为 null
     * @param container   ViewPager
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes the most recently recycled view, if there is one.
        View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        View view = getView(position, convertView, container);
        // A view that is still attached to another parent is detached; a view already in the
        // container is not added a second time.
        if (view.getParent() != null && view.getParent() != container) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The pool has no size limit and grows by one for each destroyed page that has not been
        // reused yet.
        mRecycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
