/*
 * Holds the fund-plan response for the discovery page: a list of AppFundsBean entries and three
 * title/detail text pairs, on top of what HttpResult carries.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 发现页的基金组合。说明文字以 "\n" 分行,由页面拆成 *Details 数组
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FundResult extends HttpResult {

    public List<AppFundsBean> appFunds;

    public String fundTitle;
    public String fundDetail;
    public String caibeiFundTitle;
    public String caibeiFundDetail;
    public String jinbeiFundTitle;
    public String jinbeiFundDetail;

    // 以下由页面拆分说明文字得到,不来自服务器
    public transient String[] fundDetails;
    public transient String[] caibeiDetails;
    public transient String[] jinbeiDetails;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AppFundsBean {
        public String username;//组合ID
        public String planName;
        public String planIco;
        public String piePic;
        public String type;//成长型 稳健型
        /**
         * count, totalRefund and totalYearRate are strings, so any arithmetic on them has to parse
         * them first.
         */
        public String count;
        public String totalRefund;
        public String totalYearRate;
    }
}
