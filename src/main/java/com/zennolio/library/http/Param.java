/*
 * Collects request parameters in a map and renders them as a URL query string, a JSON object
 * string, or fields on an OkHttp FormEncodingBuilder. Each value is serialized with
 * JsonUtil.toJson first. isJsonType reports whether the type given to the constructor was
 * JSON_TYPE; the no-argument constructor leaves the type at 0.
 */
package com.zennolio.library.http;

import android.net.Uri;

import com.squareup.okhttp.FormEncodingBuilder;
import com.zennolio.library.utils.JsonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class Param {
    public final static int JSON_TYPE = 2;
    /**
     * Because this is a HashMap, output order does not follow insertion order, and putting a key
     * again replaces its earlier value.
     */
    private Map<String, Object> params = new HashMap<>();
    private int mType;

    public Param() {

    }

    public Param(@ParamType int type) {
        this.mType = type;
    }

    public Param put(String key, Object keyValue) {
        params.put(key, keyValue);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Every entry is written as "&key=value", and the '&' after '?' is then removed. For example,
     * key a with a value that serializes to 1 builds "?&a=1" and returns "?a=1". An empty map
     * returns "".
     */
    public String getBuilder() {
        if (params.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('?');
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String json = JsonUtil.toJson(entry.getValue());
                sb.append('&').append(entry.getKey()).append('=').append(Uri.encode(json));
            }
            if (sb.length() > 2) return sb.deleteCharAt(1).toString();
        }
        return "";
    }

    /**
     * Builds "{,key:value" and then removes the comma at index 1 and closes the brace. For
     * example, one entry gives "{k:v}". An empty map returns "".
     */
    public String jsonBuilder() {
        if (params.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String json = JsonUtil.toJson(entry.getValue());
                sb.append(',').append(JsonUtil.getJsonStr(entry.getKey())).append(':').append(json);
            }
            if (sb.length() > 2) return sb.deleteCharAt(1).append("}").toString();
        }
        return "";
    }

    /**
     * Adds one form field per entry; an empty map adds nothing.
     */
    public void postBuilder(FormEncodingBuilder formEncodingBuilder) {
        if (params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String json = JsonUtil.toJson(entry.getValue());
                formEncodingBuilder.add(entry.getKey(), json);
            }
        }
    }

    public boolean isJsonType() {
        return mType == JSON_TYPE;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ParamType {
    }
}
