/*
 * Holds a response that adds four strings and a list of PlatCurrentsBean entries to the HttpResult
 * base.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Every public field maps to a JSON key of its own name.
 */
@JsonObject(fieldDetectionPolicy =
        JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatCurrentResult extends HttpResult {

    public String accruedInterest;
    public String ydInterest;
    public String balance;
    public String yearRate;
    public List<PlatCurrentsBean> appPlatCurrents;

    @JsonObject(fieldDetectionPolicy =
            JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatCurrentsBean {

        /**
         * This field is a primitive, so an absent key leaves it at 0.
         */
        public int currentInvestID;
        public String lendDate;
        public String platName;
        public String ydInterest;
        public String yearRate;
        public String platAccount;
        public String totalMoney;
        public String status;
        public String repaymentType;
        public String platIco;

        /**
         * This is an exact, case-sensitive match, so "backed" gives false, and so does a null
         * status, since equals is called on the constant.
         */
        public boolean isBackedStatus(){
            return "BACKED".equals(status);
        }
    }
}
