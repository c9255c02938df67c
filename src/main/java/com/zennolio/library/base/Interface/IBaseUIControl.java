/*
 * Contract a screen implements: content and action views, status-bar options, flags for injection,
 * event bus and swipe-back, and hooks for data, network state and restoring status.
 */
package com.zennolio.library.base.Interface;

import android.view.View;

public interface IBaseUIControl {
    View getContentView();
    void setViewData();
    boolean isBindEventBusHere();
    boolean isInjectHere();
    boolean isInjectEntity();
    boolean swipeBackLayout();
    View getActionView();
    boolean isShowStatusView();
    int getStatusBackgroundColor();
    void updateNetConnection(boolean isConnected);
    void reStoreStatus();
}
