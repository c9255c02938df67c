/*
 * Response model holding a list of per-platform refund summaries on top of the fields inherited
 * from HttpResult. The annotation makes every non-private field a JSON key spelled exactly like
 * the field, and the mapper classes match those spellings.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class WaitRefundResult extends HttpResult {

    public List<PlatInfosBean> appPlatInfos;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatInfosBean {
        public String earnedIncome;
        public String myPlatID;
        public String platIco;
        public String platName;
        public String totalRefund;
        public String yearRate;
    }
}
