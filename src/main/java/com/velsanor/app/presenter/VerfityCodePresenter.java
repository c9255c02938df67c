package com.velsanor.app.presenter;

import com.velsanor.app.view.VerfityCodeView;

/**
 * Verification-code calls; checkPhone takes mobile as an int, while the other two take a String.
 */
public interface VerfityCodePresenter {

    /**
     * 语音验证码
     */
    void voiceVerfityCode(boolean isBind, long sign, String mobile, String token, VerfityCodeView view);

    /**
     * 验证码短信
     */
    void smsVerfityCode(boolean isBind, long sign, String mobile, String token, VerfityCodeView view);

    /**
     * 校验手机号此逻辑就短信替换
     */
    void checkPhone(String sign, String token, int mobile, VerfityCodeView view);
}
