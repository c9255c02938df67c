/*
 * Changes the account password, or sets it when the user has none. setViewData hides the
 * old-password row when the User has no password yet. A submit tap validates the fields in a fixed
 * order and shows the first failing rule as a hint. Only when every rule passes does it send the
 * old and new passwords plus the no-password flag to UserPresenterImpl. Success shows a toast and
 * closes the page; a failure message from the presenter is shown as a hint.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.graphics.Color;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.changeUserPassView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ClearEditText;

public class changeUserPassFragment extends BaseFragment implements View.OnClickListener, changeUserPassView {

    @ViewInject(id = R.id.old_pass)
    ClearEditText vOldPass;
    @ViewInject(id = R.id.submit_pass1)
    ClearEditText vNewPass1;
    @ViewInject(id = R.id.submit_pass2)
    ClearEditText vNewPass2;
    @ViewInject(id = R.id.change_submit, ClickParams = "onClick")
    View vSave;
    @ViewInject(id = R.id.action_bar_back, ClickParams = "onClick")
    View vBack;
    @ViewInject(id = R.id.table1)
    View vTable1;
    @ViewInject(id = R.id.table2)
    View vTable2;
    @ViewInject(id = R.id.table3)
    View vTable3;

    UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();
    @injectEntity
    User mUser;

    @Override
    public void onClick(View v) {
        if (v == vSave) {
            ViewUtils.hideInputMethod(getActivity());
            String oldPass = vOldPass.getText().toString();
            String newPass1 = vNewPass1.getText().toString();
            String newPass2 = vNewPass2.getText().toString();

            // Checks run top to bottom and stop at the first failure. For a user with a password,
            // an old value of "12345" fails here even if both new fields are fine. A new "abcdef"
            // with confirm "abcdeg" passes the length checks but fails the match.
            if (!mUser.noExistPwd() && oldPass.length() < 6) {
                HintPopup.showHint(mRootView, "密码最少六位");
            } else if (newPass1.length() < 6) {
                HintPopup.showHint(mRootView, "新密码最少六位");
            } else if (newPass2.length() < 6) {
                HintPopup.showHint(mRootView, "确认密码最少六位");
            } else if (!newPass1.equals(newPass2)) {
                HintPopup.showHint(mRootView, "两次输入的密码不匹配");
            } else {
                // When the user has no password, the old field is hidden and its text is sent
                // without a length check, with noExistPwd passed as the fourth argument.
                mPresenter.changeUserPass(mUser.getUuid(), oldPass, newPass1, mUser.noExistPwd(), this);
            }
        } else if (v == vBack) {
            ViewUtils.hideInputMethod(getActivity());
            // As in the name screen, closing waits 200 ms after the keyboard hide request.
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        ViewUtils.setSameWidth(vTable3, vTable1, vTable2);
        if (mUser != null && mUser.noExistPwd()) {
            findView(R.id.old_pass_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.change_user_pass_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void changeUserPassSuccess() {
        ToastUtil.showMessage("修改成功");
        finish();
    }
}
