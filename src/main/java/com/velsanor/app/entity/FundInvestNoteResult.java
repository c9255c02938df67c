/*
 * Extends HttpResult with one platDetailResult object and an appNotebookList of InvestNotebook
 * entries. Each non-private field, in this class and both nested classes, maps to the JSON key of
 * its own name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FundInvestNoteResult extends HttpResult {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatDetailResultBean {
        public String address;
        public int attentionNum;
        public String averageRate;
        public boolean bizSuccess;
        public boolean callSuccess;
        public String fundTrustee;
        /**
         * Kept as ints, unlike the two boolean fields above, so the mapper reads them with
         * getValueAsInt and writes them back as numbers.
         */
        public int isAttentioned;
        public int isPhoto;
        public String manageFee;
        public String onlineTime;
        public String platBackground;
        public String transferFee;
        public String withdrawArrivalTime;
        public String withdrawsFee;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestNotebook {
        public String content;
        public int entityID;
        public String operateTime;
        public String platName;
    }

    public PlatDetailResultBean platDetailResult;

    public List<InvestNotebook> appNotebookList;

}
