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
    void loadBankHistoryList(String nick, int pageIndex, BankView view);

    /**
     * 查询充值记录列表
     */
    void searchBankHistoryList(String nick, int pageIndex, String platfromIDs, String platfromName,
                               String platAccount, String type, String fromDate, String toDate, String bankID, BankView view);

    /**
     * 删除充值记录列表
     */
    void deleteBankHistory(String nick, int historyID, BankView view);

    /**
     * 修改充值状态
     */
    void ModifyBankHistoryStatus(String name, String status, int platfundsID, BankView view);
}
