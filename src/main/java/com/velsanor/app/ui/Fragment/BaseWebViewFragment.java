/*
 * Shows a fixed activity-rules web page in the layout's WebView with a dark style, and the action
 * bar's back button finishes the fragment.
 */
package com.velsanor.app.ui.Fragment;

import android.view.View;
import android.webkit.WebView;

import com.velsanor.app.R;

public class BaseWebViewFragment extends SimpleFragment implements View.OnClickListener{
    @Override
    public void setViewData() {
        WebView view= findView(R.id.webview);
        view.loadUrl("https://www.sample-app.example/appjsp/activityRule.html");
        findView(R.id.action_bar_back).setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.base_web_layout,null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
