/*
 * Data holder, extending HttpResult, for a list of fund positions, each one a Fund with five
 * string fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FundHistoryResult extends HttpResult {
    /**
     * Left null when the key is missing or is not an array.
     */
    public List<Fund> appFundPositionList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Fund {
        public String fundName;
        public String fundCode;
        public String totalProfit;
        public String ifundID;
        public String prftAndLsPCT;
    }
}
