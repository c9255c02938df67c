package com.velsanor.app.presenter;

import com.velsanor.app.view.VerfityCodeView;

/**
 * Verification-code calls; each takes its code as a String.
 */
public interface VerfityCodePresenter {

    /**
     * 语音验证码
     */
    void voiceVerfityCode(boolean check, long key, String imgCode, String phone, VerfityCodeView view);

    /**
     * 验证码短信
     */
    void smsVerfityCode(boolean check, long key, String imgCode, String phone, VerfityCodeView view);

    /**
     * 校验手机号此逻辑就短信替换
     */
    void checkPhone(String sign, String modile, String code, VerfityCodeView view);
}
