package com.umeng.socialize.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Umeng's DeviceConfig: asks the package manager whether an app is installed.
 */
public class DeviceConfig {

    public static boolean isAppInstalled(String packageName, Context context) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
