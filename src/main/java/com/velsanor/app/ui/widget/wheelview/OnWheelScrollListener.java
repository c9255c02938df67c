package com.velsanor.app.ui.widget.wheelview;

/**
 * 滚动选择器开始和停止滚动时调用。
 *
 */
public interface OnWheelScrollListener {

    /**
     * 当WheelView开始滚动时调用。
     * @param wheel：WheelView
     */

    void onScrollingStarted(WheelView wheel);

    /**
     * 当WheelView结束滚动时调用。
     * @param wheel：WheelView
     */

    void onScrollingFinished(WheelView wheel);
}
