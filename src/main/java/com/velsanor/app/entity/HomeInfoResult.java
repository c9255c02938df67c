/*
 * Response body for a home summary. It extends HttpResult, so the status flags and messages arrive
 * with it. Under NONPRIVATE_FIELDS each public field maps to the JSON key of the same name. Every
 * value is kept as a string except todayRefundCount.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeInfoResult extends HttpResult {

    //是否是活期
    public String isCurrent;
    //待收益
    public String curTotalMoney;
    //昨日收益
    public String yesterdayIncome;
    //累计收益
    public String curLjMoney;
    public String boeforePercent;
    //投资金额
    public String curYdMoney;
    //收益率
    public String yearRate;
    public String totalWaitYearRate;
    //计息天数
    public String jzDays;
    //投资平台数量
    public String investPlatCount;
    //累计收益
    public String totalRecIncome;
    //平台奖励
    public String recReward;
    public String recInterest;
    //代收本金
    public String totalWaitPricipal;
    //代收利息
    public String totalWaitInterest;
    //总待收
    public String totalWaitfund;
    //坏账金额
    public String badDebt;
    //一个月内待收
    public String monthWaitFund;
    //一个月内回款金额
    public String monthRefund;
    //一个月内投资总数量
    public String monthInvestCount;
    //今天内待收
    public String todayWaitFund;
    /**
     * This is the only numeric field. It stays 0 when the key is missing, and its mapper writes it
     * even then.
     */
    public int todayRefundCount;
    //今天内回款金额
    public String todayRefund;

}
