/*
 * Runs the request for an SMS or voice verification code and adds an image-code step when the
 * server asks for one. requestVerifyCode asks the presenter whether a picture code is needed.
 * loadSuccess handles that reply: it either shows the image popup or sends the code request at
 * once, and submitListener sends the request after the user fills in the popup. A final requestYZM
 * reply passes its sign to responseVerifySuccess. Subclasses supply the context, phone number,
 * popup anchor and closed state, and loadFaile comes from NewBaseView.
 */
package com.velsanor.app.helper;

import android.content.Context;
import android.view.View;

import com.velsanor.app.entity.requestYzmParams;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ImageVerfityCodePopup;
import com.velsanor.app.view.NewBaseView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VerifyHelper  implements NewBaseView,SubmitCancelListener {
    /**
     * The server key from the check step, plus the image code and its key; the last two stay null
     * until the popup has been shown once.
     */
    private String mKey, mImageVerify, mImgKey;
    private ImageVerfityCodePopup mVerifyPopup;
    /**
     * Remembers whether the pending request is for a text code (true) or a voice code (false)
     * between the check reply and the later send.
     */
    private boolean requestSms;

    protected abstract Context getContext();
    protected abstract boolean isClose();
    protected abstract View getAttachPopupView();
    protected abstract String getMobileNumber();
    protected abstract void responseVerifySuccess(String Sign);

    protected boolean isRegister(){
        return false;
    }

    protected boolean isQQAndWechat(){
        return false;
    }

    public void requestVerifyCode(boolean isSms) {
        NewApiPresenterImpl.getInstance().checkShowImgVerify(this);
        requestSms = isSms;
    }

    @Override
    public void loadSuccess(String type, String s) {
        // Replies that arrive after the screen is closed are ignored.
        if (isClose())
            return;
        if ("checkShowImgVerify".equals(type)) {
            try {
                JSONObject obj = new JSONObject(s);
                if (obj.getBoolean("bizSuccess")) {
                    mKey = obj.getString("key");
                    if ("YES".equals(obj.getString("isNeedPicYzm"))) {
                        // Created once, on first need, and reused for later requests.
                        if (mVerifyPopup == null)
                            mVerifyPopup = new ImageVerfityCodePopup(getContext(), this);
                        mVerifyPopup.showPopup(getAttachPopupView());
                        // Clears the previous image answer so it is not reused while a new one is
                        // pending.
                        mImageVerify = "";
                        mImgKey = "";
                    } else {
                        requestYzmParams params;
                        // When isQQAndWechat is true the constructor without the boolean is used;
                        // all other cases pass !isRegister().
                        if (isQQAndWechat()) {
                            params = new requestYzmParams(getMobileNumber(), mKey, mImageVerify, mImgKey);
                        } else {
                            params = new requestYzmParams(getMobileNumber(), !isRegister(), mKey, mImageVerify, mImgKey);
                        }
                        if (requestSms)
                            NewApiPresenterImpl.getInstance().requestTextVerifyCode(params, this);
                        else
                            NewApiPresenterImpl.getInstance().requestVoiceVerifyCode(params, this);
                    }
                } else {
                    loadFaile(type, obj.getString("errorMsg"));
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and reported through loadFaile.
                e.printStackTrace();
                loadFaile(type, "数据有误");
            }
        } else if ("requestYZM".equals(type)) {
            try {
                JSONObject obj = new JSONObject(s);
                if (obj.getBoolean("bizSuccess")) {
                    // Success reply of the code request; its sign is passed on to the subclass.
                    String Sign = obj.getString("sign");
                    responseVerifySuccess(Sign);
                } else {
                    loadFaile(type, obj.getString("errorMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loadFaile(type, "数据有误");
            }
        }
    }


    @Override
    public void cancelListener() {
    }

    @Override
    public void submitListener() {
        if (isClose())
            return;
        // Relies on mVerifyPopup having been created by an earlier check reply; index 0 is the
        // typed code and index 1 is its key.
        String[] info = mVerifyPopup.getVerifyInfo();
        mImageVerify = info[0];
        mImgKey = info[1];
        requestYzmParams params = new requestYzmParams(getMobileNumber(), !isRegister(), mKey, mImageVerify, mImgKey);
        if (requestSms)
            NewApiPresenterImpl.getInstance().requestTextVerifyCode(params, this);
        else
            NewApiPresenterImpl.getInstance().requestVoiceVerifyCode(params, this);
    }
}
