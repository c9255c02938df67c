/*
 * Hosts the invitation web page and lets the page trigger sharing. setViewData loads the page with
 * the app version and, when logged in, the user's uuid, then registers an AndroidJavascript
 * bridge. When the page calls getShareInfo, the bridge stores the share title, summary, image and
 * link and opens the share popup, or opens login when there is no user. Choosing a target in the
 * popup passes the stored values to the application, logs an analytics event and shows a progress
 * popup, which the UMShareListener callbacks hide. A LoginSuccess event reloads the page for the
 * new user.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.model.BaseModel;
import com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan.FetchShellPlanFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;

import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedFriendFragment extends BaseFragment implements View.OnClickListener, SharedPopup.clickPosition, UMShareListener {

    WebView mWebView;
    View vBack;
    /**
     * Read from EntityFactory on each page load and replaced by LoginSuccess; null means not
     * logged in.
     */
    User mUser;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    /**
     * Registering on the event bus lets LoginSuccess receive User events.
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void setViewData() {
        ((TextView) findView(R.id.action_bar_title)).setText("我的邀请");

        findView(R.id.force_close).setOnClickListener(this);
        mWebView = findView(R.id.webview);
        requestWebView();


        mAndroidJavaScript = new AndroidJavascript();
        mWebView.addJavascriptInterface(mAndroidJavaScript, "android");

        vBack = findView(R.id.action_bar_back);
        vBack.setOnClickListener(this);
    }

    private void requestWebView() {
        // The user is read again on each call, so a reload after login picks up the new one.
        mUser = (User) EntityFactory.getEntity(User.class);
        String nameParam = "";
        if (mUser != null) {
            // The uuid goes out as the username parameter; without a user the parameter is left
            // out entirely.
            nameParam = "&username=" + mUser.getUuid();
        }
        mWebView.loadUrl("https://www.loanapp.example/u/app2MyInviteDetail?source=ANDROID&client.version=" + BaseModel.AppVersionName + nameParam);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // "android..." URLs are commands from the page, not pages to load
                if (url.startsWith("android")) {
                    // Only the goFetchShellPlan command is acted on; any other "android" URL is
                    // swallowed without effect.
                    if (url.startsWith("android:goFetchShellPlan:")) {
                        // Login state is read from EntityFactory here rather than from mUser.
                        if (EntityFactory.getEntity(User.class) == null) {
                            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                        } else {
                            openFragmentLeft(new FetchShellPlanFragment());
                        }
                    }
                    // Returning true stops the WebView from loading the command URL itself.
                    return true;
                } else if (isOwnPage(url)) {
                    // Pages of the site itself are loaded explicitly in the same WebView.
                    view.loadUrl(url);
                    return true;
                } else {
                    try {
                        // Any other URL goes to whatever app handles ACTION_VIEW; if none exists
                        // the exception is logged and the page stays put.
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
    }

    private static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "www.loanapp.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {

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
        return View.inflate(getActivity(), R.layout.web_layout, null);
    }

    private AndroidJavascript mAndroidJavaScript;

    @Override
    public void onClick(View v) {
        // Back first steps through the web history; force_close, and back with no history, close
        // the fragment.
        if (v == vBack) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        }
        finish();
    }

    @Override
    public void clickPosition(int position) {
        // The share fields may still be null if the page never sent them or left keys out.
        if (mAndroidJavaScript != null) {
            String title = mAndroidJavaScript.sharedTitle;
            String content = mAndroidJavaScript.sharedSummary;
            String userHeader = mAndroidJavaScript.sharedImagePath;
            String url = mAndroidJavaScript.sharedURL;
            ((myApplication) getActivity().getApplication()).handlerSelectAndSharedContent(position, getActivity(), this, userHeader, title, content, url);
            // Positions 0 to 3 each log their own event id; any other position logs nothing.
            switch (position) {
                case 0:
                    analyzeUtil.analyze(getActivity(), "76");
                    break;
                case 1:
                    analyzeUtil.analyze(getActivity(), "77");
                    break;
                case 2:
                    analyzeUtil.analyze(getActivity(), "78");
                    break;
                case 3:
                    analyzeUtil.analyze(getActivity(), "79");
                    break;
            }

            // The progress popup is hidden again by onResult, onError or onCancel.
            ProgressPopup.show(mRootView);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The error is reported before the progress popup is hidden.
        UmengHelper.checkSharedRequestError(getActivity(), share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    // Exposed to the page's JavaScript under the name "android"
    class AndroidJavascript {
        /**
         * The four fields are written on the JavaScript thread in getShareInfo and read on the UI
         * thread in clickPosition; each keeps its last value until a later call overwrites it.
         */
        private String sharedTitle;
        private String sharedURL;
        private String sharedSummary;
        private String sharedImagePath;

        @JavascriptInterface
        public void getShareInfo(String sharedInfo) {
            // Without a user only login opens, and the share data is not stored.
            if (mUser == null) {
                // JavascriptInterface methods run on a WebView background thread, so UI work is
                // posted through runUIOperator.
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                    }
                });
            } else {
                // The popup is queued before the JSON is parsed; the fields are read only once a
                // target is chosen.
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(), mWebView, SharedFriendFragment.this);
                    }
                });
                try {
                    JSONObject json = new JSONObject(sharedInfo);
                    // Each key is optional; a missing key leaves the value from an earlier call in
                    // place.
                    if (json.has("imgPath")) {
                        sharedImagePath = json.getString("imgPath");
                    }

                    if (json.has("shareUrl")) {
                        sharedURL = json.getString("shareUrl");
                    }

                    if (json.has("summary")) {
                        sharedSummary = json.getString("summary");
                    }

                    if (json.has("title")) {
                        sharedTitle = json.getString("title");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe
    public void LoginSuccess(User user) {
        // The page is reloaded after storing the user so its URL carries the username parameter.
        mUser = user;
        requestWebView();
    }

}
