/*
 * Declares the FetchShellResult model and three nested value classes as public fields. The
 * @JsonObject annotations with NONPRIVATE_FIELDS let LoganSquare map every non-private field under
 * its own name, and the separate mapper classes read and write these fields directly.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 领取贝壳返回实体
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FetchShellResult extends HttpResult {
    public String userHeader;
    public String username;
    public String shellGrade;
    public String totalPrizeMoney;
    public String activityRule;//活动规则
    public String imgPath;
    public String goalTS;//目标贝壳数量
    public String summary;//总体概述
    public String shareUrl;
    public String title;//分享文章标题
    public String monthDecPrizeMoney;
    /**
     * Null when the JSON value is absent or not an array; it may hold null entries for elements
     * that were not objects.
     */
    public List<ShellDetailInfo>shellDetailInfoList;
    public InvestTotalInfo investTotalInfo;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class ShellDetailInfo{
        public String shellType;
        public String detail;
        public String keysOne;
        public String keysTwo;
        public String keysOneColor;//标注的文字样式
        public String keysTwoColor;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestTotalInfo{
        public String fetchTreasurePrizeMoneyUrl;//领取奖金连接
        public List<FriendsInvest>friendsInvestList;
        /**
         * Unlike the money fields around it, this is an int, so it defaults to 0 and always
         * appears in serialized output.
         */
        public int thisMonthTotalMoney;
        public String monthTotalMoney;
        public String lastMonthTotalMoney;
        public String monthTotalPrizeMoney;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class FriendsInvest{
        public String nickName;//朋友的昵称
        public String monthInvest;//自己朋友的当月投资的金额
        public int monthInvestMoney;
        public String monthInvestPrizeMoney;
        public String lastMonthInvest;//自己朋友的上月共投资的金额
        public int lastMonthInvestMoney;
    }

}
