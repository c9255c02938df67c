/*
 * Wraps the wallet info endpoint: the constructor creates a WalletApi proxy once, and
 * getWalletInfo, when checkNet() passes, sends userId with "ANDROID" twice, AppVersionName and
 * AndroidVersion, then hands the call and raw callback to RetrofitUtils.exeRequest.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.WalletApi;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 钱包功能
 */
public class WalletModel extends BaseModel {

    private final WalletApi mApi;

    public WalletModel(Context context) {
        mApi = RetrofitUtils.createApi(context, WalletApi.class);
    }

    /**
     * 请求钱包信息
     */
    public void getWalletInfo(String userId, Callback callback) {
        if (checkNet()) {
            Call<String> stringCall = mApi.getWalletInfo(userId,
                    "ANDROID",
                    "ANDROID",
                    AppVersionName,
                    AndroidVersion);
            RetrofitUtils.exeRequest(stringCall, callback);
        }
    }

}
