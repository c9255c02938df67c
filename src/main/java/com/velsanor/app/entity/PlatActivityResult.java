/*
 * Describes the platform activity response on top of HttpResult: a list of activity records, a
 * balance and a list of finance banners. LoganSquare binds it to JSON through non-private field
 * detection.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 平台活动列表、钱包余额和理财轮播图
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatActivityResult extends HttpResult {

    public List<PlatActivityBean> platActivityList;

    /**
     * Kept as a String, so the amount is carried exactly as the server sent it and must be parsed
     * before any arithmetic.
     */
    public String balance;

    public List<LicaiBannerBean> licaiBannerList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatActivityBean {
        public String platLogoUrl;
        public String safeGradePic;
        public String activityStatus;//ONLINE_WARN OFFLINE_WARN ...
        public String activityTsText;
        public String activityTsColor;
        /**
         * A primitive, so a response without this key leaves it false rather than null.
         */
        public boolean joinShellPlan;
        public String shellPic;
        public String yearRate;
        public String yearRateColor;
        public String incomeDescript;
        public String prizeIncome;
        public String prizeDescript;
        public String investLimitTime;
        public String investLimitDescript;
        public String labelText;
        public String labelColor;
        public String gotoTitle;
        public String gotoUrl;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class LicaiBannerBean {
        public String title;
        public String imgUrl;
        public String gotoUrl;
    }

    /**
     * 与理财借款列表的条目相同
     */
    public static class Loan extends LoanResult.Loan {
    }
}
