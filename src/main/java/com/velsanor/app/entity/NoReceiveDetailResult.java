/*
 * Holds a summary made of total interest, total money, total principal and a year rate, together
 * with call and business success flags, an error code, an error message and a list of per-record
 * detail entries. Values go in through setters and come out through getters. The class does no
 * parsing and no arithmetic, so every amount stays the string it was given. Each nested entry
 * carries one refund record and adds predicates that compare its status and record-type strings
 * against fixed codes, plus a method that turns the status into a display label.
 */
package com.velsanor.app.entity;

import java.util.List;

public class NoReceiveDetailResult {
    /**
     * The two success flags are separate booleans and are never combined here, so a caller has to
     * check each one it cares about.
     */
    private boolean bizSuccess;
    private boolean callSuccess;
    private String errorCode;
    private String errorMsg;
    /**
     * The totals and the rate are kept as raw strings, and nothing here validates or formats them.
     */
    private String totalInterest;
    private String totalMoney;
    private String totalPricipal;
    private String yearRate;
    /**
     * Stays null until the setter is called, so callers iterating it must handle null as well as
     * an empty list.
     */
    private List<RefundRecordDetailListEntity> refundRecordDetailList;
    private String ErrorMsg;

    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        this.callSuccess = callSuccess;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalPricipal(String totalPricipal) {
        this.totalPricipal = totalPricipal;
    }

    public void setRefundRecordDetailList(List<RefundRecordDetailListEntity> refundRecordDetailList) {
        this.refundRecordDetailList = refundRecordDetailList;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalPricipal() {
        return totalPricipal;
    }

    public List<RefundRecordDetailListEntity> getRefundRecordDetailList() {
        return refundRecordDetailList;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    /**
     * Represents one record in the detail list. Amounts, dates and terms are plain strings, and
     * all derived meaning comes from the predicates at the end of the class.
     */
    public static class RefundRecordDetailListEntity {
        private String interest;
        private String investRecordID;
        private String investRecordType;
        private String platName;
        private String pricipal;
        private String refundRecordID;
        private String refundTotalMoney;
        private String refundType;
        private String returnDate;
        private String returnDateName;
        private String status;
        private String terms;
        /**
         * Stored as the raw int received, and read as a flag by isAheadRefund.
         */
        private int isAheadRefund;
        private String remark;
        private String platAccount;

        /**
         * Only the value 1 counts as true. The default 0, and any other number such as 2 or -1,
         * gives false.
         */
        public boolean isAheadRefund() {
            return isAheadRefund == 1;
        }

        public void setIsAheadRefund(int isAheadRefund) {
            this.isAheadRefund = isAheadRefund;
        }

        public String getPlatAccount() {
            return platAccount;
        }

        public void setPlatAccount(String platAccount) {
            this.platAccount = platAccount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setInvestRecordID(String investRecordID) {
            this.investRecordID = investRecordID;
        }

        public void setInvestRecordType(String investRecordType) {
            this.investRecordType = investRecordType;
        }

        public void setPlatName(String platName) {
            this.platName = platName;
        }

        public void setPricipal(String pricipal) {
            this.pricipal = pricipal;
        }

        public void setRefundRecordID(String refundRecordID) {
            this.refundRecordID = refundRecordID;
        }

        public void setRefundTotalMoney(String refundTotalMoney) {
            this.refundTotalMoney = refundTotalMoney;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public void setReturnDateName(String returnDateName) {
            this.returnDateName = returnDateName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public String getInterest() {
            return interest;
        }

        public String getInvestRecordID() {
            return investRecordID;
        }

        public String getInvestRecordType() {
            return investRecordType;
        }

        public String getPlatName() {
            return platName;
        }

        public String getPricipal() {
            return pricipal;
        }

        public String getRefundRecordID() {
            return refundRecordID;
        }

        public String getRefundTotalMoney() {
            return refundTotalMoney;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getReturnDateName() {
            return returnDateName;
        }

        public String getStatus() {
            return status;
        }

        public String getTerms() {
            return terms;
        }

        /**
         * Checks UN_BACKED, then BACKED, then BAD_DEBTS. Any other value falls through to the last
         * label, including TRANSFERED, an unknown code or null. For example, a status of "CURRENT"
         * would still be shown with the transfer label.
         */
        public String getStatusDesrc() {
            return "UN_BACKED".equals(status) ? "未回" : "BACKED".equals(status) ? "已回"
                    : "BAD_DEBTS".equals(status) ? "坏账" : "转让";
        }

        /**
         * Each status predicate uses a constant-first equals, so a null status returns false
         * instead of throwing.
         */
        public boolean isUnBacked() {
            return "UN_BACKED".equals(status);
        }

        public boolean isBacked() {
            return "BACKED".equals(status);
        }

        public boolean isBadDebts() {
            return "BAD_DEBTS".equals(status);
        }

        public boolean isTransfered() {
            return "TRANSFERED".equals(status);
        }

        /**
         * This tests the record type, not the status, so it can be true together with any one of
         * the status predicates.
         */
        public boolean isCurrent() {
            return "CURRENT".equals(investRecordType);
        }
    }
}
