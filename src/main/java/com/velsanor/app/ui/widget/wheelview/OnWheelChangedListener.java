package com.velsanor.app.ui.widget.wheelview;

/**
 * 滚动选择器选择项发生改变时调用。
 *
 */

public interface OnWheelChangedListener {

    /**
     * 当WheelView选择改变时调用。
     * @param wheel ：话选择器
     * @param oldValue ：过去选择项
     * @param newValue ：新选择项
     */

    void onChanged(WheelView wheel, int oldValue, int newValue);

}
