/*
 * Contract with a single boolean query that implementers answer on demand.
 */
package com.velsanor.app.ui.Listener;

public interface requestHideSelectPlatfrom {
    //当前页面是否要隐藏
    boolean hideSelectPlatfrom();
}
