/*
 * Shows the user registration agreement. setViewData loads a fixed web page into the injected
 * WebView, and the action-bar back button closes the fragment through clickBack.
 */
package com.velsanor.app.ui.Fragment.LoginFragments;

import android.view.View;
import android.webkit.WebView;

import com.velsanor.app.R;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;

public class UserRegisterProtocolFragment extends BaseFragment {
    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;
    @ViewInject(id = R.id.webview)
    WebView mWebView;

    @Override
    public int getContentBackgrColor() {
        // Returns 0, the same value getStatusBackgroundColor gives for the status bar.
        return 0;
    }

    public void clickBack() {
        finish();
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        // The agreement is a hosted page, so what appears depends on the network being reachable
        // when the fragment opens.
        mWebView.loadUrl("https://www.loanapp.example/appjsp/sign_agreement.html");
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
        return View.inflate(getActivity(), R.layout.user_register_protocol_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
