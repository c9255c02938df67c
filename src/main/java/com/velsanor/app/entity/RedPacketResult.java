/*
 * Response model holding two success flags and a list of red packets, on top of the fields
 * inherited from HttpResult.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Non-private fields are the ones the generated mapper reads and writes.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RedPacketResult extends HttpResult {

    public boolean bizSuccess;
    public boolean callSuccess;
    public List<RedPacketsBean> userRedPacketsList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RedPacketsBean {
        public String descript;
        public String effectDate;
        public int id;
        public String redMoney;
        public String redPacketsType;//"NEW_USER_PRIZE",
        public String status;//"OUT_TIME"

        /**
         * Exact, case-sensitive match; a null type gives false.
         */
        public boolean isNewUser() {
            return "NEW_USER_PRIZE".equals(redPacketsType);
        }

        /**
         * A null status gives false, as in isNewUser.
         */
        public boolean isOutTime() {
            return "OUT_TIME".equals(status);
        }

    }

}
