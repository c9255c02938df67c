/*
 * Holds a list of platforms and four platform counts, extending HttpResult; its non-private fields
 * are read and written by the generated LoganSquare mappers.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatfromResult extends HttpResult {
    /**
     * Stays null when the response has no myPlatformList array; the counts stay 0 when their
     * fields are absent.
     */
    public List<PlatformEntity> myPlatformList;
    public int investPlatSum = 0;
    public int showPlatSum = 0;
    public int hidePlatSum = 0;
    public int allPlatSum = 0;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatformEntity {

        public String myPlatID;
        public String level;
        public int platStatus;
        public String myPlatName;
        public String url;

        public String onLineTime;
        public String riskColor;
        public String refundPercent;
        public String refundTotalMoney;
        public String myPlatPicUrl;
        public String remark;
        public String platFee;

    }
}
