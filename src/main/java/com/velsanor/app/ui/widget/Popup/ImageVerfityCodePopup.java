/*
 * Shows a popup with a verification image and a text field for the code in that image. Each time
 * the popup is shown, and each time the image is tapped, a fresh image is requested under a new
 * time-based key and the field is cleared. The submit button dismisses the popup and calls the
 * listener's submitListener only when the field has text. The cancel button and the background
 * both dismiss the popup and call cancelListener. After submit, the caller reads the typed code
 * together with the key through getVerifyInfo.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.velsanor.app.R;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.view.popup.BasePopup;

public class ImageVerfityCodePopup extends BasePopup implements View.OnClickListener {

    /**
     * Listener called from onClick; it is never checked for null.
     */
    private final SubmitCancelListener mListener;
    /**
     * Key of the image last requested. It stays 0 until the popup is first shown.
     */
    private long mVerfityImgKey;
    EditText etImageCode;
    ImageView vVerfityImg;

    public ImageVerfityCodePopup(Context mContext, SubmitCancelListener listener) {
        super(mContext);
        this.mListener = listener;
        etImageCode = findView(R.id.img_code);
        vVerfityImg = findView(R.id.verfity_img);
        findView(R.id.popup_cancel).setOnClickListener(this);
        findView(R.id.popup_submit).setOnClickListener(this);
        // A tap on the background outside the dialog falls into the cancel branch of onClick.
        getRootView().setOnClickListener(this);
        vVerfityImg.setOnClickListener(this);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.image_verfity_code_popup, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        switchVerfityCode();
    }

    @Override
    public void onClick(View v) {
        if (v == vVerfityImg) {
            switchVerfityCode();
        } else if (v.getId() == R.id.popup_submit) {
            // With an empty field the tap does nothing: the popup stays open and the listener is
            // not called.
            if (etImageCode.length() != 0) {
                dismiss();
                mListener.submitListener();
            }
        } else {
            // Reached by the cancel button and by the root view, so dismissing through the
            // background counts as a cancel.
            dismiss();
            mListener.cancelListener();
        }
    }

    void switchVerfityCode() {
        // The image request and getVerifyInfo use this same timestamp, so the key a caller gets
        // always belongs to the image on screen.
        mVerfityImgKey = System.currentTimeMillis();
        // The image comes from the host of the app's base URL (its setting), at /servlet/.
        String path = java.net.URI.create(myApplication.Instance.getHttpUrl()).resolve("../servlet/RandCheckCode?key=" + mVerfityImgKey).toString();
        GlideUtils.requestImageYZM(mContext, vVerfityImg, path);
        // The old answer is cleared because it no longer matches the new image.
        etImageCode.setText("");
    }

    public String[] getVerifyInfo() {
        // Returns the typed code and the key as a decimal string, for example {"ab12",
        // "1700000000000"}.
        return new String[]{etImageCode.getText().toString(), mVerfityImgKey + ""};
    }
}
