/*
 * Holds a platform-analysis response: seven aggregate strings plus one entry per platform, on top
 * of the fields inherited from HttpResult. NONPRIVATE_FIELDS lets LoganSquare map every public
 * field, and the mappers read and write those fields directly.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatfromAnalyzeResult extends HttpResult {

    public String allEarnInterest;
    public String allPrizeMoney;
    public String allRefundInterest;
    public String allRefundMoney;
    public String allRefundPrincipal;
    public String allTotalMoney;
    public String allYearRate;
    /**
     * Null when the JSON value is absent or not an array, and it may contain null entries.
     */
    public List<PlatAnalyseEntity> platAnalyseList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatAnalyseEntity {
        public String earnedInterest;
        public String jiaQuanYearRate;
        public String platName;
        public String platOnlineDates;
        public String prizeMoney;
        public String refundInterest;
        public String refundPercent;
        public String refundPrincipal;
        public String totalEarnMoney;
        public String totalRefundMoney;
    }
}
