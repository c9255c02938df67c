package com.zennolio.library.adapter.callback;

/**
 * 功能：数据点击
 */
public interface ClickItemListener<Data>{

    /**
     * item被点击
     * @param data 数据
     * @param position 数据位置
     */
    void clickItem(Data data, int position);
}
