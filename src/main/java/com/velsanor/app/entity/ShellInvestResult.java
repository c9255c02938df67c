/*
 * Holds the JSON payload that the paired mapper fills: a list of monthly entries plus two totals,
 * on top of the HttpResult fields. Fields are public, so the non-private detection policy picks
 * them up.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ShellInvestResult extends HttpResult {

    /**
     * May hold null entries when the JSON array has null elements.
     */
    public List<FetchShellMonth> fetchShellMonthTjInfoList;
    public String monthDecPriMOney;
    public String totalMoney;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class FetchShellMonth {
        public String investTotalMoney;
        public String inviteCount;
        public String monthDate;
        public String prizeMoney;
    }


}
