/*
 * Shows received refund records by returning true from isBacked, reusing all of
 * PlatStatiPage1Fragment's list logic.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

/**
 * 平台统计：已收(BACKED)的回款记录
 */
public class PlatStatiPage2Fragment extends PlatStatiPage1Fragment {

    @Override
    protected boolean isBacked() {
        return true;
    }
}
