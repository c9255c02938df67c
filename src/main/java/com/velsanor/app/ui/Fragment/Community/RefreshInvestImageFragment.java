/*
 * Shows the web page from the Burl argument and captures an image value that the page reports
 * through a special URL. Each reported value replaces the last one. finish posts the value in a
 * RefreshInvestImageEvent, so listeners receive null when the page reported nothing.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.RefreshInvestImageEvent;
import com.zennolio.library.base.BaseFragment;

import de.greenrobot.event.EventBus;

public class RefreshInvestImageFragment extends BaseFragment implements View.OnClickListener {
    WebView mWebView;
    private String mURL;
    private String mInvestImg = null;
    View vBack;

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
        mWebView = findView(R.id.webview);
        mWebView.loadUrl(mURL);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the page reports the chart image through this pseudo-URL scheme
                if(url.startsWith("android:getPieUrl:")) {
                    // The prefix is stripped, so android:getPieUrl:abc yields abc. Returning true
                    // keeps the WebView from navigating to that URL.
                    mInvestImg = url.replace("android:getPieUrl:","");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        vBack = findView(R.id.action_bar_back);
        vBack.setOnClickListener(this);
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Without the key, mURL stays null.
        if(bundle.containsKey("Burl"))
            this.mURL = bundle.getString("Burl");
    }

    @Override
    public void updateNetConnection(boolean isConnect) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.web_layout,null);
    }

    @Override
    public void onClick(View view) {
        // Back goes through the overridden finish, so the event is still posted.
        if(view == vBack)
            finish();
    }

    @Override
    public void finish() {
        // Posted before the base finish, whether or not a value was captured.
        EventBus.getDefault().post(new RefreshInvestImageEvent(mInvestImg));
        super.finish();
    }

    public static RefreshInvestImageFragment newFragment(String url) {
        Bundle mBundle = new Bundle();
        mBundle.putString("Burl", url);
        RefreshInvestImageFragment fragment = new RefreshInvestImageFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
