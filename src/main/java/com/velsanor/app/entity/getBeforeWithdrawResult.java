/*
 * Carries what the app needs before a withdrawal: a token for the pay-password check, fee text,
 * the allowed range as text and as int bounds, the account, balance, fee estimate, and identity
 * and password flags. The balance arrives as text, and getBalanceValue turns it into a double that
 * it caches. The two YES/NO flags become booleans by exact match on "YES".
 */
package com.velsanor.app.entity;

public class getBeforeWithdrawResult extends BaseResult{

    private String token;                   //提现申请令牌（请求验证支付密码接口的token为此值）

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String feeTips;				    //(非会员)首次免费提现，之后每笔可提现金额的1%做手续费

    public String getFeeTips() {
        return feeTips;
    }

    public void setFeeTips(String feeTips) {
        this.feeTips = feeTips;
    }

    private String withdrawRange;			//提现金额范围（即最小提现金额-最大提现金额）
    /**
     * This is the cache for getBalanceValue, where 0 means not yet parsed. Only that method writes
     * it.
     */
    private double mBalanceValue;
    private int minAmount;				    //提现金额最小值

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * The int bounds sit beside withdrawRange and withdrawNewRange, and nothing here keeps the
     * text and the numbers in step.
     */
    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    private int maxAmount;					//提现金额最大值

    private String withdrawNewRange;			//提现金额新范围（即最小提现金额-最大提现金额） (推荐)
    private String alipayAccount;			//支付宝账号
    private String balance;					//可用余额
    private String fee;						//预计手续费
    public String getAlipayAccount() {
        return alipayAccount;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    /**
     * Strips thousands separators and parses once: "1,234.50" becomes "1234.50" and then 1234.5.
     * balance must be non-null, since replace is called on it. Because 0 also means not parsed, a
     * zero balance is re-parsed on every call. Once a nonzero value is cached, a later setBalance
     * does not change what this returns.
     */
    public double getBalanceValue() {
        if(mBalanceValue==0){
            try{
                mBalanceValue=Double.valueOf(balance.replace(",",""));
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return mBalanceValue;
    }
    public String getFee() {
        return fee;
    }
    public void setFee(String fee) {
        this.fee = fee;
    }

    private String isIdNoAuth;				//是否已经实名认证YES
    /**
     * Gives true only for the exact string "YES"; null or any other text gives false.
     */
    public boolean getIsIdNoAuth() {
        return "YES".equals(isIdNoAuth);
    }

    public void setIsIdNoAuth(String isIdNoAuth) {
        this.isIdNoAuth = isIdNoAuth;
    }

    private String isSetPayPwd;
    /**
     * Follows the same exact-match rule as getIsIdNoAuth.
     */
    public boolean getIsSetPayPwd(){
        return "YES".equals(isSetPayPwd);
    }
    public void setIsSetPayPwd(String value){
        this.isSetPayPwd=value;
    }

    public String getWithdrawRange() {
        return withdrawRange;
    }
    public void setWithdrawRange(String withdrawRange) {
        this.withdrawRange = withdrawRange;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }
    private String realName;				//认证姓名 ，当提现设备号第一次时，需在此填入

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWithdrawNewRange() {
        return withdrawNewRange;
    }

    public void setWithdrawNewRange(String withdrawNewRange) {
        this.withdrawNewRange = withdrawNewRange;
    }
}
