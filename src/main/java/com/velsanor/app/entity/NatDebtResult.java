package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 国债result
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NatDebtResult extends HttpResult {

    /**
     * 国债列表
     */
    public List<Bean> natDebtHistoryList;

    /**
     * 持有国债详情
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        /**
         * 国债名字
         */
        public String natDebtName;
        /**
         * 投资金额
         */
        public String pricipal;
        /**
         * 总金额
         */
        public String totalMoney;
        /**
         * 利息
         */
        public String interest;
        /**
         * 银行名称
         */
        public String bankName;
        /**
         * 国债ID
         */
        public int nationalDebtID;

    }

}
