/*
 * Holds a monthly investment analysis on top of HttpResult: six overall totals plus a list of
 * per-month entries, each value kept as the text the JSON carried.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class MonthAnalyzeResult extends HttpResult {

    /**
     * Null when the JSON field is missing, null or not an array; its elements may themselves be
     * null.
     */
    @JsonField
    public List<MonthAnalyzeEntity> appAnalyseInvest4MonthList;//查询结果
    @JsonField
    public String allAvgEarnedMoney;//累计平均收益
    @JsonField
    public String allMonthEarnTotalInterest;//总利息
    @JsonField
    public String allMonthInvestTotalMoney;//总本金
    @JsonField
    public String allPrizeMoney;//总奖励
    @JsonField
    public String allThisMonthTotalMoney;//总月收益
    @JsonField
    public String allYearRate;//总年化收益率

    /**
     * Static, so its mapper can create it with new and no outer instance.
     */
    @JsonObject
    public static class MonthAnalyzeEntity {
        @JsonField
        public String avgEarnedMoney;//本期收益
        @JsonField
        public String earnedInterest;//已获利息
        @JsonField
        public String jiaQuanYearRate;//加权年化收益
        @JsonField
        public String monthTime;//月份
        @JsonField
        public String thisMonthMoney;//定期结收益
        @JsonField
        public String totalInvestMoney;//本金
        @JsonField
        public String totalPrizeMoney;//奖励
    }
}
