/*
 * Data holders for the refund JSON: TodayRefundResult adds three counts, three money strings and a
 * record list to HttpResult. Each RefundRecordBean extends BaseRefundBean with one record's
 * fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 今日回款数据实体
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class TodayRefundResult extends HttpResult
{

    /**
     * Money totals are strings, so any arithmetic on them needs parsing first; the counts are ints
     * that default to 0.
     */
    public String outTimeWaitTotalMoney;
    public String tomorrowWaitTotalMoney;
    public int outTimeCount;
    public int tomorrowCount;
    public String todayWaitTotalMoney;
    public int todayCount;
    /**
     * Null when the input had no array under this key, or no key at all.
     */
    public List<RefundRecordBean> refundRecordList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RefundRecordBean extends BaseRefundBean
    {
        public String platName;
        public String refundDateType;
        public int currentTerm;
        public String deductCash;
        public String pricipal;
        public String interest;
        public int totalTerm;
        public String platLogoUrl;
        public String platAccount;
        public String totalWait;
        public String repaymentType;
        public int isAhead;
        public int investRecordID;
        public String refundSchedule;
        public String totalIncome;
        public String returnDate;
        public int refundRecordID;
    }
}
