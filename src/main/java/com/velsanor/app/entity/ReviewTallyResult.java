/*
 * Response model with string summary fields and a list of ReviewBean records, on top of
 * HttpResult's fields; amounts and rates are kept as strings, not numbers.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ReviewTallyResult extends HttpResult {


    /**
     * Set to null when the response value for refundRecordList is not an array.
     */
    public List<ReviewBean> refundRecordList;
    public String statusView;// 当前状态
    public String totalIncome;// 累计已回款
    public String totalInterest;// 累计已收本息
    public String totalPrize;// 累计奖金
    public String yearRate;// 年化利率

    public String limitTimeView; //限期


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class ReviewBean {

        public String ctTerm;//15/24
        /**
         * The only numeric field; missing or non-numeric input leaves 0.
         */
        public int currentTerm;
        public String interest;
        public String manageFee;
        public String pricipal;
        public String returnDateDay;
        public String returnDateMonth;
        public String totalrefund;
        public String weekName;//周一

    }

}
