/*
 * Models a refund-statistics response: the fields inherited from HttpResult, two totals kept as
 * strings, and a list of per-refund entries. Because RefundBean extends BaseRefundBean, each entry
 * also carries that class's fields, which its mapper handles through the parent mapper.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatStatiRefundResult extends HttpResult {
    /**
     * Null when the JSON lacks this array or gives a non-array value. Individual entries can be
     * null.
     */
    public List<RefundBean> appRefundList;
    public String totalEarned; // 总收入
    public String totalRefund; // 累计待收

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RefundBean extends BaseRefundBean {
        /**
         * Primitive, so it reads as false whenever the JSON omits it.
         */
        public boolean canOperate;   // 是否可以操作
        public int currentTerm;    // 第几期
        public String deductCash;    // 抵扣金
        public String dueInterest;   // 应还利息
        public String interest;      // 利息
        public int    investRecordID;// 投资记录ID
        /**
         * An int flag rather than a boolean, so it is written out as a number such as 0 or 1.
         */
        public int    isAheadRefund; // 是否提前还款
        public String platAccount;
        public String platIco;       // 平台图标
        public String platName;      // 平台名称
        public String principal;     // 应收本金
        public String prize;         // 赠送金额
        public String realInterest; // 实收利息
        public int    refundRecordID;// 还款记录ID
        public String refundSchedule;    // 还款进度
        public String remark;        // 还款记录备注
        public String returnDate;    // 还款日期
        public String totalRealMoney; // 总预期实收
        public int    totalTerm;       // 总期数
    }
}
