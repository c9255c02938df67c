package com.velsanor.app.presenter;

import com.velsanor.app.view.RegisterView;

/**
 * ClassName: RegisterPresenter<br/>
 * Function: 注册相关接口.<br/>
 */
public interface RegisterPresenter {

    /**
     * 用户注册
     */
    void register(String mobile,String sign,int code,String pass,RegisterView registerView);
}
