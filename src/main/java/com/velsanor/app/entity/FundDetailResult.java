/*
 * Plain data holder for fund detail data, extending HttpResult, with a nested FundTrade type for
 * list entries. Its non-private fields are the JSON keys handled by the generated mappers.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS makes LoganSquare map each non-private field under its own name, without a
 * per-field annotation.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FundDetailResult extends HttpResult {
    public String version;
    public List<FundTrade> appFundTradeList;
    public String fundName;
    public String fundCode;
    public String ifundID;
    public String status;
    public String nav;
    public String changePercent;
    public String fundShare;
    public String fundCost;
    public String todayProfit;
    public String totalProfit;
    public String prftAndLsPCT;
    public String remark;
    public String yestDayProfit;
    public String totalProfitPCT;
    public String profitTypeShow;
    public String profitType;
    public String pripNav;
    public String profitAndLoss;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class FundTrade {
        public String tradeTypeShow;
        public String fundShare;
        public String tradeCost;
        public String fundTradeID;
        public String netWorth;
        public String tradeType;
        public String tradeTime;
        public String status;
        @JsonIgnore
        public boolean isDelete;
    }
}
