package com.velsanor.app.presenter;

import com.velsanor.app.view.ResetPassView;

/**
 * ClassName: ResetPassPresenter<br/>
 * Function: 重置密码接口.<br/>
 */
public interface ResetPassPresenter {

    /**
     * 忘记密码
     */
    void resetPass(String sign,String pass,ResetPassView view);
}
