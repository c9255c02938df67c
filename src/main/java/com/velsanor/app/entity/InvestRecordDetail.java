/*
 * Holds the detail fields of one investment record as a plain bean on top of BaseResult, with
 * paired getters and setters and no logic beyond one derived flag. Dates, amounts and rates are
 * all kept as strings, so callers parse them themselves; only the record ID and the rate-type code
 * are ints. The cash-specific fields start as null and stay null unless their setters run.
 */
package com.velsanor.app.entity;

public class InvestRecordDetail extends BaseResult {
    private String finishDate;
    private String fixedReturnDate;
    private int investRecordID;
    private String lendDate;
    private String lendMoney;
    private String limitTime;
    private String limitType;
    private String manageFee;
    private String monthType;
    private String platAccount;
    private String platIDs;
    private String platName;
    private String prizeRate;
    private String remark;
    private String repayMentType;
    private String status;
    private String yearRate;
    /**
     * Rate-type code read only through is360Year; it has a setter but no getter, and it defaults
     * to 0 when never set, which makes is360Year false.
     */
    private int yearRateType;
    private String valueDate;
    /**
     * Public and without accessors, unlike the other fields here, so it is read and written
     * directly on the instance.
     */
    public String roteType;
    //现金奖励特有字段
    private String deductCash = null;
    private String cashBack = null;

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public String getDeductCash() {
        return deductCash;
    }

    public void setDeductCash(String deductCash) {
        this.deductCash = deductCash;
    }

    public InvestRecordDetail() {
    }


    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFixedReturnDate(String fixedReturnDate) {
        this.fixedReturnDate = fixedReturnDate;
    }

    /**
     * Stored as an int, so a record ID that was never set reads as 0 rather than null.
     */
    public void setInvestRecordID(int investRecordID) {
        this.investRecordID = investRecordID;
    }

    public void setLendDate(String lendDate) {
        this.lendDate = lendDate;
    }

    /**
     * The amount is stored as the string given, with no parsing or format check, so any text,
     * including null, is accepted.
     */
    public void setLendMoney(String lendMoney) {
        this.lendMoney = lendMoney;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public void setManageFee(String manageFee) {
        this.manageFee = manageFee;
    }

    public void setMonthType(String monthType) {
        this.monthType = monthType;
    }

    public void setPlatAccount(String platAccount) {
        this.platAccount = platAccount;
    }

    public void setPlatIDs(String platIDs) {
        this.platIDs = platIDs;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setPrizeRate(String prizeRate) {
        this.prizeRate = prizeRate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepayMentType(String repayMentType) {
        this.repayMentType = repayMentType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getFixedReturnDate() {
        return fixedReturnDate;
    }

    public int getInvestRecordID() {
        return investRecordID;
    }

    public String getLendDate() {
        return lendDate;
    }

    public String getLendMoney() {
        return lendMoney;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getLimitType() {
        return limitType;
    }

    public String getManageFee() {
        return manageFee;
    }

    public String getMonthType() {
        return monthType;
    }

    public String getPlatAccount() {
        return platAccount;
    }

    public String getPlatIDs() {
        return platIDs;
    }

    public String getPlatName() {
        return platName;
    }

    public String getPrizeRate() {
        return prizeRate;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepayMentType() {
        return repayMentType;
    }

    public String getStatus() {
        return status;
    }

    public String getYearRate() {
        return yearRate;
    }

    /**
     * Returns true only when yearRateType is exactly 1: after setYearRateType(1) it is true, while
     * setYearRateType(2) or the default 0 gives false.
     */
    public boolean is360Year(){
        return this.yearRateType == 1;
    }

    public void setYearRateType(int yearRateType) {
        this.yearRateType = yearRateType;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;

    }
}
