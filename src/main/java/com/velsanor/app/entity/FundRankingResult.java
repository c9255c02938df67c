/*
 * Extends HttpResult with a public list of income rows. The list stays null when the response
 * omits it or sends a non-array value.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 活动收益排行
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FundRankingResult extends HttpResult {

    public List<Bean> activityIncomeList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        public String username;
        public String actIncome;//活动收益
    }
}
