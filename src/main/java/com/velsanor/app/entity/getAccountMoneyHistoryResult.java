/*
 * Holds an account's money history as a list of log entries on top of BaseResult, with getters and
 * setters for the list and for each entry's fields. Each entry keeps amounts and times as strings
 * and only its id as an int, so this class does no parsing or checking of money or time values.
 */
package com.velsanor.app.entity;

import java.util.List;

public class getAccountMoneyHistoryResult extends BaseResult {

    /**
     * Null until set. The getter returns the stored list itself, so changes made through it change
     * this result.
     */
    private List<AccountLogDetailBean> accountLogDetail;

    public List<AccountLogDetailBean> getAccountLogDetail() {
        return accountLogDetail;
    }

    public void setAccountLogDetail(List<AccountLogDetailBean> accountLogDetail) {
        this.accountLogDetail = accountLogDetail;
    }

    public static class AccountLogDetailBean {
        /**
         * Reads as 0 when never set, because it is a primitive int rather than a nullable value.
         */
        private int accountLogID;
        private String amount;
        private String amountDetail;
        private String balance;
        private String frozen;
        private String operateStatus;
        private String operateTime;

        public String getAmountDetail() {
            return amountDetail;
        }

        public void setAmountDetail(String amountDetail) {
            this.amountDetail = amountDetail;
        }

        public int getAccountLogID() {
            return accountLogID;
        }

        public void setAccountLogID(int accountLogID) {
            this.accountLogID = accountLogID;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFrozen() {
            return frozen;
        }

        public void setFrozen(String frozen) {
            this.frozen = frozen;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
