/*
 * View callbacks for bank history: the loaded BankHistoryResult, plus argument-less notices that
 * an add, modify or delete succeeded.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.BankHistoryResult;

public interface BankView extends BaseView {

    void loadBankHistoryList(BankHistoryResult entity);

    void addBankHistorySuccess();

    void modifyBankHistorySuccess();

    void deleteBankHistorySuccess();

}
