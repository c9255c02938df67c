/*
 * Lets the user change their nickname. setViewData puts the current name in the edit field and
 * keeps save enabled only for a changed name longer than one character. A save tap rejects names
 * that begin with a digit and otherwise sends the name to UserPresenterImpl. On success the new
 * name is written to the injected User and to the stored preference, a UserInfoChangeEvent is
 * posted, and the page closes.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.UserInfoChangeEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.changeUserNameView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ClearEditText;

import de.greenrobot.event.EventBus;

public class changeUserNameFragment extends BaseFragment implements View.OnClickListener, changeUserNameView {
    @ViewInject(id = R.id.user_name)
    ClearEditText vUserName;
    @ViewInject(id = R.id.save_user_name, ClickParams = "onClick")
    View vSave;
    @ViewInject(id = R.id.action_bar_back, ClickParams = "onClick")
    View vBack;

    UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();
    @injectEntity
    User mUser;

    @Override
    public void onClick(View v) {
        if (v == vSave) {
            ViewUtils.hideInputMethod(getActivity());
            String name = vUserName.getText().toString();
            // Only the first character is parsed as an integer. For "7up" it parses, so the hint
            // is shown and nothing is sent. For "up7" it throws NumberFormatException, and the
            // catch branch is the path that submits.
            String first = name.substring(0, 1);
            // A nickname must not start with a digit
            try {
                Integer.valueOf(first);
                HintPopup.showHint(mRootView, "昵称不能以数字开头");
            } catch (NumberFormatException e) {
                mPresenter.changeUserName(mUser.getUuid(), name, this);
            }
        } else if (v == vBack) {
            ViewUtils.hideInputMethod(getActivity());
            // finish runs 200 ms after the keyboard hide request rather than at once.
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
        // Registered before the setText below, so that call already runs the watcher with the
        // current name, which equals mUser's name and leaves save disabled.
        vUserName.addTextChangedListenerProxy(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                // For a current name "Tom": "Tom" disables save, "T" disables it (length 1), and
                // "Tim" enables it.
                if (!name.equals(mUser.getUsername()) && name.length() > 1) {
                    vSave.setEnabled(true);
                } else {
                    vSave.setEnabled(false);
                }
            }
        });
        vUserName.setText(mUser.getUsername());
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
        return View.inflate(getActivity(), R.layout.change_user_name_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void changeUserNameSuccess() {
        // The saved name comes from the field's text at the time of the reply.
        String name = vUserName.getText().toString();
        mUser.username = name;
        ToastUtil.showMessage("修改成功");
        UserSettingPreference.saveUserName(getActivity(),name);
        // The event carries ChangeUserName so subscribers can tell which part of the user info
        // changed.
        EventBus.getDefault().post(new UserInfoChangeEvent(UserInfoChangeEvent.ChangeUserName));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
    }
}
