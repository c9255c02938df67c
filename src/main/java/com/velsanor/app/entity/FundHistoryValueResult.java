/*
 * Adds to HttpResult a list of entries whose publishDate, changePercent and nav are all kept as
 * text; each non-private field maps to the JSON key of its own name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 历史净值
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FundHistoryValueResult extends HttpResult {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class FundValue {
        public String publishDate;
        public String changePercent;
        public String nav;
    }

    public List<FundValue> appFundInfoList;

}
