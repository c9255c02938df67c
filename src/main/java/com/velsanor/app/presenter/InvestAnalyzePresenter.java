/*
 * Declares one void analysis request, so any result must come back through the passed view.
 */
package com.velsanor.app.presenter;

import com.velsanor.app.view.PlatfromAnalyzeView;

public interface InvestAnalyzePresenter {

    /**
     * 获取平台分析数据
     */
    void platfromAnslyse(String nick, String type, PlatfromAnalyzeView view);
}
