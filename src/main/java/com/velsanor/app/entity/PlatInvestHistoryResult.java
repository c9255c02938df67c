/*
 * Models the response that carries a platform's investment history: a list of InvestHistoryEntity
 * records plus whatever HttpResult holds. NONPRIVATE_FIELDS tells LoganSquare to map every
 * non-private field under its own name. The mapper classes assign these public fields directly by
 * those key names, so renaming a field means changing the matching key strings in the mappers too.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatInvestHistoryResult extends HttpResult{
    /**
     * Null when the JSON lacks the key or holds a non-array there; the list may also contain null
     * entries for elements that were not objects.
     */
    public List<InvestHistoryEntity> investRecordListHistory;
    /**
     * Static so the mapper can create it with new InvestHistoryEntity() without an outer instance.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestHistoryEntity {
        public float //平台当月收益率
                continuedPrizeRate;
        public long//关闭时间
                createDate;
        public int //项目当前期数
                currentTerm;
        public long//项目结束时间
                endDate;
        public int //实体id
                entityID;
        public int//固定还款日
                fixedReturnDate;
        public float //收益利息
                interest;
        public long//投资时间
                investDate;
        public float //投资金额
                investMoney;
        public int //项目期限
                limitTime;
        public String //项目期限类型 M 月  D  日
                limitType;
        public float //平台管理费
                manageFee;
        public float //实时资产
                money;
        public int //项目投资期限
                monthType;
        public String //平台id
                myPlatID;
        public String //平台名称
                myPlatName;
        public String //项目名称
                platAccount;
        public float //小奖励
                prizeMoney;
        public float //平台奖励利息
                prizeRate;
        public float //得到的收益
                rate;
        public String //备注
                remark;
        public String //还款月
                repaymentType;
        public String //是否有效  A 转让中  S 竞标中 F 募集中 D 还款中 R 已还款  L 流标 C已撤回
                status;
        public float //实际收益率
                totalIncome;
        public int //期次
                totalTerm;
        public float //平台最高收益
                totalYearRate;
        public float //预期收益率
                yearRate;
        public String //收益类型
                yearRateType;

        public String getPlatAccount() {
            return platAccount;
        }

        public float getYearRate() {
            return yearRate;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public String getLimitType() {
            return limitType;
        }

        public String getRepaymentType() {
            return repaymentType;
        }

        public float getManageFee() {
            return manageFee;
        }

        public float getPrizeRate() {
            return prizeRate;
        }

        /**
         * Maps the limitType code to a unit label: "D" gives "天", "M" gives "月", and anything
         * else, including null or lowercase "d", gives an empty string; calling equals on the
         * literal keeps a null limitType from throwing.
         */
        public String getTimeType() {
            if ("D".equals(limitType))
                return "天";
            else if ("M".equals(limitType))
                return "月";
            else
                return "";
        }
    }
}
