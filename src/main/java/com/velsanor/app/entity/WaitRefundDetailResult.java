/*
 * Result of a wait-refund detail request: summary amounts kept as strings, a page number and a
 * list of per-item beans. Every field is public, and LoganSquare's nonprivate-field policy maps
 * each one under its exact Java name, so renaming a field such as duePricipal changes the JSON key
 * it reads and writes.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class WaitRefundDetailResult extends HttpResult {

    /**
     * Null when the response holds no array under appRefunds; an empty array gives an empty list.
     */
    public List<WaitRefundDetailBean> appRefunds;
    public String dueIncome;
    public String dueInterest;
    public String duePricipal;
    public String duePrize;
    public int pageNumber;
    public String waitTotalMoney;
    public String yearRate;

    /**
     * Annotated on its own so it gets a separate mapper; keys not declared here go to the
     * BaseRefundBean mapper.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class WaitRefundDetailBean extends BaseRefundBean {

        public int currentTerm;
        public String deductCash;
        public String dueInterest;
        public String interest;
        public int investRecordID;
        public int isAheadRefund;
        public String platAccount;
        public String platIco;
        public String platName;
        public String principal;
        public String prize;
        public String realInterest;
        public String refundRecordID;
        public String refundSchedule;
        public String remark;
        public String repaymentType;
        public String returnDate;
        public String totalRealMoney;
        public int totalTerm;

    }
}
