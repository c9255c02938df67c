/*
 * Models a result that carries call and business success flags, an error message, summary totals
 * and a list of investment record entries, each of which may nest a second record with fuller
 * detail. It is a plain bean with getters and setters and no state shared between instances. The
 * nested classes are static, so an entry can be built without an outer result. Amounts, rates and
 * dates are strings throughout, and the only behaviour beyond accessors is the isBacked status
 * check on the innermost type.
 */
package com.velsanor.app.entity;

import java.util.List;

public class InvestRecord_Result {
    /**
     * The field name starts with a capital letter and its accessors keep that spelling as
     * setErrorMsg and getErrorMsg; it is null until set.
     */
    private String ErrorMsg;
    /**
     * callSuccess and bizSuccess are set independently, so a result may report one true and the
     * other false; both default to false.
     */
    private boolean bizSuccess;
    private boolean callSuccess;
    /**
     * Totals are strings as given, not numbers; no sum over investRecordList is computed here, so
     * nothing keeps them in step with the entries.
     */
    private String totalPrize;
    /**
     * Like totalPrize, a string that stays null until its setter runs.
     */
    private String totalInterest;
    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }


    public String getTotalPrize() {
        return totalPrize;
    }

    public void setTotalPrize(String totalPrize) {
        this.totalPrize = totalPrize;
    }


    /**
     * Declared boolean, so it holds a flag rather than a number; it is read through
     * isBadDebtsCount and is false by default.
     */
    private boolean badDebtsCount;
    /**
     * Kept as an unparsed string beside the totals; its getter and setter pass it through
     * unchanged.
     */
    private String jiaQuanYearRate;
    private String totalIncome;
    private String totalInvest;

    /**
     * Null until setInvestRecordList is called; the setter stores the given list reference and the
     * getter returns that same reference, so changes made through either are seen by both.
     */
    private List<InvestRecordListEntity> investRecordList;

    public void setErrorMsg(String ErrorMsg){
        this.ErrorMsg=ErrorMsg;
    }
    public String getErrorMsg(){
        return ErrorMsg;
    }

   public void setBadDebtsCount(boolean badDebtsCount){
       this.badDebtsCount=badDebtsCount;
   }
   /**
    * The boolean getters use the is-prefix form, as do isBizSuccess and isCallSuccess.
    */
   public boolean isBadDebtsCount(){
       return badDebtsCount;
   }


    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        this.callSuccess = callSuccess;
    }

    public void setJiaQuanYearRate(String jiaQuanYearRate) {
        this.jiaQuanYearRate = jiaQuanYearRate;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalInvest(String totalInvest) {
        this.totalInvest = totalInvest;
    }

    public void setInvestRecordList(List<InvestRecordListEntity> investRecordList) {
        this.investRecordList = investRecordList;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }

    public String getJiaQuanYearRate() {
        return jiaQuanYearRate;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalInvest() {
        return totalInvest;
    }

    public List<InvestRecordListEntity> getInvestRecordList() {
        return investRecordList;
    }

    /**
     * One row of the record list: summary fields for a single investment plus an optional nested
     * AppUpdateInvestRecordEntity that stays null when not set. As a static nested class, it can
     * be created without an outer InvestRecord_Result.
     */
    public static class InvestRecordListEntity {
        private String investDate;
        private String investMoney;
        /**
         * The int ID defaults to 0 when not set; it is separate from the ID held in
         * appUpdateInvestRecord, and nothing here checks that the two match.
         */
        private int investRecordID;
        private String platName;
        /**
         * The date is kept as a string; nothing here orders or compares entries by it.
         */
        private String recentRefundDate;
        private String yearRate;
        private String currentTerm;
        private String remark;
        private String limitTime;
        /**
         * The interest amount is kept as text; no arithmetic is done on it in this class.
         */
        private String realInterest;
        private String platAccount;
        /**
         * A free-form string; no accepted values are checked here.
         */
        private String investRecordType;

        public String getInvestRecordType() { return investRecordType; }

        public void setInvestRecordType(String investRecordType) { this.investRecordType = investRecordType; }

        /**
         * Optional nested detail; no default instance is created, so callers must check for null
         * before reading from it.
         */
        private AppUpdateInvestRecordEntity appUpdateInvestRecord;

        public void setAppUpdateInvestRecord(AppUpdateInvestRecordEntity appUpdateInvestRecord) {
            this.appUpdateInvestRecord = appUpdateInvestRecord;
        }

        public void setCurrentTerm(String currentTerm) {
            this.currentTerm = currentTerm;
        }

        public void setInvestDate(String investDate) {
            this.investDate = investDate;
        }

        public void setInvestMoney(String investMoney) {
            this.investMoney = investMoney;
        }

        public void setInvestRecordID(int investRecordID) {
            this.investRecordID = investRecordID;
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

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public AppUpdateInvestRecordEntity getAppUpdateInvestRecord() {
            return appUpdateInvestRecord;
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

        public int getInvestRecordID() {
            return investRecordID;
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

        public String getYearRate() {
            return yearRate;
        }

        /**
         * Detailed record nested inside a list entry, with cash prize, fee, rate and repayment
         * fields, all strings except the int ID.
         */
        public static class AppUpdateInvestRecordEntity {
            private String cashPrize;
            private String finishDate;
            private String cashPrizeType;
            /**
             * Type codes such as rateType and cashPrizeType are strings, with no accepted values
             * enforced here.
             */
            private String rateType;
            /**
             * The field is named fixReturnDate while the setter parameter is fixedReturnDate;
             * setFixReturnDate and getFixReturnDate both use the field's shorter name.
             */
            private String fixReturnDate;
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
            /**
             * The detail carries its own recentRefundDate alongside the one on the list entry, and
             * the two are set independently.
             */
            private String recentRefundDate;
            private String remark;
            private String repayMentType;
            /**
             * A plain string status; isBacked is the only place it is compared against a value.
             */
            private String status;
            private String yearRate;

            public String getRateType() { return rateType; }

            public void setRateType(String rateType) { this.rateType = rateType; }

            public String getCashPrizeType() {
                return cashPrizeType;
            }

            public void setCashPrizeType(String cashPrizeType) {
                this.cashPrizeType = cashPrizeType;
            }

            public void setCashPrize(String cashPrize) {
                this.cashPrize = cashPrize;
            }

            public void setFinishDate(String finishDate) {
                this.finishDate = finishDate;
            }

            public void setFixReturnDate(String fixedReturnDate) {
                this.fixReturnDate = fixedReturnDate;
            }

            public void setInvestRecordID(int investRecordID) {
                this.investRecordID = investRecordID;
            }

            public void setLendDate(String lendDate) {
                this.lendDate = lendDate;
            }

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

            public void setRecentRefundDate(String recentRefundDate) {
                this.recentRefundDate = recentRefundDate;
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

            public String getCashPrize() {
                return cashPrize;
            }

            public String getFinishDate() {
                return finishDate;
            }

            public String getFixReturnDate() {
                return fixReturnDate;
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

            public String getRecentRefundDate() {
                return recentRefundDate;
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
             * Compares the constant to status, so a null status returns false rather than
             * throwing. The match is exact and case-sensitive: "BACKED" gives true, while "backed"
             * or "BACKED " give false.
             */
            public boolean isBacked() {
                return "BACKED".equals(status);
            }
        }
    }
}
