/*
 * Holds a response that adds three strings and three lists of PlatBean entries to the HttpResult
 * base.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS maps each public field under its own name, so renaming a field changes its
 * JSON key.
 */
@JsonObject(fieldDetectionPolicy =
        JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlansResult extends HttpResult {

    public String rate;
    public String totalMoney;
    public String investingPlatCount;
    public List<PlatBean> appInvestRecordList;
    public List<PlatBean> platAddList;
    public List<PlatBean> platRemoveList;

    @JsonObject(fieldDetectionPolicy =
            JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatBean {

        public String platName;
        public String yearRate;
        public String earnedIncome;
        public String investMoney;
        public String cashPrize;
        /**
         * This field is a primitive, so a missing key reads as 0.
         */
        public int isAheadRefund;
        public String limitTime;
        public String platLogo;
        public String platLogoXml;

    }
}
