/*
 * Response model for a year's investment statistics: two integer summary values and a list of
 * per-month entries, on top of the HttpResult fields. Non-private fields become JSON keys with the
 * same names, which the mapper classes match exactly.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class YearInvestStatisticalResult extends HttpResult {

    public int max;

    public int maxRate;

    public List<MonthInvestsBean> appMonthInvests;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class MonthInvestsBean {
        public float income;
        public String incomeShow;
        public float investMoney;
        public String investMoneyShow;
        public String month;
        public String time;
        public float totalYearRate;
    }
}
