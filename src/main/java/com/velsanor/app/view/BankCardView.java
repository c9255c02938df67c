/*
 * View callbacks for bank cards: the loaded BankCardResult, plus argument-less notices that an
 * add, modify or delete succeeded.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.BankCardResult;

public interface BankCardView extends BaseView {

    void loadBankCardSuccess(BankCardResult entity);

    void addBankCardSuccess();

    void modifyBankCardSuccess();

    void delectBankCardSuccess();

}
