/*
 * Sends message requests: unread messages, paged read messages, and a status change for one
 * message or for all of them. Each request is gated by checkNet and carries the shared OS and
 * version values, and results are delivered only through the passed Callback.
 */
package com.velsanor.app.model;

import android.content.Context;

import com.velsanor.app.api.MessageApi;
import com.zennolio.library.http.retrofit.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class MessageModel extends BaseModel {

    private final MessageApi mApi;

    public MessageModel(Context context) {
        mApi = RetrofitUtils.createApi(context, MessageApi.class);
    }

    public void getNoReadMessage(String token, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getNoReadMessage(token, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void getReadMessage(String token, String pageNumber, Callback<String> callback) {
        if (!checkNet()) return;
        Call<String> call = mApi.getReadMessage(token, pageNumber, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }

    public void changeMegStatue(String token, int msgID, Callback<String> callback) {
        if (!checkNet()) return;
        // opev is always 1 here, so this method only ever sends that one operation value.
        String opev = "1";
        // msgID -1 marks every message at once
        String flag = msgID == -1 ? "ALL" : "ONLYONE";
        // With msgID -1 the id itself is still sent, next to the ALL flag.
        Call<String> call = mApi.changeMegStatue(token, msgID, opev, flag, OS, OS, AppVersionName, AndroidVersion);
        RetrofitUtils.exeRequest(call, callback);
    }
}
