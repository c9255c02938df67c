/*
 * Extends HttpResult with a list of ranking rows. The NONPRIVATE_FIELDS policy makes LoganSquare
 * map every non-private field under its own name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 拾贝计划收益排行
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FetchShellRankingResult extends HttpResult {

    public List<Bean> shellPlanIncomeList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        public String username;
        public String investTotalMoney;//投资总额
        public String incomeTotalMoney;//收益总额
    }
}
