/*
 * Plain data holders for JSON: TaskResult adds string fields and a list of TaskBanner items to
 * HttpResult. The NONPRIVATE_FIELDS policy lets LoganSquare map every non-private field under its
 * own name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class TaskResult extends HttpResult
{

    public String signIn;
    public String totalUserCoin;
    public List<TaskBanner> appEverydayTaskBannerList;
    public String todayTotalCoin;
    public String signInCount;
    public String jiZhang;
    public String wdGradeShare;
    public String bingTuShare;
    public String dyComment;
    public String newsComment;
    public String platActivityShare;
    public String problemPlatShare;
    public String newsShare;
    public String dyShare;
    public String currentRankingShare;
    public String dynamic;

    /**
     * Reads no field of its own; the caller passes one of the status strings. Matching is exact,
     * so only "1" counts, while null, " 1" or "1.0" give false.
     */
    public boolean isComplete(String status)
    {
        return "1".equals(status);
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class TaskBanner
    {
        public String imgUrl;
        public String openType;
        public String gotoUrl;
        public String title;
    }
}
