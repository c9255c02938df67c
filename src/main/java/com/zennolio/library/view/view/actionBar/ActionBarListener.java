package com.zennolio.library.view.view.actionBar;

/**
 * The title and the show flags are queried once while BaseActionBar builds its child views, in
 * its constructor; clickBack and clickSearch run on taps of the back and search buttons.
 */
public interface ActionBarListener {
    /**
     * 获取标题
     */
    String getActionBarTitle();

    /**
     * 是否展示返回按钮
     */
    boolean showBack();

    /**
     * 点击返回图片处理事件
     */
    void clickBack();

    /**
     * 是否展示搜索功能
     */
    boolean showSearch();

    /**
     * 点击搜索
     */
    void clickSearch();
}
