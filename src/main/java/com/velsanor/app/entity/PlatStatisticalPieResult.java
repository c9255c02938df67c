/*
 * Holds the platform statistics response, with its amounts, rates and counts carried as strings.
 * The recent refunds sit in a nested wrapper holding a list of records, and the inherited
 * HttpResult fields share the same JSON object. The mapper classes read and write these public
 * fields directly.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS makes every non-private field a JSON key under its own name, so renaming a
 * field changes the key on the wire.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatStatisticalPieResult extends HttpResult {

    public String         dueIncome;
    public String         dueInterest;
    public String         duePricipal;
    public String         duePrize;
    public String         dueTotal;
    public String         earnedInterest;
    public String         earnedPrize;
    public String         platName;
    public RecentRefundBean recentRefund;
    public String         refundRate;
    public String         totalEarned;
    public String         unbackCount;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RecentRefundBean {
        public List<RecentRefundListBean> recentRefundList;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RecentRefundListBean {
        public String income;
        public String principal;
        /**
         * Declared as an int rather than a String, so an absent ID reads as 0 instead of null.
         */
        public int    refundRecordID;
        public String returnDate;
        public String status;
        public String term;
    }
}
