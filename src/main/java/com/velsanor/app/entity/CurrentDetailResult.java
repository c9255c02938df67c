/*
 * Holds the data of a CurrentDetailResult response: top-level values, one nested
 * AppUpdateCurrentBean and a list of DatasBean items, on top of what HttpResult carries. Instances
 * are plain holders that the matching JsonObjectMapper classes fill and read through the public
 * fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS puts every non-private field into the JSON mapping, and the mappers use each
 * field's name as its JSON key.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CurrentDetailResult extends HttpResult {

    /**
     * accruedIn : 100
     * accruedInterest : 10
     * accruedOut : 0
     * appUpdateCurrent : {"investDate":"2017-01-19","investID":15,"investMoney":"10300","myPlatID":0,"platName":"众邦","remark":"","yearRate":"15","yearRateType":1}
     * bizSuccess : true
     * callSuccess : true
     * datas : [{"dwRecordID":"31","modifyMoney":"0","money":"10000","operateTime":"2017-01-20 10:29:24","operateType":"买入"},{"dwRecordID":"32","modifyMoney":"100","money":"10100","operateTime":"2017-01-20 10:29:30","operateType":"买入"},{"dwRecordID":"33","modifyMoney":"200","money":"10300","operateTime":"2017-01-20 10:29:42","operateType":"买入"}]
     * holdDays : 3.632
     * investDate : 2017-01-19
     * investID : 15
     * investMoney : 10300
     * platName : 众邦
     * refundID : 18
     * remark :
     * repaymentType : D0
     * totalMoney : 10345.81
     * valueDate : 2017-01-17
     * ydInterest : 10.81
     * yearRate : 15
     */

    public String accruedIn;
    public String accruedInterest;
    public String accruedOut;
    /**
     * Left null when the key is missing or its value is not an object.
     */
    public AppUpdateCurrentBean appUpdateCurrent;
    public boolean bizSuccess;
    public boolean callSuccess;
    public String holdDays;
    public String investDate;
    /**
     * Ints and booleans start at 0 and false and the mapper always writes them, so after reading,
     * a missing key cannot be told apart from an explicit 0 or false.
     */
    public int investID;
    public String investMoney;
    public String platAccount;
    public String platName;
    public int refundID;
    public String remark;
    public String repaymentType;
    public String totalMoney;
    public String valueDate;
    public String ydInterest;
    public String yearRate;
    /**
     * Null when the key is missing or not an array; it may hold null items where the JSON array
     * had null elements.
     */
    public List<DatasBean> datas;

    /**
     * Nested object read from the appUpdateCurrent key by its own mapper.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AppUpdateCurrentBean {
        /**
         * investDate : 2017-01-19
         * investID : 15
         * investMoney : 10300
         * myPlatID : 0
         * platName : 众邦
         * remark :
         * yearRate : 15
         * yearRateType : 1
         */

        public String investDate;
        public int investID;
        public String investMoney;
        public int myPlatID;
        public String platAccount;
        public String platName;
        public String remark;
        public String yearRate;
        public int yearRateType;
    }

    /**
     * One item of the datas array; all values, amounts included, are kept as strings.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class DatasBean {
        /**
         * dwRecordID : 31
         * modifyMoney : 0
         * money : 10000
         * operateTime : 2017-01-20 10:29:24
         * operateType : 买入
         */

        public String dwRecordID;
        public String modifyMoney;
        public String money;
        public String operateTime;
        public String operateType;
    }
}
