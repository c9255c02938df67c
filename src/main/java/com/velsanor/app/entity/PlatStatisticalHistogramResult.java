/*
 * Holds the decoded histogram response: the largest value and a list of monthly entries, each with
 * string date, income and pricipal and a float totalRefund, on top of the fields inherited from
 * HttpResult. The matching mapper classes read and write every non-private field.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 返回平台统计每个月统计的信息的平台统计柱状图接口
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatStatisticalHistogramResult extends HttpResult {
    /** 最大值 **/
    public int max;
    /**
     * monthRefundDataList 每年月累积的收益，本金，以及收益总和
     */
    public List<Bean> monthRefundDataList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        /**收益**/
        public String income;
        /*** 本金**/
        public String pricipal;
        /*** 日期**/
        public String date;
        /**
         * Filled from a double narrowed to float; stays 0 when the field is absent.
         */
        public float totalRefund;
    }
}
