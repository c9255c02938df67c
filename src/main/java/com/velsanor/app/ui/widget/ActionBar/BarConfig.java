/*
 * Plain holder of the colour and text-size values that ActionBarView.setBarConfig reads.
 */
package com.velsanor.app.ui.widget.ActionBar;

public class BarConfig {
    public int barBg;
    public int titleSize;
    public int textColor;
    public int menuTextSize;
}
