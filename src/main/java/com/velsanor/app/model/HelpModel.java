/*
 * Sends app-level requests for the update check, guide images and configuration. Each request is
 * gated by checkNet and carries the shared OS and version values. Results reach only the passed
 * Callback, and when the network check fails nothing is sent and nothing is called back.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.HelpApi;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class HelpModel extends BaseModel {

    private final HelpApi mApi;

    public HelpModel(Context context) {
        mApi = RetrofitUtils.createApi(context, HelpApi.class);
    }

    public void checkAppUpdate(Callback callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.checkAppUpdate(OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getGuideImage(Callback callback) {
        if (!checkNet()) return;
        // The last argument is always the fixed value 720, whatever the device.
        Call<String> call = mApi.getGuideImage(OS, OS, AppVersionName, AndroidVersion, 720);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getAppConfig(Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getAppConfig(OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }
}
