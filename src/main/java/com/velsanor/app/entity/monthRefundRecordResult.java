/*
 * Holds a monthly repayment summary without extending BaseResult, so it carries its own error
 * code, message and two success flags. Totals are strings that stay null until set. The month's
 * items reuse the entry type from todayRefundRecordResult, so both summaries share one item shape.
 */
package com.velsanor.app.entity;

import java.util.List;

public class monthRefundRecordResult {
    /**
     * These names are capitalized, unlike the other fields. Their setters take lower-case
     * parameters and assign these fields without this.
     */
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * bizSuccess and callSuccess are separate flags, so a caller must read both. One being true
     * does not imply the other here.
     */
    private boolean bizSuccess;

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        this.callSuccess = callSuccess;
    }

    private boolean callSuccess;
    /**
     * An unset total reads as null, not "0". Counts are text here too, unlike the int counts in
     * todayRefundRecordResult.
     */
    private String unBackedTotalMoney=null;
    private String unBackedTotalCount=null;
    private String backedTotalMoney=null;
    private String backedTotalCount=null;
    private String interestTotalMoney=null;

    public void setUnBackedTotalMoney(String unBackedTotalMoney) {
        this.unBackedTotalMoney = unBackedTotalMoney;
    }

    public void setUnBackedTotalCount(String unBackedTotalCount) {
        this.unBackedTotalCount = unBackedTotalCount;
    }

    public void setBackedTotalMoney(String backedTotalMoney) {
        this.backedTotalMoney = backedTotalMoney;
    }

    public void setBackedTotalCount(String backedTotalCount) {
        this.backedTotalCount = backedTotalCount;
    }

    public void setInterestTotalMoney(String interestTotalMoney) {
        this.interestTotalMoney = interestTotalMoney;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it show through
     * getThisMonthRefundlist.
     */
    public void setThisMonthRefundlist(List<todayRefundRecordResult.TodayRefundlistEntity> thisMonthRefundlist) {
        this.thisMonthRefundlist = thisMonthRefundlist;
    }

    private List<todayRefundRecordResult.TodayRefundlistEntity> thisMonthRefundlist;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public String getUnBackedTotalMoney() {
        return unBackedTotalMoney;
    }

    public String getUnBackedTotalCount() {
        return unBackedTotalCount;
    }

    public String getBackedTotalMoney() {
        return backedTotalMoney;
    }

    public String getBackedTotalCount() {
        return backedTotalCount;
    }

    public String getInterestTotalMoney() {
        return interestTotalMoney;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }

    public List<todayRefundRecordResult.TodayRefundlistEntity> getThisMonthRefundlist() {
        return thisMonthRefundlist;
    }
}
