/*
 * Holds a list of withdrawal records, each with time, status, id, amount, account and account
 * type, all returned as stored. Amounts and times stay strings, as in the sample above.
 */
package com.velsanor.app.entity;

import java.util.List;

public class getWithdrawResult extends BaseResult{
    /**
     * "operateTime": "2016-10-17 18:59:30.0",
     "dealStatus": "REFUSE",
     "withdrawID": 1001,
     "withdrawMoney": "15.00",
     "account": "13900001111",
     "accountType": "AliPay"
     */

    private List<WithdrawBean> withdrawList;

    /**
     * This may return null if no list was set, so callers should check before iterating.
     */
    public List<WithdrawBean> getWithdrawList() {
        return withdrawList;
    }

    public void setWithdrawList(List<WithdrawBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    /**
     * One withdrawal. dealStatus and accountType are free strings, such as REFUSE and AliPay in
     * the sample, and nothing here checks them against a fixed set.
     */
    public static class WithdrawBean {
        private String operateTime;

        private String dealStatus;

        /**
         * This is the only numeric field. The amount is kept as text such as "15.00", so any
         * arithmetic needs parsing first.
         */
        private int withdrawID;

        private String withdrawMoney;

        private String account;

        private String accountType;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public int getWithdrawID() {
            return withdrawID;
        }

        public void setWithdrawID(int withdrawID) {
            this.withdrawID = withdrawID;
        }

        public String getWithdrawMoney() {
            return withdrawMoney;
        }

        public void setWithdrawMoney(String withdrawMoney) {
            this.withdrawMoney = withdrawMoney;
        }
    }
}
