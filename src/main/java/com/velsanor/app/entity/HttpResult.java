/*
 * Base type for JSON responses, holding a success message, an error message and two status flags,
 * with a static helper that parses any LoganSquare-mapped class.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HttpResult {

    public String successMsg;

    public String errorMsg;

    public boolean callSuccess;

    public boolean bizSuccess;


    /**
     * Parses json into t. On an IOException it prints the stack trace and returns null, so callers
     * cannot tell malformed input from a null result.
     */
    public static <T> T parseObject(String json, Class<T> t) {
        try {
            return LoganSquare.parse(json, t);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
