/*
 * Shows a news advertisement page in a WebView, built from the news id and the user's uuid, with a
 * join button and a share button. The script bridge registered as android keeps a fixed share URL
 * for the news id. It takes the title, summary and image from the page, then shows the share
 * layout. Choosing a share target first reports the share through NewsPresenterImpl, then hands
 * the stored details to the application's share handler; share errors go to UmengHelper.
 */
package com.velsanor.app.ui.Fragment.News;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.URLHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.presenter.impl.NewsPresenterImpl;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.EmptyUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsADDetailActivity extends BaseAppCompatActivity implements View.OnClickListener, SharedPopup.clickPosition, UMShareListener {
    /**
     * Package-private, so the bridge can reach it through its weak reference to run script calls
     * and check that the page is still present.
     */
    WebView mWebView;
    View vSharedLayout;
    private View vJoinActivity;
    private View vBack;
    private AndroidJavascript mAndroidJavaScript;
    /**
     * Read before the bridge is built, because the bridge's constructor puts it into the share
     * URL.
     */
    private int newsID;
    private NewsPresenterImpl mPresenter;
    private User mUser;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vSharedLayout = findViewById(R.id.shared_layout);
        vSharedLayout.setOnClickListener(this);

        vBack = findViewById(R.id.action_bar_layout);
        vBack.setOnClickListener(this);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Must stay ahead of the bridge creation below; if the extra is missing, the id is 0.
        newsID = getIntent().getIntExtra("Bnewid", 0);
        mAndroidJavaScript = new AndroidJavascript(this);
        mWebView.addJavascriptInterface(mAndroidJavaScript, "android");

        vJoinActivity = findViewById(R.id.join_activity);
        vJoinActivity.setOnClickListener(this);

        mPresenter = NewsPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);
        Bundle b = getIntent().getExtras();
        // The page loads only when the extras carry Bnewid; the id read here is the same one read
        // above.
        if (b != null && b.containsKey("Bnewid")) {
            newsID = b.getInt("Bnewid");
            // The page URL is the detail suffix plus app/news/appNewsAD, followed by what
            // generateParamNews builds from the uuid (empty with no user) and the id.
            mWebView.loadUrl(URLHelper.getNewsDetailHttpSuffix() + "app/news/appNewsAD"
                    + mPresenter.generateParamNews(mUser == null ? "" : mUser.getUuid(), newsID));
        }
    }

    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == vBack) {
            finish();
        } else if (v == vJoinActivity) {
            // The same extras go to AdvertisingActivity, which loads a page only if they contain
            // Burl.
            ActivityManager.StartActivityAndKill(AdvertisingActivity.class, getIntent().getExtras());
        } else if (v == vSharedLayout) {
            ((myApplication) getApplication()).showSharedPopup(NewsADDetailActivity.this, mWebView, NewsADDetailActivity.this);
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
        return View.inflate(this, R.layout.news_ad_details_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }


    @Override

    public void clickPosition(int position) {
        // The share is reported to the presenter before the details are used, even when the bridge
        // is null.
        mPresenter.shareNewsStatusSuccess(mUser == null ? "" : mUser.getUuid());
        if (mAndroidJavaScript != null) {

            String title = mAndroidJavaScript.sharedTitle;
            String content = mAndroidJavaScript.sharedSummary;
            String userHeader = mAndroidJavaScript.sharedImagePath;
            String url = mAndroidJavaScript.sharedURL;

            ((myApplication) getApplication()).handlerSelectAndSharedContent(position, this, userHeader, title, content, url);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    /**
     * Of the share callbacks, only errors are acted on; start, result and cancel do nothing.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    // Bridge exposed to page scripts as "android"; the share URL is fixed, the rest comes from the page
    static class AndroidJavascript {
        private final WeakReference<NewsADDetailActivity> reference;
        private String sharedTitle;
        private String sharedURL;
        private String sharedSummary;
        private String sharedImagePath;

        /**
         * The share URL is fixed here and never replaced by page data; a news id of 42 gives the
         * suffix plus app/news/appNewsAD?newsID=42&channel=SHARE.
         */
        AndroidJavascript(NewsADDetailActivity activity) {
            sharedURL = URLHelper.getNewsDetailHttpSuffix() + "app/news/appNewsAD?newsID=" + activity.newsID + "&channel=SHARE";
            reference = new WeakReference<>(activity);
        }

        /**
         * Lets the page ask for its share info; the bridge responds by invoking the page's
         * androidGetShareInfo() function.
         */
        @JavascriptInterface
        public void requestSharedInfo() {
            callJavaScript("androidGetShareInfo()");
        }

        @JavascriptInterface
        public void getShareInfo(String info) {
            final NewsADDetailActivity activity = reference.get();
            if (activity != null && !activity.isFinishing() && activity.mWebView != null) {
                // An empty info string skips parsing but still shows the share layout. Only keys
                // that are present overwrite the stored title, summary or image, and a parse error
                // is printed.
                if (!EmptyUtils.isEmpty(info)) {
                    try {
                        JSONObject object = new JSONObject(info);
                        if (object.has("imgPath")) {
                            sharedImagePath = object.getString("imgPath");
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
                }
                // Script bridge calls run off the UI thread, so the view change is posted to it.
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        activity.vSharedLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        /**
         * WebView calls must happen on the UI thread, so the javascript: URL is posted there, and
         * only while the activity exists and is not finishing.
         */
        void callJavaScript(final String methodName) {
            final NewsADDetailActivity activity = reference.get();
            if (activity != null && !activity.isFinishing() && activity.mWebView != null) {
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        activity.mWebView.loadUrl("javascript:" + methodName);
                    }
                });
            }
        }
    }
}
