/*
 * Holds a list of BankCardEntityy records with two success flags and an error message; unlike the
 * other result classes it does not extend BaseResult, so it keeps these status fields itself.
 * Every field is private and reached through plain getters and setters with no checks.
 */
package com.velsanor.app.entity;

import java.util.List;

public class BankCardResult {

    /**
     * bizSuccess and callSuccess are separate flags that nothing here links; both start false.
     */
    private boolean bizSuccess;
    private boolean callSuccess;
    private List<BankCardEntityy> myJzBankCardList;
    /**
     * The field is named ErrorMsg with a capital E while its accessors use getErrorMsg and
     * setErrorMsg; setErrorMsg assigns it without this. because the parameter name differs in
     * case.
     */
    private String ErrorMsg;

    public String getErrorMsg() {
        return ErrorMsg;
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

    public void setMyJzBankCardList(List<BankCardEntityy> myJzBankCardList) {
        this.myJzBankCardList = myJzBankCardList;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }

    public List<BankCardEntityy> getMyJzBankCardList() {
        return myJzBankCardList;
    }

    /**
     * Each card record keeps its amounts and dates, creditLimit, billDate and repaymentDate, as
     * Strings with no parsing, and only entityID is an int, defaulting to 0.
     */
    public static class BankCardEntityy {

        private String bankName;
        private String billDate;
        private String carInfo;
        private String cardNo;
        private String cardType;
        private String creditLimit;
        private int entityID;
        private String remark;
        private String repaymentDate;
        /**
         * bankPicUrl is stored as given and returned unchanged by getBankPicUrl.
         */
        private String bankPicUrl;

        public String getBankPicUrl() {
            return bankPicUrl;
        }

        public void setBankPicUrl(String bankPicUrl) {
            this.bankPicUrl = bankPicUrl;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public void setCarInfo(String carInfo) {
            this.carInfo = carInfo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBillDate() {
            return billDate;
        }

        public String getCarInfo() {
            return carInfo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public int getEntityID() {
            return entityID;
        }

        public String getRemark() {
            return remark;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }
    }
}
