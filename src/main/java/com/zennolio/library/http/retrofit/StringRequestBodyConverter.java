/*
 * Implements Retrofit's Converter for turning a String request value into an OkHttp RequestBody.
 */
package com.zennolio.library.http.retrofit;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：自定义请求转换器
 */

public final class StringRequestBodyConverter implements Converter<String,RequestBody> {
    @Override
    public RequestBody convert(String value) throws IOException {
        return null;
    }
}
