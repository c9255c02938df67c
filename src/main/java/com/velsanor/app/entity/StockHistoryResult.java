/*
 * Stock holding records answer. A single list of entries sits on top of HttpResult, and all of it
 * is mapped by LoganSquare.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 股票持仓记录
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class StockHistoryResult extends HttpResult {

    /**
     * Null when the answer's value was not an array.
     */
    public List<StockHistory> appStockList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class StockHistory {
        public int stockPositionID;
        public String name;
        public String code;
        public String totalReturn;//总收益
        public String returnRate;//收益率
    }
}
