/*
 * Models a notice response that adds one nested notice object to the HttpResult fields. The notice
 * holds display flags, text, a link and an open-type code, and its two predicates compare that
 * code against fixed values.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 公告通知
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NoticeResult extends HttpResult {
    public NoticeBean appNotice;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class NoticeBean {
        public boolean closeable;
        public String content;
        public boolean enable;
        public String gotoTitle;
        public String gotoUrl;
        public String openType;
        public boolean openable;
        public boolean scrollable;

        /**
         * Both predicates compare with the constant first, so a null openType makes each of them
         * return false. Any value other than the two codes also leaves both false.
         */
        public boolean isBrowerOpen() {
            return "BROWER".equals(openType);
        }

        public boolean isDynamicOpen() {
            return "DYNAMIC".equals(openType);
        }
    }
}
