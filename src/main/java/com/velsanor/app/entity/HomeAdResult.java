/*
 * Extends HttpResult with one nested appMessage object; the annotations let each non-private field
 * map to the JSON key of the same name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeAdResult extends HttpResult {
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean{
        public String gotoTitle;
        public String gotoUrl;
        public String imgUrl;
        public String version;
        public String openType;
        public String repeatType;
        public String showDate;
        public boolean enable;
    }
    /**
     * Null when the key is absent or its value is not a JSON object.
     */
    public Bean appMessage;
}
