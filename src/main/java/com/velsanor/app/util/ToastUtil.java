/*
 * Shows messages through one Toast, created lazily with LENGTH_LONG and then reused, so each call
 * replaces that Toast's text.
 */
package com.velsanor.app.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.velsanor.app.ui.myApplication;

public class ToastUtil {

    /**
     * This is read once when the class initialises, so myApplication.Instance must be set before
     * ToastUtil is first used.
     */
    private static Context mContext = myApplication.Instance;

    private static Toast mToast;

    public static void showMessage(String msg) {

        // Null or empty text is skipped; the resource overload has no such check.
        if (TextUtils.isEmpty(msg)) return;

        InitToast();

        mToast.setText(msg);

        mToast.show();
    }

    public static void showMessage(@StringRes int msg) {
        InitToast();
        mToast.setText(msg);
        mToast.show();
    }

    static void InitToast() {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
        }
    }
}
