/*
 * Holds a parsed result made of five text fields and a list of Bean entries, added to what
 * HttpResult carries. NONPRIVATE_FIELDS has LoganSquare map every non-private field under its own
 * name, which matches the names the mapper uses.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NationalDebtResult extends HttpResult {

    public List<Bean> natDebtRefund4BankList;

    public String successCode;
    public String totalWaitInterest;
    public String totalWaitMoney;
    public String totalWaitPricipal;
    public String yearRate;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        public String totalInterest;
        public String yearRate;
        public String totalPricipal;
        public String bankLogo;
        public String bankID;
        public String bankName;

    }


}
