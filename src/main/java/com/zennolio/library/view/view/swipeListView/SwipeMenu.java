/*
 * Collects the menu item views that a SwipeMenuCreator adds for one swipe menu, in the order they
 * are added. getMenuItems returns the backing list itself, not a copy.
 */
package com.zennolio.library.view.view.swipeListView;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：{@link SwipeMenuCreator#create(SwipeMenu)} 往里添加菜单项的 View
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<View> mMenuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(View item) {
        mMenuItems.add(item);
    }

    public List<View> getMenuItems() {
        return mMenuItems;
    }
}
