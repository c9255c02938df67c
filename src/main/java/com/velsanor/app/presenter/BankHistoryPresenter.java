package com.velsanor.app.presenter;

import com.velsanor.app.view.BankView;

/**
 * ClassName: BankHistoryPresenter<br/>
 * Function: 充值记录接口.<br/>
 */
public interface BankHistoryPresenter {

    /**
     * 获取充值记录列表
     */
    void loadBankHistoryList(String token, int pageIndex, BankView listener);

    /**
     * 查询充值记录列表
     */
    void searchBankHistoryList(String token, int pageIndex, String bankBranch, String bankName,
                               String ticket, String getType, String inputAmount, String inputTime, String outputTime, BankView view);

    /**
     * 删除充值记录列表
     */
    void deleteBankHistory(String token, int pageIndex, BankView listener);

    /**
     * 修改充值状态
     */
    void ModifyBankHistoryStatus(String token, String bankBranch, int cardId, BankView view);
}
