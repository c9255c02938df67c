package com.velsanor.app.presenter;

import com.velsanor.app.view.BankCardView;

/**
 * ClassName: BankCardPresenter<br/>
 * Function: 银行卡操作接口.<br/>
 */
public interface BankCardPresenter {

    /**
     * 获取银行卡列表
     */
    void loadBankCardList(String nick, BankCardView view);

    /**
     * 添加银行卡
     */
    void addBankCard(String nick, String bankName, String type, String billDay, String cardNo,
                     String repaymentDate, String remark, String creditLimit, BankCardView view);

    /**
     * 修改银行卡
     */
    void modifyBankCard(String nick, int cardID, String bankName, String cardType, String billDay,
                        String cardNo, String repaymentDate, String remark, String creditLimit, BankCardView view);

    /**
     * 删除银行卡
     */
    void deleteBankCard(String nick, int planID, BankCardView view);
}
