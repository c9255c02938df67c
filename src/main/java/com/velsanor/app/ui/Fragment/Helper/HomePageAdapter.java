package com.velsanor.app.ui.Fragment.Helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velsanor.app.ui.HomePage.HomePage;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 首页账本页面的适配器：每一页就是 HomePagerFragment 列表中的一个 HomePage 视图。
 * 列表由 HomePagerFragment 持有并修改，这里只读取。
 */
public class HomePageAdapter extends PagerAdapter {
    Context mContext;
    ArrayList<HomePage> mPages;

    public HomePageAdapter(Context context, ArrayList<HomePage> pages) {
        mContext = context;
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomePage page = mPages.get(position);
        ViewUtils.removeSelfFromParent(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * HomePagerFragment removes all of the pager's views before it rebuilds the list, so every page
     * is added again on a change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
