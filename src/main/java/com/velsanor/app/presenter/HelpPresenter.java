package com.velsanor.app.presenter;

import com.velsanor.app.view.AppConfigView;
import com.velsanor.app.view.CheckAppView;
import com.velsanor.app.view.GuideView;

/**
 * ClassName: HelpPresenter<br/>
 * Function: 辅助逻辑接口.<br/>
 */
public interface HelpPresenter {
    /**
     * 获取启动图
     */
    void getGuideImage(GuideView view);

    /**
     * 获取App基本信息配置
     */
    void getAppConfig(AppConfigView view);

    /**
     * 检测更新
     */
    void checkAppUpdate(CheckAppView view);
}
