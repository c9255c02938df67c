package com.velsanor.app.presenter;

import com.velsanor.app.view.WalletInfoView;

/**
 * ClassName: WalletPresenter<br/>
 * Function: 钱包相关接口.<br/>
 */
public interface WalletPresenter {

    /**
     * 获取钱包信息
     */
    void getWalletInfo(String username, WalletInfoView view);
}
