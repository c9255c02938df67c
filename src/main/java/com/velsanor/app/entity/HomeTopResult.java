/*
 * Holds the community home-top response on top of HttpResult. It carries three lists of nested
 * records, and LoganSquare binds each list and record to JSON through its non-private fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 社区首页顶部:动态分类、轮播图和热门话题
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeTopResult extends HttpResult {

    /**
     * With NONPRIVATE_FIELDS, each public field maps to the JSON key of the same name, so renaming
     * a field changes the key it reads and writes.
     */
    public List<InvestorTitleBean> investorDyTitleList;

    public List<Banner> appCommunityBannerList;

    public List<HotBean> hottestTopicsList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestorTitleBean {
        public String type;
        public String title;
        public String count;//未读动态数
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Banner {
        public String title;
        public String imgUrl;
        public String gotoUrl;
        public String openType;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class HotBean {
        public int investorDyID;
        public String title;
        public String titleColor;
        public String keyWords;
        public String dynamicTime;
    }
}
