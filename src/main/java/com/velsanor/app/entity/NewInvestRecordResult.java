/*
 * Holds one page of investment records plus five text totals and an int page number, on top of
 * what HttpResult carries. NONPRIVATE_FIELDS has LoganSquare map every non-private field under its
 * own name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NewInvestRecordResult extends HttpResult{

    public String totalPrize;

    public List<InvestsBean> appInvests;
    public String totalInterest;
    /**
     * Stays 0 when the JSON has no pageNumber, and it is written back as 0.
     */
    public int pageNumber;
    public String totalIncome;
    public String totalInvest;
    public String yearRate;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestsBean {
        public int isAheadRefund;
        public int totalTerm;
        public String isStar;
        public int investRecordID;
        public int currentTerm;
        /**
         * Starts as "-", so a record whose JSON has no repaymentType keeps this text rather than
         * null and is written back with "-". An explicit JSON null replaces it with null.
         */
        public String repaymentType ="-";
        public String groupDate;
        public String investDate;
        public String yearRate;
        public String investMoney;
        public String tagColor;
        public String limitTime;
        public String platAccount;
        public String platIco;
        public String platName;

    }

}
