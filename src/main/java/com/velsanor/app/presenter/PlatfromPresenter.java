package com.velsanor.app.presenter;

import com.velsanor.app.view.NewPlatfromView;
import com.velsanor.app.view.PlatDetailView;
import com.velsanor.app.view.PlatfromView;
import com.velsanor.app.view.myPlatfromView;

/**
 * ClassName: PlatfromPresenter<br/>
 * Function: 平台相关接口.<br/>
 */
public interface PlatfromPresenter {

    /**
     * 加载平台列表
     */
    void loadPlatfromList(String nick, PlatfromView view);

    /**
     * 平台详情
     */
    void platDetail(String platId, PlatDetailView view);


    /**
     * 我的平台
     */
    void myPlatfromList(String nick, String status, myPlatfromView view);

    /**
     * 获取平台详情列表
     */
    void loadPlatfromDetailList(NewPlatfromView view);
}
