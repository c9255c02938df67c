/*
 * Holds a repayment summary for before today, today and tomorrow, plus paging numbers and a list
 * of repayment entries. Counts are ints and money is text with commas, such as "326,279.46". Like
 * monthRefundRecordResult, it does not extend BaseResult and keeps its own two success flags. Each
 * entry keeps its status as a string code, with methods to test it and switch it between BACKED
 * and UN_BACKED, and to test returnDate against the literal labels 今天 and 明天.
 */
package com.velsanor.app.entity;

import java.util.List;

public class todayRefundRecordResult {
    /**
     * beforeTodayRefundCount : 695
     * beforeTodayTotalMoney : 326,279.46
     * bizSuccess : true
     * callSuccess : true
     * pageNumber : 0
     * pageSum : 0
     * todayRefundCount : 10
     * todayTotalMoney : 14,586.52
     * tomorrowRefundCount : 1
     * tomorrowTotalMoney : 6,048.05
     * todayRefundlist : [{"currentTerm":"4/4","interest":"20.42","investRecordID":5,"investRecordType":"WDTZ","isAheadRefund":0,"platAccount":"0000000000000000","platName":"人人贷","principal":"300","refundRecordID":5,"returnDate":"2016-08-19 00:00:00.0","returnDetailDate":null,"status":"UN_BACKED","totalRealMoney":"320.42"}]
     */

    private int beforeTodayRefundCount;
    /**
     * Money totals are text with commas, so the separators must be stripped before parsing, as
     * getBeforeWithdrawResult does for balance.
     */
    private String beforeTodayTotalMoney;
    /**
     * This flag is separate from callSuccess, so check both.
     */
    private boolean bizSuccess;
    private boolean callSuccess;
    /**
     * pageNumber and pageSum are returned as received; the sample shows 0 for both. Nothing here
     * pages through the list.
     */
    private int pageNumber;
    private int pageSum;
    private int todayRefundCount;

    public void setBeforeTodayRefundCount(int beforeTodayRefundCount) {
        this.beforeTodayRefundCount = beforeTodayRefundCount;
    }

    public void setBeforeTodayTotalMoney(String beforeTodayTotalMoney) {
        this.beforeTodayTotalMoney = beforeTodayTotalMoney;
    }

    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        this.callSuccess = callSuccess;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSum(int pageSum) {
        this.pageSum = pageSum;
    }

    public void setTodayRefundCount(int todayRefundCount) {
        this.todayRefundCount = todayRefundCount;
    }

    public void setTodayTotalMoney(String todayTotalMoney) {
        this.todayTotalMoney = todayTotalMoney;
    }

    public void setTomorrowRefundCount(int tomorrowRefundCount) {
        this.tomorrowRefundCount = tomorrowRefundCount;
    }

    public void setTomorrowTotalMoney(String tomorrowTotalMoney) {
        this.tomorrowTotalMoney = tomorrowTotalMoney;
    }

    public void setTodayRefundlist(List<TodayRefundlistEntity> todayRefundlist) {
        this.todayRefundlist = todayRefundlist;
    }

    private String todayTotalMoney;
    private int tomorrowRefundCount;
    private String tomorrowTotalMoney;


    private List<TodayRefundlistEntity> todayRefundlist;

    public int getBeforeTodayRefundCount() {
        return beforeTodayRefundCount;
    }

    public String getBeforeTodayTotalMoney() {
        return beforeTodayTotalMoney;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSum() {
        return pageSum;
    }

    public int getTodayRefundCount() {
        return todayRefundCount;
    }

    public String getTodayTotalMoney() {
        return todayTotalMoney;
    }

    public int getTomorrowRefundCount() {
        return tomorrowRefundCount;
    }

    public String getTomorrowTotalMoney() {
        return tomorrowTotalMoney;
    }

    public List<TodayRefundlistEntity> getTodayRefundlist() {
        return todayRefundlist;
    }

    /**
     * One repayment of one investment term, shared with monthRefundRecordResult. Amounts and dates
     * stay strings, as in the sample.
     */
    public static class TodayRefundlistEntity {
        /**
         * currentTerm : 4/4
         * interest : 20.42
         * investRecordID : 5
         * investRecordType : WDTZ
         * isAheadRefund : 0
         * platAccount : 0000000000000000
         * platName : 人人贷
         * principal : 300
         * refundRecordID : 5
         * returnDate : 2016-08-19 00:00:00.0
         * returnDetailDate : null
         * status : UN_BACKED
         * totalRealMoney : 320.42
         */

        private String currentTerm;
        /**
         * The sample entry has principal 300 and interest 20.42, with totalRealMoney 320.42. The
         * total is stored, not summed here.
         */
        private String interest;
        private int investRecordID;
        private String investRecordType;
        /**
         * The value is kept as an int, and the only reader, isAheadRefund, returns true for 1 and
         * false for 0 or any other value.
         */
        private int isAheadRefund;

        public boolean isAheadRefund() {
            return isAheadRefund==1;
        }

        public void setIsAheadRefund(int isAheadRefund) {
            this.isAheadRefund = isAheadRefund;
        }

        private String platAccount;
        private String platName;
        private String principal;
        private int refundRecordID;
        private String returnDate;
        /**
         * The sample shows null here, so callers must allow for a null detail date.
         */
        private String returnDetailDate;
        private String status;
        private String totalRealMoney;

        public void setCurrentTerm(String currentTerm) {
            this.currentTerm = currentTerm;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setInvestRecordID(int investRecordID) {
            this.investRecordID = investRecordID;
        }

        public void setInvestRecordType(String investRecordType) {
            this.investRecordType = investRecordType;
        }

        public void setPlatAccount(String platAccount) {
            this.platAccount = platAccount;
        }

        public void setPlatName(String platName) {
            this.platName = platName;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setRefundRecordID(int refundRecordID) {
            this.refundRecordID = refundRecordID;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public void setReturnDetailDate(String returnDetailDate) {
            this.returnDetailDate = returnDetailDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalRealMoney(String totalRealMoney) {
            this.totalRealMoney = totalRealMoney;
        }

        public String getCurrentTerm() {
            return currentTerm;
        }

        public String getInterest() {
            return interest;
        }

        public int getInvestRecordID() {
            return investRecordID;
        }

        public String getInvestRecordType() {
            return investRecordType;
        }

        public String getPlatAccount() {
            return platAccount;
        }

        public String getPlatName() {
            return platName;
        }

        public String getPrincipal() {
            return principal;
        }

        public int getRefundRecordID() {
            return refundRecordID;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getReturnDetailDate() {
            return returnDetailDate;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalRealMoney() {
            return totalRealMoney;
        }

        /**
         * Compares the whole returnDate to the label 今天, so a full date-time value like the one in
         * the sample never matches. returnDate must be non-null, since equals is called on it.
         */
        public boolean isToday(){
            return returnDate.equals("今天");
        }

        /**
         * Follows the same whole-string rule, with the label 明天.
         */
        public boolean isTomorrow(){
            return returnDate.equals("明天");
        }

        /**
         * Changes only this object's status field, setting the value that isBackedStatus tests
         * for.
         */
        public void setBackedStatus(){
            status="BACKED";
        }
        /**
         * Restores the UN_BACKED code seen in the sample.
         */
        public void setUnBackedStatus(){
            status="UN_BACKED";
        }
        /**
         * status must be non-null, since equals is called on it. Any status other than exactly
         * BACKED, including UN_BACKED, gives false.
         */
        public boolean isBackedStatus(){
            return this.status.equals("BACKED");
        }
    }
}
