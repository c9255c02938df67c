/*
 * Holds a bank deposit card response: account totals, a list of investment projects and a list of
 * the user's bank cards, on top of what HttpResult carries. All values are kept as strings except
 * BankCard.currentMoney. The @JsonObject annotations with NONPRIVATE_FIELDS make LoganSquare map
 * the non-private fields, which are exactly the fields the three mapper classes read and write.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BankDepositCardResult extends HttpResult {
    /**
     * 投资项目列表
     */
    public List<InvestProject> investProjectList;
    /**
     * 我持有的银行卡列表
     */
    public List<BankCard> myBankCardList;
    /**
     * 账户总收益
     */
    public String totalIncome;
    /**
     * 我的资产总额
     */
    public String totalMoney;
    /**
     * 在投项目本金合计
     */
    public String totalPrincipal;
    /**
     * 待收收益
     */
    public String waitTotalInterest;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class InvestProject {
        /**
         * 别名
         */
        public String alias;
        /**
         * 银行ID
         */
        public String bankID;
        /**
         * 银行名字
         */
        public String bankName;
        /**
         * 银行简称
         */
        public String bankNameShow;
        /**
         * 银行图片
         */
        public String bankPic;
        /**
         * 银行定期ID
         */
        public String bankRegularID;
        /**
         * Has no description, like jzCount and BankCard.totalMoney; it is read and written as
         * plain text under its own name with no conversion.
         */
        public String endDate;
        /**
         * 投资收益
         */
        public String interest;
        /**
         * 锁定期
         */
        public String limitTime;
        /**
         * 锁定期类型
         */
        public String limitType;
        /**
         * 投资本金
         */
        public String principal;
        /**
         * 项目名字
         */
        public String projectName;
        /**
         * 项目分类
         */
        public String projectType;
        /**
         * 项目分类显示名
         */
        public String projectTypeShow;
        /**
         * 收益率
         */
        public String rate;
        /**
         * 状态
         */
        public String status;
        /**
         * 颜色
         */
        public String typeColor;
        /**
         * 起息日
         */
        public String valueDate;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class BankCard implements Serializable {
        /**
         * Private and static, so it is not a JSON field; it fixes the Java serialization identity
         * of BankCard, which, unlike InvestProject, is declared Serializable.
         */
        private static final long serialVersionUID = -6849794470754667710L;
        /**
         * 别名
         */
        public String alias;
        /**
         * 银行ID
         */
        public String bankID;
        /**
         * 银行名字
         */
        public String bankName;
        /**
         * 银行图标
         */
        public String bankPic;
        /**
         * 当前金额
         */
        public int currentMoney;
        /**
         * Read as text, so a JSON number such as 3 is stored as "3".
         */
        public String jzCount;
        /**
         * 我的银行卡ID
         */
        public String myBankCardID;
        /**
         * 银行卡尾号
         */
        public String tailNum;
        public String totalMoney;
    }
}
