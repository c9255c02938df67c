/*
 * Sends news requests for the list, details, comments, share success and ad clicks. Each is gated
 * by checkNet and passes the shared OS and version values plus some fixed strings, and results
 * come back only through the passed Callback.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.NewsApi;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NewsModel extends BaseModel {

    private final NewsApi mApi;

    public NewsModel(Context context) {
        mApi = RetrofitUtils.createApi(context, NewsApi.class);
    }

    /**
     * Returns false when no request is made, so callers can tell whether a callback will follow.
     * keyWords, isnew, version and versionNew are forwarded unchanged, and the fixed values APP
     * and B are added.
     */
    public boolean newsList(String sign, int index, String keyWords, boolean isnew, String version, String versionNew, Callback callback) {
        if (!checkNet()) return false;
        Call<String> call = mApi.newsList(sign, index, keyWords, isnew, version, versionNew, "APP", "B", OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
        return true;
    }

    public void newsInfo(String token, int newsid, Callback callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.newsInfo(token, newsid, "APP", OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * sign is an int here, unlike the String sign in newsList, and is forwarded unchanged.
     */
    public void newsComment(String token, int sign, String content, Callback callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.newsComment(token, sign, content, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void shareNewsStatusSuccess(String token, Callback callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.shareNewsStatusSuccess(token, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    /**
     * Like newsInfo, this adds the fixed value APP alongside the token and the id.
     */
    public void clickNewsAD(String token, int newsId, Callback callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.clickNewsAD(token, newsId, "APP", OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }
}
