package com.tencent.stat;

/**
 * Stand-in for Tencent MTA's StatConfig. Analytics is not rebuilt: settings change
 * nothing.
 */
public class StatConfig {

    public static void setDebugEnable(boolean enable) {
    }
}
