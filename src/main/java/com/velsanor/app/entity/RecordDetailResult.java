/*
 * Holds the detail of one investment record: its summary entity, the list of refund instalments,
 * two success flags, an error message, and the backed and unbacked money totals, all behind plain
 * getters and setters. The only logic is in RefundRecordListEntity, which turns its status code
 * and early-refund flag into a display label and into boolean checks.
 */
package com.velsanor.app.entity;

import java.util.List;

public class RecordDetailResult {

    /**
     * Plain holder for the investment summary; every field, amounts and rates included, is kept as
     * text, and none is parsed here.
     */
    public static class  AppInvestRecordEntity{
        private String currentTerm;
        private String investDate;
        private String investMoney;
        private String limitTime;
        private String platAccount;
        private String platName;
        private String realInterest;
        private String recentRefundDate;
        private String remark;
        /**
         * cashPrize, cashMoney and valueDate are declared further down among the accessors, but
         * they work like the other text fields.
         */
        private  String cashPrize;
        public String getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(String cashMoney) {
            this.cashMoney = cashMoney;
        }

        public String getValueDate() {
            return valueDate;
        }

        public void setValueDate(String valueDate) {
            this.valueDate = valueDate;
        }

        private String cashMoney;



        private String valueDate;

        public String getCashPrize() {
            return cashPrize;
        }

        public void setCashPrize(String cashPrize) {
            this.cashPrize = cashPrize;
        }


        private String repayMentType;
        private String yearRate;

        public void setCurrentTerm(String currentTerm) {
            this.currentTerm = currentTerm;
        }

        public void setInvestDate(String investDate) {
            this.investDate = investDate;
        }

        public void setInvestMoney(String investMoney) {
            this.investMoney = investMoney;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setPlatAccount(String platAccount) {
            this.platAccount = platAccount;
        }

        public void setPlatName(String platName) {
            this.platName = platName;
        }

        public void setRealInterest(String realInterest) {
            this.realInterest = realInterest;
        }

        public void setRecentRefundDate(String recentRefundDate) {
            this.recentRefundDate = recentRefundDate;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRepayMentType(String repayMentType) {
            this.repayMentType = repayMentType;
        }

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public String getCurrentTerm() {
            return currentTerm;
        }

        public String getInvestDate() {
            return investDate;
        }

        public String getInvestMoney() {
            return investMoney;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getPlatAccount() {
            return platAccount;
        }

        public String getPlatName() {
            return platName;
        }

        public String getRealInterest() {
            return realInterest;
        }

        public String getRecentRefundDate() {
            return recentRefundDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getRepayMentType() {
            return repayMentType;
        }

        public String getYearRate() {
            return yearRate;
        }
    }

    public static class  RefundRecordListEntity{
        private int isAheadRefund;
        private String currentTerm;
        private String interest;
        private int investRecordID;
        private String principal;
        private int refundRecordID;
        private String returnDate;
        /**
         * Status code that the checks below compare against the fixed codes UN_BACKED, BACKED,
         * BAD_DEBTS and TRANSFERED; those checks throw NullPointerException while it is null.
         */
        private String status;

        /**
         * True only for the value 1; any other stored int, such as 0, 2 or -1, reads as false.
         */
        public boolean isAheadRefund() {
            return isAheadRefund  == 1;
        }

        public void setIsAheadRefund(int isAheadRefund) {
            this.isAheadRefund = isAheadRefund;
        }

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

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setRefundRecordID(int refundRecordID) {
            this.refundRecordID = refundRecordID;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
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

        public String getPrincipal() {
            return principal;
        }

        public int getRefundRecordID() {
            return refundRecordID;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalRealMoney() {
            return totalRealMoney;
        }

        /**
         * Picks a label in order. The early-refund flag comes before any status, so flag 1 with
         * status BACKED still gives the first label. Otherwise UN_BACKED, BACKED and BAD_DEBTS
         * each map to their own label, and any other status, TRANSFERED or an unknown code alike,
         * falls through to the last one. When the flag is not 1, a null status throws
         * NullPointerException.
         */
        public String getStatusDesrc()
        {
            return isAheadRefund() ? "提前" : status.equals("UN_BACKED") ? "未还" : status.equals("BACKED") ? "已还" : status.equals("BAD_DEBTS") ? "坏账" : "转让";
        }

        /**
         * Exact, case-sensitive match. These four checks ignore the early-refund flag, so one
         * record can be both isAheadRefund and isBacked.
         */
        public boolean isUnBacked()
        {
            return status.equals("UN_BACKED");
        }

        public boolean isBacked()
        {
            return status.equals("BACKED");
        }

        public boolean isBadDebts()
        {
            return status.equals("BAD_DEBTS");
        }

        /**
         * Matches only TRANSFERED, while getStatusDesrc also gives the transfer label to unknown
         * codes, so the two can disagree for a code outside the four.
         */
        public boolean isTransfered()
        {
            return status.equals("TRANSFERED");
        }
    }

    /**
     * Null until setAppInvestRecord is called; getAppInvestRecord returns it exactly as it was
     * set.
     */
    private AppInvestRecordEntity appInvestRecord;
    private String ErrorMsg;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    /**
     * Independent flags: neither setter changes the other, and both stay false until set.
     */
    private boolean bizSuccess;
    private boolean callSuccess;
    /**
     * The money totals are held as text exactly as set; no arithmetic or formatting is done on
     * them here.
     */
    private String totalBackedMoney;

    public void setAppInvestRecord(AppInvestRecordEntity appInvestRecord) {
        this.appInvestRecord = appInvestRecord;
    }

    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        this.callSuccess = callSuccess;
    }

    public void setTotalBackedMoney(String totalBackedMoney) {
        this.totalBackedMoney = totalBackedMoney;
    }

    public void setTotalUnBackedMoney(String totalUnBackedMoney) {
        this.totalUnBackedMoney = totalUnBackedMoney;
    }

    public void setRefundRecordList(List<RefundRecordListEntity> refundRecordList) {
        this.refundRecordList = refundRecordList;
    }

    private String totalUnBackedMoney;
    /**
     * Null until setRefundRecordList is called; the getter hands back the same list, so changes
     * made to it show in this object.
     */
    private List<RefundRecordListEntity> refundRecordList;

    public AppInvestRecordEntity getAppInvestRecord() {
        return appInvestRecord;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }

    public String getTotalBackedMoney() {
        return totalBackedMoney;
    }

    public String getTotalUnBackedMoney() {
        return totalUnBackedMoney;
    }

    public List<RefundRecordListEntity> getRefundRecordList() {
        return refundRecordList;
    }
}
