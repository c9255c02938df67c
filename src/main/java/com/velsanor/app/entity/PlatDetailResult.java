/*
 * Holds one platform's detail record as a plain bean. Almost every value is a String or int with a
 * getter and setter pair. The two image fields are stored as single comma-separated strings that
 * their getters split into arrays on each call. Fields start as null or 0 until a setter runs, so
 * callers must expect null for any string that has not been set. The members share no state beyond
 * these fields and need no call order.
 */
package com.velsanor.app.entity;

import android.text.TextUtils;

/**
 * 平台详情
 */
public class PlatDetailResult extends BaseResult {
    /**
     * Kept separately from transferFee, which has its own setter and getter; the two values are
     * read and written independently and nothing copies one into the other.
     */
    private String debtTransfer;
    private int // int 类型 是否已经被关注 1 表示已关注 0 表示没有
            isAttentioned = 0;
    private String // 平台平均收益率
            averageRate = null;
    private String // 平台运营时间限制
            limitTime = null;
    private int // int 类型, 平台被人关注的 人数
            attentionNum = 0;
    private String // String类型 平台介绍
            platBackground = null;
    private String// 上线时间
            onlineTime = null;
    private String // 平台注册资本
            registerMoney = null;
    private String // String 注册地区
            regArea = null;
    private String // 服务分类
            serviceType = null;
    private String // String 平台网址
            platUrl = null;
    private String // String 自动投标
            autoInvest = null;
    private String // String 资金托管
            fundTrustee = null;
    private String // String 投资保障
            investGuarantee = null;
    private String // String 保证方式（担保，自保等）
            guaranteeMode = null;
    private String // String 担保机构
            guaranteeAgency = null;
    private String // String 充值手续费
            rechargeFee = null;
    private String // String 提现手续费
            withdrawsFee = null;
    private String // String 管理费
            manageFee = null;
    private String // String Vip特权
            vipFee = null;
    private String // String 债权转让
            transferFee = null;
    private String // String 公司地址
            address = null;
    private String // String 400电话
            phone400 = null;
    private String // String 公司电话
            companyPhone = null;
    private String // String 公司传真
            companyFax = null;
    private String // String 客服邮箱
            serverEmail = null;
    private String // String 支付方式
            payMethod;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    private String // String 公司名称
            companyName = null;
    /**
     * Holds one or more image addresses joined by commas; it has no plain getter, so reads go
     * through getPlatImgs, which returns the pieces.
     */
    private String platImg;
    /**
     * Same comma-joined form as platImg, read through getPlatImgThumbs; nothing ties its entry
     * count to platImg's, so the two resulting arrays can differ in length.
     */
    private String platImgThumb;
    private String // String 法定代表人
            corporate = null;
    private String // String 公司类型
            companyType = null;
    private String // String ICP备案
            ICPRecord = null;
    /**
     * Boxed Integer, so setIsPhoto(null) is accepted and getIsPhoto then returns null even though
     * the field starts at 0; unboxing that result into an int throws NullPointerException.
     */
    private Integer isPhoto = 0;

    public String getDebtTransfer() {
        return debtTransfer;
    }

    public void setDebtTransfer(String debtTransfer) {
        this.debtTransfer = debtTransfer;
    }

    public Integer getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(Integer isPhoto) {
        this.isPhoto = isPhoto;
    }

    public String getICPRecord() {
        return ICPRecord;
    }

