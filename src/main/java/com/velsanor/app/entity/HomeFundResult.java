/*
 * Extends HttpResult with a list of Fund entries and seven string fields. The annotations map each
 * non-private field to the JSON key of the same name, and numbers in the JSON are kept as text.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeFundResult extends HttpResult
{
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Fund
    {
        /**
         * Fund reuses the key names cost, totalProfit and yestdayProfit. They are read per
         * element, separately from the outer fields with the same names.
         */
        public String cost;
        public String countMsg;
        public String fundCode;
        public String fundName;
        public String ifundID;
        public String profitAndLoss;
        public String todayProfit;
        public String totalProfit;
        public String yestdayProfit;
    }

    /**
     * Null when the key is missing or its value is not an array. An empty array gives an empty
     * list, and items may be null.
     */
    public List<Fund> appFundPositionList;
    public String cost;
    public String profit;
    public String profitPCT;
    public String totalProfit;
    public String totalProfitPCT;
    public String yestdayProfit;
    public String yestdayProfitPCT;
}
