/*
 * Holds the wallet and identity details of a wallet response, on top of BaseResult. Every field is
 * a string with a getter and setter. For isIdNoAuth, isSetPayPwd and isBidAlipay the setter takes
 * the raw string but the getter returns a boolean, so those pairs do not share a type.
 */
package com.velsanor.app.entity;

public class WalletInfoResult extends BaseResult {
    /**
     * Money amounts are kept as strings; this class does no arithmetic or formatting on them.
     */
    private String balance; // 可用余额
    private String frozeMoney; // 冻结金额
    private String totalIncome; // 总收入
    private String isBidAlipay; // 是否已绑定支付宝
    private String alipayAccountNum; // 支付宝账户号
    private String isSetPayPwd; // 是否设置支付密码
    private String alipayAcStatus; // 支付宝账户状态
    private String hideAliRealName;
    private String hideRealName;
    private String idNo;
    private String realName;
    private String authRemark;
    private String isIdNoAuth;

    public String getHideAliRealName() {
        return hideAliRealName;
    }

    public void setHideAliRealName(String hideAliRealName) {
        this.hideAliRealName = hideAliRealName;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    /**
     * True only for the exact, case-sensitive string "YES". null, "yes", "Y" and "1" all give
     * false, so an unset flag reads as not authenticated.
     */
    public boolean getIsIdNoAuth() {
        return "YES".equals(this.isIdNoAuth);
    }

    public void setIsIdNoAuth(String isIdNoAuth) {
        this.isIdNoAuth = isIdNoAuth;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozeMoney() {
        return frozeMoney;
    }

    public void setFrozeMoney(String frozeMoney) {
        this.frozeMoney = frozeMoney;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getAlipayAccountNum() {
        return alipayAccountNum;
    }

    public void setAlipayAccountNum(String alipayAccountNum) {
        this.alipayAccountNum = alipayAccountNum;
    }

    /**
     * Same rule as getIsIdNoAuth: only "YES" counts as a payment password being set.
     */
    public boolean getIsSetPayPwd() {
        return "YES".equals(this.isSetPayPwd);
    }

    public void setIsSetPayPwd(String isSetPayPwd) {
        this.isSetPayPwd = isSetPayPwd;
    }

    public String getAlipayAcStatus() {
        return alipayAcStatus;
    }

    public void setAlipayAcStatus(String alipayAcStatus) {
        this.alipayAcStatus = alipayAcStatus;
    }

    public String getHideRealName() {
        return hideRealName;
    }

    public void setHideRealName(String hideRealName) {
        this.hideRealName = hideRealName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Only "YES" reports the account as bound; a field that was never set is null and gives false.
     */
    public boolean getIsBidAlipay() {
        return "YES".equals(isBidAlipay);
    }

    public void setIsBidAlipay(String isBidAlipay) {
        this.isBidAlipay = isBidAlipay;
    }

}
