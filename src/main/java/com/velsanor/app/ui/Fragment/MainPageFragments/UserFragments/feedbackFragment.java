/*
 * Sends free-text feedback for the current user. The submit label is enabled only while the text
 * box is non-empty. A submit tap passes the content to UserPresenterImpl.feedbackUser unless an
 * earlier submit is still pending, which requestNet tracks. The presenter answers with
 * feedbackSuccess, which shows a toast and closes the page, or with loadFaile, which shows the
 * message.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.FeedBackView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;

public class feedbackFragment extends BaseFragment implements View.OnClickListener, FeedBackView {

    @ViewInject(id = R.id.action_bar_back, ClickParams = "onClick")
    View vBack;
    @ViewInject(id = R.id.feedback_content)
    EditText vContentEdit;
    @ViewInject(id = R.id.submit, ClickParams = "onClick")
    View vSubmit;
    @ViewInject(id = R.id.submit_text)
    TextView vSubmitText;

    UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();
    @injectEntity
    User mUser;

    // Set while a submit request is on its way, so it is not sent twice
    boolean requestNet;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {
        // Starts disabled because the box is empty at first; the watcher below then follows each
        // edit, so deleting the last character disables it again.
        vSubmitText.setEnabled(false);
        vContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts toward the length, so text made only of spaces also enables
                // the label.
                vSubmitText.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.feedback_layout, null);
    }

    @Override
    public void onClick(View v) {
        if (v == vSubmit) {
            // The flag is checked and set under the fragment lock. A success closes the screen; a
            // refusal clears it in loadFaile, so the feedback can be sent again.
            synchronized (this) {
                if (!requestNet) {
                    requestNet = true;
                    // The typed content goes in the third argument; the second and fourth are sent
                    // as empty strings.
                    mPresenter.feedbackUser(mUser.getUuid(), "", vContentEdit.getText().toString(), "", this);
                }
            }
        } else if (v == vBack) {
            // Back closes at once here, with no keyboard hiding or delay.
            finish();
        }
    }

    @Override
    public void feedbackSuccess() {
        ToastUtil.showMessage("提交反馈成功,谢谢");
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        requestNet = false;
        HintPopup.showHint(mRootView, msg);
    }
}
