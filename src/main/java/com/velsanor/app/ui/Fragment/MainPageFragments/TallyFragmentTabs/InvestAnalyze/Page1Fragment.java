/*
 * Shows the user's investment analysis as a web page inside a full-size progress web view.
 * getContentView creates the web view and setViewData then loads it, so setViewData depends on
 * getContentView having run first. The page address carries the injected user's uuid as a query
 * parameter, and JavaScript is enabled for it. onDestroyView stops and destroys the web view and
 * drops the fragment's references.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.ProgressWebView;

public class Page1Fragment extends BaseFragment {
    /**
     * Injected because isInjectEntity returns true; setViewData reads its uuid.
     */
    @injectEntity
    User mUser;
    TallyPresenterImpl mPresenter;
    private WebView mWebView;

    @Override
    public boolean isInjectEntity() {
        return true;
    }


    @Override
    public void setViewData() {
        mPresenter = TallyPresenterImpl.getInstance();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // If mUser was not injected, getUuid throws NullPointerException here.
        mWebView.loadUrl("https://www.app-host.example/web/userInfo/investRecord/appInvestAnalysis.do?username=" + mUser.getUuid());
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public boolean isInjectHere() {
        return false;
    }

    @Override
    public int getStatusBackgroundColor() {
        return -15503404;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        // Built anew on each call, so a view rebuilt after onDestroyView gets a fresh web view
        // rather than the destroyed one.
        mWebView = new ProgressWebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mWebView;
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never created; stopping before destroying halts
        // any load still in progress.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        mWebView = null;
        mUser = null;
        mPresenter = null;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
