/*
 * Shared base for the request models. initModel fills the static version fields from the device
 * and the package info, and subclass requests send OS, AppVersionName and AndroidVersion from
 * them, so initModel must run before any request or those values stay 0.0 or null. checkNet gates
 * requests on the connection state held by the global ActivityManager, showing a toast when it
 * fails. The other helpers turn Retrofit responses into result objects, or report failures to a
 * BaseView or NewBaseView through loadFaile.
 */
package com.velsanor.app.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.velsanor.app.entity.BaseResult;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.BaseView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.base.Control.ActivityManager;

import retrofit2.Response;

public class BaseModel {
    public static final String OS = "ANDROID";
    /**
     * Holds the SDK level as a double, so level 30 is stored as 30.0.
     */
    public static double AndroidVersion;
    public static double AppVersion;
    public static String AppVersionName;

    public static void initModel(Context context) {
        AndroidVersion = Build.VERSION.SDK_INT;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            AppVersion = packageInfo.versionCode;
            AppVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false with a toast when ActivityManager has no instance or reports no connection;
     * callers then return early without building a call.
     */
    protected boolean checkNet() {
        if (ActivityManager.getInstance() == null) {
            ToastUtil.showMessage("客户端异常 建议重启App");
            return false;
        } else if (!ActivityManager.getInstance().getNetConnection()) {
            ToastUtil.showMessage("网络未连接");
            return false;
        }
        return true;
    }

    /**
     * Returns true when the response or its body is null, and then tells the view of a network
     * failure if one is given; false means the body can be used.
     */
    public boolean noData(Response hre, BaseView baseview) {
        if (hre != null && hre.body() != null) {
            return false;
        } else {
            if (baseview != null) {
                baseview.loadFaile("网络连接失败");
            }

            return true;
        }
    }

    // Without a view to report to, a missing response is not treated as a failure
    public boolean HandlerResponse(String apiFunction, Response hre, NewBaseView baseview) {
        if (hre != null && hre.body() != null || baseview == null) {
            return false;
        } else {
            baseview.loadFaile(apiFunction, "网络连接失败");

            return true;
        }
    }



    /**
     * Parses the string body into claz. A parse exception goes to dataError and a null response or
     * body goes to netError, and both paths return null, so callers must check for null. The cast
     * to V is unchecked, so a V other than claz fails only at the caller's assignment.
     */
    public <V extends BaseResult> V responseToObj(Response<String> hre, Class<? extends BaseResult> claz, BaseView baseview) {
        if (hre != null && hre.body() != null) {
            try {
                return (V) JSON.parseObject(hre.body(), claz);
            } catch (Exception e) {
                dataError(baseview);
                return null;
            }
        } else {
            netError(baseview);
        }

        return null;
    }

    public void dataError(BaseView baseview) {
        if (baseview != null) {
            baseview.loadFaile("数据有误");
        }
    }


    public void netError(BaseView baseview) {
        if (baseview != null) {
            baseview.loadFaile("您的网络不好哦");
        }
    }

    /**
     * Same message as netError, but apiFunction is passed along so a NewBaseView can tell which
     * request failed.
     */
    public void netErrot(String apiFunction, NewBaseView baseview) {
        if (baseview != null) {
            baseview.loadFaile(apiFunction, "您的网络不好哦");
        }
    }

    /**
     * Same message as dataError, with apiFunction passed along to the NewBaseView.
     */
    public void dataErrot(String apiFunction, NewBaseView baseview) {
        if (baseview != null) {
            baseview.loadFaile(apiFunction, "数据有误");
        }
    }

    /**
     * Maps a flag to 1 or 0 for integer request parameters.
     */
    protected int getNumber(boolean flag) {
        return flag ? 1 : 0;
    }

    /**
     * Maps a flag to the strings on or off.
     */
    protected String getOnOrOff(boolean flag) {
        return flag ? "on" : "off";
    }
}
