package com.velsanor.app.ui.widget.wheelview;

/**
 * Supplies wheel items as strings by index, plus the longest item length.
 */
public interface WheelAdapter {

    /**
     * 获取条目数量
     * @return 条目数量
     */
    int getItemsCount();

    /**
     * 根据索引获取条目数据
     * @param index 索引
     * @return 条目数据
     */
    String getItem(int index);

    /**
     * 获取条目文字的最大长度
     * @return 条目文字的最大长度
     */
    int getMaximumLength();

}
