/*
 * Gives a form for entering a trade password twice and sending it to the user presenter. The
 * "resetPass" argument, put in by newInstance and read by HandlerArgs, picks the mode: reset shows
 * a confirm title and submitBtn, and setting shows the submit view. Both submit views run the same
 * check: each entry must be 6 to 16 chars and the two must match. Then a reset calls resetPayPass
 * and a first setting calls bindPayPass. A success with event 0 posts TradePassEvent and closes
 * the screen.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.TradePassEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;

import de.greenrobot.event.EventBus;

public class TradePassFragment extends BaseFragment implements RequestStatusView{
    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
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
        return View.inflate(getActivity(), R.layout.trade_pass_layout,null);
    }

    @Bind(R.id.pass1)
    EditTextExtension pass1;
    @Bind(R.id.pass2)
    EditTextExtension pass2;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    User mUser;
    private UserPresenterImpl mPresenter;
    /**
     * Set only from the arguments. setViewData reads it, so the arguments must be handled before
     * setup for the right mode to appear.
     */
    private boolean mResetPass;

    @Override
    public void setViewData() {
        ButterKnife.bind(this, mRootView);
        mUser = EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();
        // With no user, a hint is shown and neither submit view is changed, so they keep the
        // layout's visibility.
        if(null ==mUser){
            HintPopup.showHint(mRootView,"未知错误请重新登录再试!");
        }else{
            if(mResetPass){
                ((TextView)findView(R.id.action_bar_title)).setText("确认交易密码");
                submitBtn.setVisibility(View.VISIBLE);
            }else{
                findView(R.id.submit).setVisibility(View.VISIBLE);
                ((TextView)findView(R.id.action_bar_title)).setText("设置交易密码");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back,R.id.submit,R.id.submit_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.submit:
            case R.id.submit_btn:
                ViewUtils.hideInputMethod(getActivity());
                // Both entries are checked in order, and the first bad one gets the hint. For
                // example, 5 chars in pass1 stops there, and pass2 is never read.
                String editText = pass1.getText().toString();
                if(!verfityPass(editText)){
                    HintPopup.showHint(pass1,"请输入6-16个字符的密码");
                    return;
                }
                String _editText = pass2.getText().toString();
                if(!verfityPass(_editText)){
                    HintPopup.showHint(pass2,"请输入6-16个字符的密码");
                    return;
                }
                // The match test runs only once both lengths are valid. A mismatch puts its hint
                // on the second entry.
                if(!editText.equals(_editText)){
                    HintPopup.showHint(pass2,"两次密码不一致");
                    return;
                }
                if(mPresenter !=null){
                    if(mResetPass){
                        // Both calls use the user's uuid and report back through requestSuccess or
                        // loadFaile on this fragment.
                        mPresenter.resetPayPass(mUser.getUuid(),editText,this);
                    }else {
                        mPresenter.bindPayPass(mUser.getUuid(), editText, "",true, this);
                    }
                }
                break;
        }
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Without the key, mResetPass stays false, which gives the setting mode.
        if(bundle.containsKey("resetPass")){
            mResetPass = bundle.getBoolean("resetPass");
        }
    }
    public static TradePassFragment newInstance(boolean resetPass){
        TradePassFragment f = new TradePassFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("resetPass",resetPass);
        f.setArguments(bundle);
        return f;
    }

    boolean verfityPass(String pass){
        // Counts Java chars, so 6 and 16 pass, while 5 and 17 fail.
        return pass.length()>=6&&pass.length()<=16;
    }

    @Override
    public void requestSuccess(int event, String result) {
        // pass1 is nulled by unbind, so a reply after the view is gone does nothing. An event
        // other than 0 is ignored.
        if(!invalidSelf()&&pass1 !=null){
            if(event == 0){
                EventBus.getDefault().post(new TradePassEvent());
                finish();
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // The message is anchored to pass1.
        HintPopup.showHint(pass1, msg);
    }
}
