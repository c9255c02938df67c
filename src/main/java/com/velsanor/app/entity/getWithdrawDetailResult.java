/*
 * Withdrawal detail answer on top of BaseResult, read and written through getters and setters. It
 * covers the receiving account, amount, fee, operation time, status and remark.
 */
package com.velsanor.app.entity;

/**
 * 提现详情
 */
public class getWithdrawDetailResult extends BaseResult {
    private String aliAccount;
    /**
     * Amount, fee, time and status are all strings, so no arithmetic or date parsing happens in
     * this class.
     */
    private String amount;
    private String fee;//手续费
    private String operateTime;
    private String operateStatus;
    private String remark;

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
