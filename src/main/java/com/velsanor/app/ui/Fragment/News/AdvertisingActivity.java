/*
 * Shows a web page in a WebView, with the URL and title taken from the Burl and Btitle extras, and
 * lets the user share it. A script bridge registered as android receives share details from the
 * page, stores them and reveals the share menu. Tapping the menu opens the application's share
 * popup, which reports the chosen target to clickPosition. That method passes the stored details
 * to the application's share handler.
 */
package com.velsanor.app.ui.Fragment.News;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingActivity extends BaseAppCompatActivity implements View.OnClickListener, SharedPopup.clickPosition {
    private View vBack;
    private WebView mWebView;
    private AndroidJavascript mAndroidJavaScript;
    /**
     * Made visible only after the page sends share info through the bridge.
     */
    private View vSharedMenu;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vBack = findViewById(R.id.action_bar_layout);
        vBack.setOnClickListener(this);
        mWebView = findViewById(R.id.webview);

        Bundle b = getIntent().getExtras();
        // Without a Burl extra, nothing is loaded and the title is left unchanged.
        if (b != null && b.containsKey("Burl")) {
            mWebView.loadUrl(b.getString("Burl"));
            ((TextView) findViewById(R.id.action_bar_title)).setText(b.getString("Btitle"));
        }

        vSharedMenu = findViewById(R.id.shared_menu);
        vSharedMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((myApplication) getApplication()).showSharedPopup(AdvertisingActivity.this, mWebView, AdvertisingActivity.this);
            }
        });

        // The bridge object is kept in a field because clickPosition reads the share details it
        // collected.
        mAndroidJavaScript = new AndroidJavascript(AdvertisingActivity.this);
        mWebView.addJavascriptInterface(mAndroidJavaScript, "android");
    }

    // Bridge exposed to page scripts as "android"; collects the share info supplied by the page
    static class AndroidJavascript {
        private final WeakReference<AdvertisingActivity> reference;
        /**
         * These four start null and keep whatever the page last sent; clickPosition reads them on
         * the UI thread.
         */
        private String sharedTitle;
        private String sharedURL;
        private String sharedSummary;
        private String sharedImagePath;

        AndroidJavascript(AdvertisingActivity activity) {
            // A weak reference keeps the bridge from holding the activity alive; every call checks
            // the activity is still there and not finishing.
            reference = new WeakReference<>(activity);

        }

        /**
         * Page scripts call this on a WebView background thread, so the menu change is posted to
         * the UI thread. Only keys that are present overwrite a field: {"title":"T"} changes the
         * title and keeps the rest. Malformed JSON is printed, and the menu is still shown.
         */
        @JavascriptInterface
        public void getShareInfo(String info) {
            final AdvertisingActivity activity = reference.get();
            if (activity != null && !activity.isFinishing() && activity.mWebView != null) {
                try {
                    JSONObject object = new JSONObject(info);
                    if (object.has("imgPath")) {
                        sharedImagePath = object.getString("imgPath");
                    }
                    if (object.has("shareUrl")) {
                        sharedURL = object.getString("shareUrl");
                    }
                    if (object.has("summary")) {
                        sharedSummary = object.getString("summary");
                    }
                    if (object.has("title")) {
                        sharedTitle = object.getString("title");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        activity.vSharedMenu.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the action bar layout is handled here; the share menu has its own listener.
        if (v == vBack) {
            finish();
        }
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.advertising_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }


    @Override

    public void clickPosition(int position) {
        // If the page never sent share info, the null fields are passed on to the share handler as
        // they are.
        if (mAndroidJavaScript != null) {

            String title = mAndroidJavaScript.sharedTitle;
            String content = mAndroidJavaScript.sharedSummary;
            String userHeader = mAndroidJavaScript.sharedImagePath;
            String url = mAndroidJavaScript.sharedURL;

            ((myApplication) getApplication()).handlerSelectAndSharedContent(position, this, userHeader, title, content, url);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
