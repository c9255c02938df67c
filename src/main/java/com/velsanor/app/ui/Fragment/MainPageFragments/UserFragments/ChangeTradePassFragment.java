/*
 * Lets a logged-in user change the trade password by entering the old one and the new one twice.
 * Submit checks each entry's length with verfityPass, compares the two new entries and sends them
 * through the shared UserPresenterImpl's bindPayPass, with this fragment receiving the reply.
 * Event id 0 closes the screen, and a failure message is shown as a hint. The forgot-password link
 * opens ForgetFragment's trade-password flow instead.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.LoginFragments.ForgetFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;

public class ChangeTradePassFragment extends BaseFragment implements RequestStatusView{

    User mUser;

    @Bind(R.id.pass1)
    EditTextExtension pass1;
    @Bind(R.id.pass2)
    EditTextExtension pass2;
    @Bind(R.id.oldPass)
    EditTextExtension oldPass;

    /**
     * Set in setViewData and checked for null before submitting.
     */
    private UserPresenterImpl mPresenter;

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
        ButterKnife.bind(this, mRootView);
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();
        if (mUser == null) {
            HintPopup.showHint(mRootView, "未知错误请重新登录再试!");
        }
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
        return View.inflate(getActivity(), R.layout.change_trade_pass_layout, null);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back, R.id.submit,R.id.forgetPass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.submit:
                ViewUtils.hideInputMethod(getActivity());
                String pass1Str = pass1.getText().toString();
                // Entries are checked in this order: new, old, confirmation, then equality. The
                // first failure shows its own hint and stops, so a 5-character new password is
                // reported at pass1 even if the others are also wrong.
                if (verfityPass(pass1Str)) {
                    String oldPassStr = oldPass.getText().toString();
                    if (verfityPass(oldPassStr)) {
                        String pass2Str = pass2.getText().toString();
                        if (verfityPass(pass2Str)) {

                            if (pass1Str.equals(pass2Str)) {
                                if(mPresenter != null){
                                    // The new password is passed before the old one.
                                    mPresenter.bindPayPass(mUser.getUuid(), pass1Str,oldPassStr,false, this);
                                }
                            } else {
                                HintPopup.showHint(pass2, "两次密码不一致");
                            }
                        } else {
                            HintPopup.showHint(pass2, "请输入6-16个字符的密码");
                        }
                    } else {
                        HintPopup.showHint(oldPass, "请输入6-16个字符的旧密码");
                    }

                } else {
                    HintPopup.showHint(pass1, "请输入6-16个字符的密码");
                }
                break;
            case R.id.forgetPass:
                // The forgot-password screen is opened first, and then this one is closed.
                openFragmentLeft(ForgetFragment.newInstanceTradePass());
                delayedFinish();
                break;
        }
    }

    /**
     * Counts characters, with both ends inclusive: "12345" (5) fails, "123456" (6) passes, and a
     * 17-character entry fails.
     */
    boolean verfityPass(String text) {
        return (text.length() >= 6 && text.length() <= 16);
    }

    @Override
    public void requestSuccess(int eventId, String message) {
        // Only event id 0 closes the screen; replies with any other id leave it open.
        if (eventId == 0) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Every failure message is anchored at the first new-password field, whichever field it
        // concerns.
        HintPopup.showHint(pass1, msg);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
