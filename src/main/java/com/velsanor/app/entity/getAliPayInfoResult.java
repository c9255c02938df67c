/*
 * Holds the reply of a payment-account info request on top of BaseResult: whether a payment
 * password is set, identity and binding flags, the bound account and two names, and the result of
 * a binding check. Only the password flag is turned into a boolean, by exact match on "YES". Every
 * other field is returned just as it was stored.
 */
package com.velsanor.app.entity;

public class getAliPayInfoResult extends BaseResult{

    /**
     * 是否设置支付密码
     */
    private String isSetPayPwd;                 //"YES": true, "NO": false

    /**
     * The match is case-sensitive, so "yes", "NO", an empty string or a never-set null all read as
     * false.
     */
    public boolean getIsSetPayPwd(){
        return "YES".equals(isSetPayPwd);
    }

    /**
     * This setter takes the raw string rather than a boolean, so the value is kept as sent and
     * only the getter interprets it.
     */
    public void setIsSetPayPwd(String value){
        this.isSetPayPwd=value;
    }





    private String authRemark;                  //未认证成功的原因
    /**
     * Unlike isSetPayPwd, this flag stays an int, and callers compare the number themselves.
     */
    private int isIdAuth;                       //是否已经身份认证(可能会跳转实名认证)
    private int isBidUserAlipay;                //是否绑定了支付宝
                                                 //(0:未绑定，显示可以操作)
                                                 //，（1:已绑定，验证（authStatus=SUCCESS）)

    private String alipayAccount;               //支付宝账号
    private String realName;                    //身份证姓名
    private String alipayRealName;              //支付宝认证姓名
    /**
     * The value is stored as received, and nothing here checks it against the SUCCESS and FAILD
     * values noted beside it.
     */
    private String authStatus;                  //认证状态：SUCCESS-成功，FAILD-失败
    private String successCode;                 //验证通过code（SUCCESS）
    private String successMsg;                  //验证通过消息（绑定成功）

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    public int getIsIdAuth() {
        return isIdAuth;
    }

    public void setIsIdAuth(int isIdAuth) {
        this.isIdAuth = isIdAuth;
    }

    /**
     * This returns the raw int, so callers decide what 0 and 1 mean. No boolean wrapper exists for
     * this flag.
     */
    public int getIsBidUserAlipay() {
        return isBidUserAlipay;
    }

    public void setIsBidUserAlipay(int isBidUserAlipay) {
        this.isBidUserAlipay = isBidUserAlipay;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(String successCode) {
        this.successCode = successCode;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }
}
