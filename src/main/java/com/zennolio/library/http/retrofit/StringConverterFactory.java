/*
 * Retrofit converter factory that handles only String. Response bodies are read fully into a
 * String and then closed, and String request parameters go to StringRequestBodyConverter. For any
 * other type it returns null, which lets Retrofit try the next registered factory.
 */
package com.zennolio.library.http.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：自定义转换器工厂，接口的返回值直接作为 String 交给回调（由调用方自行解析 JSON）
 */

public final class StringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() reads the whole body into memory; the finally block closes the body
                // even when reading throws.
                try {
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new StringRequestBodyConverter();
    }
}
