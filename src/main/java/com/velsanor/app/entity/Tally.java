/*
 * Carries a summary of account and investment totals as public fields, which LoganSquare fills and
 * writes through Tally$$JsonObjectMapper, plus read-only getters for some of them. Money values
 * come in two forms: preformatted strings, meaning the Str-suffixed and rate fields, and doubles.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Tally extends HttpResult {

    /**
     * 以下是服务器返回的数据
     */

    public String totalWithdrawStr;
    public String totalDepositStr; /*总充值数*/
    public String totalConsumeStr;/*总消费流水*/
    /**
     * These flags, and the int and double fields below, default to false or 0 when the JSON omits
     * them, which cannot be told apart from a real false or zero.
     */
    public boolean callSuccess;
    public boolean bizSuccess;
    public String thisMonthTotalMoneyStr;/*本月回收钱*/
    public String thisMonthTotalBackedMoneyStr;
    public String thisMonthTotalUnBackedMoneyStr;
    public String todayTotalRefundMoneyStr;
    public String jiaQuanYearRate;
    public String jiaQuanYearRate4UnBacked;
    /**
     * Only myInvestPlatformSum has a getter; myAllPlatformSum, both flags, totalConsumeStr,
     * badAmount and todayUnBackRefundCount have none and can be reached only as public fields.
     */
    public int myAllPlatformSum;
    public int myInvestPlatformSum;
    public String todayTotalBackedMoneyStr;
    public String todayTotalUnBackedMoneyStr;
    public String todayUnBackRefundCount;
    public String badAmount;
    public double earnInterest;
    public double earnPrize;
    public double totalRefundPrincipal;
    public double totalRefundRealInterest;
    public double totalRefundRealTotalMoney;
    public double totalIncome;

    /**
     * Each getter returns its field unchanged with no formatting, so a string the server omitted
     * comes back as null.
     */
    public String getJiaQuanYearRate4UnBacked() {
        return jiaQuanYearRate4UnBacked;
    }

    public String getJiaQuanYearRate() {
        return jiaQuanYearRate;
    }

    public double getTotalRefundRealTotalMoney() {
        return totalRefundRealTotalMoney;
    }

    public double getEarnInterest() {
        return earnInterest;
    }

    public double getTotalRefundRealInterest() {
        return totalRefundRealInterest;
    }

    public double getEarnPrize() {
        return earnPrize;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getTotalRefundPrincipal() {
        return totalRefundPrincipal;
    }

    public String getTodayTotalRefundMoneyStr() {
        return todayTotalRefundMoneyStr;
    }

    public String getTodayTotalBackedMoneyStr() {
        return todayTotalBackedMoneyStr;
    }

    public String getTodayTotalUnBackedMoneyStr() {
        return todayTotalUnBackedMoneyStr;
    }

    public String getThisMonthTotalMoneyStr() {
        return thisMonthTotalMoneyStr;
    }

    public String getThisMonthTotalBackedMoneyStr() {
        return thisMonthTotalBackedMoneyStr;
    }

    public String getThisMonthTotalUnBackedMoneyStr() {
        return thisMonthTotalUnBackedMoneyStr;
    }

    public int getMyInvestPlatformSum() {
        return myInvestPlatformSum;
    }

    public String getTotalWithdrawStr() {
        return totalWithdrawStr;
    }

    public String getTotalDepositStr() {
        return totalDepositStr;
    }
}
