/*
 * Holds a response's totals as strings and a list of Bean entries. The NONPRIVATE_FIELDS policy
 * makes LoganSquare map every non-private field under its own name, while fields inherited from
 * HttpResult are handled by that class's own mapper.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BankNatDebtResult extends HttpResult {
    public String backedInterest;
    public String bankName;
    public List<Bean> natDebtList;
    public String totalWaitInterest;
    public String totalWaitMoney;
    public String totalWaitPricipal;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        public String natDebtName;
        public int nationalDebtID;
        public String returnDate;
        public String totalMoney;
        public String yearRate;
    }
}
