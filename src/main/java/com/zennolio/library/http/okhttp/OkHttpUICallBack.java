/*
 * Abstract receiver that OkHttpCallback calls on the handler's thread. The Context is passed to
 * checkNet. An IOException thrown from onSuccess reaches onError.
 */
package com.zennolio.library.http.okhttp;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zennolio.library.http.checkNet;

import java.io.IOException;

/**
 * 不需要操作 默认增截留回调,并在UI线程执行回调
 */
public abstract class OkHttpUICallBack extends checkNet {

    public OkHttpUICallBack(Context context) {
        super(context);
    }

    public abstract void onError(Request request, IOException e);

    public abstract void onSuccess(Response response) throws IOException;
}
