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
    void loadBankCardList(String token, BankCardView view);

    /**
     * 添加银行卡
     */
    void addBankCard(String token, String bankCode, String cardNo, String accountName, String phone,
                     String bankBranch, String province, String city, BankCardView view);

    /**
     * 修改银行卡
     */
    void modifyBankCard(String token, int bankLogID, String bankCode, String cardNo, String accountName,
                        String phone, String bankBranch, String province, String city, BankCardView view);

    /**
     * 删除银行卡
     */
    void deleteBankCard(String token, int bankId, BankCardView view);
}
