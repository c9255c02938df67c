/*
 * Turns the light status bar flag on or off on the window's decor view while keeping the other
 * system UI flags.
 */
package com.zennolio.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：设置状态栏文字、图标的深浅色
 */
public class StatusBarFontUtil {

    /**
     * @param dark true 时状态栏文字为深色（用于浅色背景），false 时为浅色
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        // The flag only exists from API 23 (M), so older devices and a null activity are left
        // unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
