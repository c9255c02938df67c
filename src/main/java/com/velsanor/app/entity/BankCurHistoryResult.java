/*
 * Holds totalMoney and profit as strings plus a list of Bean flow records on top of HttpResult;
 * the annotations let LoganSquare map every non-private field by its name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BankCurHistoryResult extends HttpResult{

    public  String totalMoney;
    public  String profit;
    public List<Bean> appBankCurFlowList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean{
        public String bankCurrentID;
        public String currentType;
        public String currentMoney;
        public String currentTime;
    }
}
