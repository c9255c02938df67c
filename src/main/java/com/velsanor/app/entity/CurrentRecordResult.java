/*
 * Holds a current-record response with its totals and two lists of CurrentsBean entries.
 * LoganSquare maps every non-private field by its own name, which is why the fields are public and
 * match the JSON keys the mapper uses.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy =
        JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CurrentRecordResult extends HttpResult {

    public int backedCount;
    public int count;
    public List<CurrentsBean> backedCurrents;
    public List<CurrentsBean> appCurrents;
    public String totalMoney;
    public String totalYearRate;
    public String accruedInterest;
    public String totalYdInterest;

    @JsonObject(fieldDetectionPolicy =
            JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class CurrentsBean {

        public String income;
        public boolean isBacked;
        public String myPlatID;
        public String percent;
        public String platIco;
        public String platName;
        public String totalMoney;
        public String totalYearRate;
        public String ydInterest;
    }
}
