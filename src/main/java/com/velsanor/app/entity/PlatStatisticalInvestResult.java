/*
 * Holds the decoded investment-list response: a list of records added to the fields inherited from
 * HttpResult. Each record carries dates, amount, rate, repayment type, term, platform details and
 * status. Amounts, rates, dates and status are kept as strings exactly as received, while the
 * record ID, early-repayment flag and term counts are ints. The matching mapper classes read and
 * write every non-private field.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS puts every non-private field, including appInvests, into the JSON mapping
 * without per-field annotations.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatStatisticalInvestResult extends HttpResult {
    /**
     * 投资记录列表
     */
    public List<InvestsBean> appInvests;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestsBean {
        /**
         * 投资时间
         */
        public String investDate;
        /**
         * 投资金额
         */
        public String investMoney;
        /**
         * 年利率
         */
        public String yearRate;
        /**
         * 还款方式
         */
        public String repaymentType;
        /**
         * 投资期限
         */
        public String limitTime;
        /**
         * 平台账号
         */
        public String platAccount;
        /**
         * 平台名称
         */
        public String platName;
        /**
         * 分组依据的日期
         */
        public String groupDate;
        /**
         * 投资记录ID
         */
        public int investRecordID;
        /**
         * 平台图标
         */
        public String platIco;
        /**
         * 是否提前还款
         */
        public int isAheadRefund;

        /**
         * 状态
         */
        public String status;

        /**
         * 总期数
         */
        public int totalTerm;

        /**
         * 当前期数
         */
        public int currentTerm;
    }
}
