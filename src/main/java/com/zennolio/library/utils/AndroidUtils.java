/*
 * Static helpers for the current app's package data, for starting other apps or the installer, and
 * for checking whether the Activity behind a Context is still usable. Package lookups catch
 * NameNotFoundException and fall back to an empty string, zero or false instead of throwing.
 */
package com.zennolio.library.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：应用信息（版本、是否调试版）、安装、打开其它应用、页面是否已销毁
 */
public class AndroidUtils {

    /**
     * Looks up this app's own package with no extra flags; the result is null only if the package
     * manager cannot find it.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //版本名，如 "2.3.1"，取不到时为 ""
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    //版本号，取不到时为 0
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    //正式版（非 debuggable）才返回 true
    public static boolean isReleaseVersion(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // FLAG_DEBUGGABLE reflects the manifest's debuggable setting, so a debuggable build
        // returns false.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    //调起系统安装界面安装 apk
    public static void install(Context context, Uri apkUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer; the read grant lets the
        // installer open a content Uri that it has no permission of its own to read.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    //是否安装了包名为 packageName 的应用
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //打开其它应用的启动页，未安装时返回 false
    public static boolean openOtherApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null both for a missing package and for one without a
        // launcher activity, and both cases give false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 页面是否已经关闭（正在 finish 或已 destroy），异步回调里更新界面前用来判断
     * 不是 Activity 的 Context 按其包裹的 Activity 判断，null 算已销毁
     */
    public static boolean isActivityDestory(Context context) {
        // Unwraps ContextWrapper layers, such as a wrapper around an Activity, until it reaches an
        // Activity or a base that is not a wrapper; the base == context check stops a wrapper that
        // returns itself from looping forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) break;
            context = base;
        }
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        // Contexts that are not Activities, such as the Application, have no page to close and
        // count as not destroyed.
        return false;
    }
}
