/*
 * Holds the platform rating ranking answer, which LoganSquare fills from the non-private fields on
 * top of the common HttpResult fields. It has a list of rated platforms and a list of related news
 * entries. Every value, ranks and average revenue included, is kept as a string.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 平台评级排行和评级相关资讯
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RankingResult extends HttpResult {

    /**
     * One entry per rated platform, with the ranks and grades from three sources side by side.
     */
    public List<PlatGradeListEntity> platGradeList;

    /**
     * News entries shown with the ranking, each identified by its newsID.
     */
    public List<PlatGradeNewListEntity> platGradeNewList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatGradeListEntity {
        public String platName;
        public String platHeader;
        public String onlineTime;
        public String address;
        public String averageRevenue;
        public String zjRankNo;//网贷之家排名
        public String tyRankNo;//网贷天眼排名
        public String tyGrade;
        public String rongRankNO;//融360排名
        public String rongGrade;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class PlatGradeNewListEntity {
        public String newsID;
        public String title;
        public String tagName;
    }
}
