package com.velsanor.app.ui.widget.wheelview;

/**
 * 滚动选择器选择项被点击调用
 *
 */
public interface OnWheelClickedListener {

    /**
     * WheelView被点击时调用。
     * @param wheel：WheelView
     * @param itemIndex ：选择项index
     */

    void onItemClicked(WheelView wheel, int itemIndex);
}
