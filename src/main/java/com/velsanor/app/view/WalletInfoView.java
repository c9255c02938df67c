/*
 * Callback contract that delivers a WalletInfoResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.WalletInfoResult;

public interface WalletInfoView extends BaseView {


    void getWalletInfoSuccess(WalletInfoResult result);
}