    public void setICPRecord(String ICPRecord) {
        this.ICPRecord = ICPRecord;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCorporate() {
        return corporate;
    }

    public void setCorporate(String corporate) {
        this.corporate = corporate;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public String getGuaranteeAgency() {
        return guaranteeAgency;
    }

    public void setGuaranteeAgency(String guaranteeAgency) {
        this.guaranteeAgency = guaranteeAgency;
    }

    public String getPlatUrl() {
        return platUrl;
    }

    public void setPlatUrl(String platUrl) {
        this.platUrl = platUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns null, not an empty array, when platImg is null or empty, so callers must null-check.
     * Otherwise String.split breaks on each comma: "a.png,b.png" gives ["a.png", "b.png"], and
     * "a.png,b.png," also gives two entries because trailing empty strings are dropped, while
     * ",a.png" gives ["", "a.png"] with a leading empty entry. A value without a comma is wrapped
     * as a one-element array, and each call builds a new array.
     */
    public String[] getPlatImgs() {
        // TextUtils.isEmpty is true only for null or length 0, so a value of a single space passes
        // and comes back as a one-element array holding that space.
        if (TextUtils.isEmpty(platImg)) return null;
        if (platImg.contains(",")) {
            return platImg.split(",");
        } else {
            return new String[]{platImg};
        }
    }


    public void setPlatImg(String platImg) {
        this.platImg = platImg;
    }

    /**
     * Follows getPlatImgs exactly: null for null or empty input, a comma split otherwise, and a
     * one-element array when there is no comma. Callers that index thumbnails and images by the
     * same position need to check both lengths first.
     */
    public String[] getPlatImgThumbs() {
        if (TextUtils.isEmpty(platImgThumb)) return null;
        if (platImgThumb.contains(",")) {
            return platImgThumb.split(",");
        } else {
            return new String[]{platImgThumb};
        }
    }

    public void setPlatImgThumb(String platImgThumb) {
        this.platImgThumb = platImgThumb;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getAutoInvest() {
        return autoInvest;
    }

    public void setAutoInvest(String autoInvest) {
        this.autoInvest = autoInvest;
    }

    /**
     * Returned exactly as stored; no numeric parsing or formatting happens here, so any conversion
     * is up to the caller.
     */
    public String getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(String averageRate) {
        this.averageRate = averageRate;
    }

    public String getCompanyFax() {
        return companyFax;
    }

    public void setCompanyFax(String companyFax) {
        this.companyFax = companyFax;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getFundTrustee() {
        return fundTrustee;
    }

    public void setFundTrustee(String fundTrustee) {
        this.fundTrustee = fundTrustee;
    }

    public String getGuaranteeMode() {
        return guaranteeMode;
    }

    public void setGuaranteeMode(String guaranteeMode) {
        this.guaranteeMode = guaranteeMode;
    }

    public String getInvestGuarantee() {
        return investGuarantee;
    }

    public void setInvestGuarantee(String investGuarantee) {
        this.investGuarantee = investGuarantee;
    }

    public int getIsAttentioned() {
        return isAttentioned;
    }

    public void setIsAttentioned(int isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getManageFee() {
        return manageFee;
    }

    public void setManageFee(String manageFee) {
        this.manageFee = manageFee;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }


    public String getPhone400() {
        return phone400;
    }

    public void setPhone400(String phone400) {
        this.phone400 = phone400;
    }

    public String getPlatBackground() {
        return platBackground;
    }

    public void setPlatBackground(String platBackground) {
        this.platBackground = platBackground;
    }

    public String getRechargeFee() {
        return rechargeFee;
    }

    public void setRechargeFee(String rechargeFee) {
        this.rechargeFee = rechargeFee;
    }

    public String getRegArea() {
        return regArea;
    }

    public void setRegArea(String regArea) {
        this.regArea = regArea;
    }

    /**
     * Returns the value exactly as passed to setRegisterMoney, which sits apart from it near the
     * top of the accessors; the amount stays as text with no numeric parsing.
     */
    public String getRegisterMoney() {
        return registerMoney;
    }

    public String getServerEmail() {
        return serverEmail;
    }

    public void setServerEmail(String serverEmail) {
        this.serverEmail = serverEmail;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public String getVipFee() {
        return vipFee;
    }

    public void setVipFee(String vipFee) {
        this.vipFee = vipFee;
    }

    public String getWithdrawsFee() {
        return withdrawsFee;
    }

    public void setWithdrawsFee(String withdrawsFee) {
        this.withdrawsFee = withdrawsFee;
    }


}
