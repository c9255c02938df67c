/*
 * Plain bean with private fields, getters and setters, holding a list of transfer details with
 * five string values each. Unlike the other entities here it carries no JsonObject annotation and
 * extends BaseResult instead of HttpResult.
 */
package com.velsanor.app.entity;

import java.util.List;

public class TransferHistoryResult extends BaseResult
{
    /**
     * Stays null until set; the getter returns the stored list itself, so changes made through it
     * affect this object.
     */
    private List<TransferDetailBean> transferDetailList;

    public List<TransferDetailBean> getTransferDetailList()
    {
        return transferDetailList;
    }

    public void setTransferDetailList(List<TransferDetailBean> transferDetailList)
    {
        this.transferDetailList = transferDetailList;
    }

    /**
     * Amount and time are plain strings stored as given; nothing here parses or checks them.
     */
    public static class TransferDetailBean
    {
        private String operateType;
        private String amount;
        private String toUserInfo;
        private String transferStatus;
        private String transferTime;

        public String getOperateType()
        {
            return operateType;
        }

        public void setOperateType(String operateType)
        {
            this.operateType = operateType;
        }

        public String getAmount()
        {
            return amount;
        }

        public void setAmount(String amount)
        {
            this.amount = amount;
        }

        public String getToUserInfo()
        {
            return toUserInfo;
        }

        public void setToUserInfo(String toUserInfo)
        {
            this.toUserInfo = toUserInfo;
        }

        public String getTransferStatus()
        {
            return transferStatus;
        }

        public void setTransferStatus(String transferStatus)
        {
            this.transferStatus = transferStatus;
        }

        public String getTransferTime()
        {
            return transferTime;
        }

        public void setTransferTime(String transferTime)
        {
            this.transferTime = transferTime;
        }
    }
}
