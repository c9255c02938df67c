/*
 * Models a response that extends HttpResult with a list of refund entries. Each entry is a
 * MonthWaitRefundsBean built on BaseRefundBean.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * @ 文件名: MonthWaitRefundResult
 * @ 功能描述:月标投资总代收本金利息
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MonthWaitRefundResult extends HttpResult{

    /**
     * LoganSquare detects non-private fields, so this list maps to the appRefunds key. After
     * parsing it may be null or hold null elements.
     */
    public List<MonthWaitRefundsBean> appRefunds;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class MonthWaitRefundsBean extends BaseRefundBean {
        public String repaymentType;

        public String principal;

        public String interest;

        public String totalRealMoney;

        public String realInterest;

        public String deductCash;

        public String remark;

        /**
         * The IDs and terms are ints and stay 0 when absent. The amounts and dates are kept as
         * strings.
         */
        public int investRecordID;

        public int refundRecordID;

        public String platName;

        public String platIco;

        public String platAccount;

        public String returnDate;

        public String refundSchedule;

        public int currentTerm;

        public int totalTerm;

        /**
         * The mapper creates each bean through this no-argument constructor before filling its
         * fields.
         */
        public MonthWaitRefundsBean() {
        }
    }
}
