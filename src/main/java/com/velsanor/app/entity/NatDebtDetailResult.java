/*
 * Holds the bond detail response: the inherited HttpResult fields, a set of string fields and a
 * list of refund entries. All of them are read and written by the matching mappers through the
 * non-private fields. Two helper methods turn the status and isAheadRefund codes into booleans.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 国债详情result
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NatDebtDetailResult extends HttpResult {

    /**
     * 还款列表
     */
    public List<Bean> appNatDebtRefundList;
    /**
     * 银行ID
     */
    public String bankID;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 利息
     */
    public String interest;
    /**
     * 投资时间
     */
    public String investDate;
    /**
     * 是否提前还款 0否，1是
     */
    public String isAheadRefund;
    /**
     * 期限
     */
    public String limitTime;
    /**
     * 期限名称
     */
    public String limitTimeName;
    /**
     * 期限类型
     */
    public String limitType;
    /**
     * 国债名字
     */
    public String natDebtName;
    /**
     * 国债ID
     */
    public String nationalDebtID;
    /**
     * 投资金额
     */
    public String pricipal;
    /**
     * 备注
     */
    public String remark;
    /**
     * 还款类型
     */
    public String repaymentType;
    /**
     * 还款类型名称
     */
    public String repaymentTypeName;
    /**
     * 状态
     */
    public String status;
    /**
     * 总金额
     */
    public String totalMoney;
    /**
     * 待收利息
     */
    public String waitInterest;
    /**
     * 年化收益
     */
    public String yearRate;

    /**
     * Static nested class, so its mapper can create it without an outer instance. Amounts and
     * dates are kept as the raw strings from the JSON.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {

        /**
         * 利息
         */
        public String interest;
        /**
         * 本金
         */
        public String pricipal;
        /**
         * 还款ID
         */
        public String refundID;
        /**
         * 还款时间
         */
        public String returnDate;
        /**
         * 还款状态
         */
        public String status;
        /**
         * 还款状态名称
         */
        public String statusName;
        /**
         * 还款期
         */
        public String term;

    }

    /**
     * 已还款
     */
    public boolean isBackedStatus() {
        // The constant comes first, so a null status gives false instead of throwing.
        return "BACKED".equals(status);
    }

    /**
     * 提前还款
     */
    public boolean isAheadRefund() {
        // Only the exact text "1" counts as true. "0", null or any other value such as "true"
        // gives false.
        return "1".equals(isAheadRefund);
    }
}
