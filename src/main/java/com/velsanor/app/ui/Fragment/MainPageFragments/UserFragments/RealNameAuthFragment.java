/*
 * Collects a name, an ID card number and an image captcha code, checks them locally and passes
 * them to the user presenter for real-name verification. setViewData binds the views, reads the
 * cached User and loads the first captcha. The timestamp key in mVerfityImgKey ties the image
 * shown to the code sent on submit. The presenter answers through RequestStatusView. On success
 * the reply JSON opens the success page and this page finishes after a delay; on failure a hint is
 * shown and a new captcha is loaded.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthFragment extends BaseFragment implements RequestStatusView {
    @Bind(R.id.name)
    EditTextExtension name;
    @Bind(R.id.card_number)
    EditTextExtension cardNumber;
    @Bind(R.id.verfity_code)
    EditTextExtension verfityCode;
    @Bind(R.id.verfity_img)
    ImageView verfityImg;


    private UserPresenterImpl mPresenter;

    /**
     * Key of the captcha image currently shown; each reload replaces it, so submit always sends
     * the key of the latest image.
     */
    private long mVerfityImgKey;
    User mUser;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        // Binding must come first: switchVerfityImg below writes into verfityImg.
        ButterKnife.bind(this, mRootView);
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();

        // With no cached user no captcha is loaded, and submit later refuses with the same hint.
        if (mUser == null) {
            HintPopup.showHint(mRootView, "未知错误请重新登录再试!");
        } else
            switchVerfityImg();
    }

    public void switchVerfityImg() {
        // The timestamp keys the captcha image; it is sent back with the entered code
        mVerfityImgKey = System.currentTimeMillis();
        // The image comes from the host of the app's base URL (its setting), at /servlet/.
        String path = java.net.URI.create(com.velsanor.app.ui.myApplication.Instance.getHttpUrl()).resolve("../servlet/RandCheckCode?key=" + mVerfityImgKey).toString();
        GlideUtils.requestImageYZM(getActivity(), verfityImg, path);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.real_name_auth_layout, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which requestSuccess checks through name to ignore late
        // replies.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back, R.id.submit, R.id.verfity_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.verfity_img:
                switchVerfityImg();
                break;
            case R.id.submit:
                ViewUtils.hideInputMethod(getActivity());
                // Checks run in order (name, card number, code, user), and only the first failing
                // one shows a hint.
                if (name.length() == 0) {
                    HintPopup.showHint(mRootView, "请输入姓名");
                } else {
                    int length = cardNumber.length();
                    if (length == 0)
                        HintPopup.showHint(mRootView, "请输入身份证号");
                    else if (length != 15 && length != 18) {
                        HintPopup.showHint(mRootView, "身份证号格式不对");
                    } else {
                        if (verfityCode.length() == 0) {
                            HintPopup.showHint(mRootView, "请输入验证码");
                        } else if (mUser == null) {
                            HintPopup.showHint(mRootView, "未知错误请重新登录再试!");
                        } else {
                            // mVerfityImgKey must be the key of the image the user read the code
                            // from; the presenter calls back into this fragment.
                            mPresenter.checkRealName(mUser.getUuid(), name.getText().toString(), cardNumber.getText().toString(), mVerfityImgKey, verfityCode.getText().toString(), this);
                        }
                    }

                }
                break;
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void requestSuccess(int eventId, String message) {
        // The reply is ignored once the fragment is invalid or its views are unbound, and only
        // event id 0 is handled.
        if (!invalidSelf() && name != null && eventId == 0) {
            try {
                JSONObject json = new JSONObject(message);
                String id = json.getString("idNo");
                // The reply must contain realName and idNo; if either is missing a JSONException
                // is logged and nothing opens.
                openFragmentLeft(RealNameAuthSuccessFragment.newInstance(json.getString("realName"), id, false));
                delayedFinish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // The hint is anchored on the captcha image, and a fresh captcha follows, so a retry needs
        // a newly typed code.
        HintPopup.showHint(verfityImg, msg);
        switchVerfityImg();
    }
}
