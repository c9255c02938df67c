/*
 * Shows a web page inside a fragment with a title bar, back and close buttons, and a share menu
 * that appears once the page supplies share details. Arguments from the factory methods pick one
 * of two modes: in the "new" mode a WebViewClient intercepts android: URLs and reads share details
 * from them, and in the other a JavaScript bridge object receives them. The user's uuid is
 * appended to the URL, and the URL is rebuilt and reloaded after login. Share results come back
 * through the share-listener callbacks, which hide the progress popup and, for activity pages,
 * request a share reward whose response arrives in loadSuccess.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.presenter.impl.NewsPresenterImpl;
import com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan.FetchShellPlanFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.AndroidUtils;

import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements View.OnClickListener, SharedPopup.clickPosition, UMShareListener, NewBaseView {


    WebView mWebView;
    TextView tvTitle;
    View vBack;

    private String mTitle;
    private String mURL;
    private AndroidJavascript mAndroidJavaScript;
    private View vSharedMenu;


    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }


    /**
     * True for bundles carrying "New" or "HomeBanner"; selects URL interception over the
     * JavaScript bridge and makes clickPosition read this fragment's share fields.
     */
    private boolean isNew;
    private boolean showShared;
    /**
     * Filled only by the intercepted android:getShareInfo: URL in the "new" mode.
     */
    private String sharedImagePath, sharedSummary, sharedTitle, sharedURL;//分享信息
    /**
     * When true, a successful share triggers the reward request in onResult.
     */
    private boolean isPlatActivity;

    @Override
    public void setViewData() {
        mWebView = findView(R.id.webview);
        // The two modes are exclusive: the "new" mode installs only the client and never adds the
        // bridge, so mAndroidJavaScript stays null there.
        if (isNew) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    boolean handled=false;
                    if (url.startsWith("android:")) {
                        // The JSON follows the prefix directly, e.g.
                        // android:getShareInfo:{"title":"a%20b"} gives sharedTitle "a b"; summary
                        // and title are URL-decoded as UTF-8, while imgPath and shareUrl are kept
                        // as sent.
                        if (url.startsWith("android:getShareInfo:")) {
                            try {
                                JSONObject json = new JSONObject(url.replace("android:getShareInfo:", ""));
                                if (json.has("imgPath"))
                                    sharedImagePath = json.getString("imgPath");

                                if (json.has("shareUrl"))
                                    sharedURL = json.getString("shareUrl");

                                if (json.has("summary"))
                                    sharedSummary = URLDecoder.decode(json.getString("summary"), "utf-8");

                                if (json.has("title"))
                                    sharedTitle = URLDecoder.decode(json.getString("title"), "utf-8");

                                // Any parse or decode failure jumps to the catch, so the menu is
                                // only revealed when the whole payload was read.
                                AndroidUtil.runUIOperator(new Runnable() {
                                    @Override
                                    public void run() {
                                        vSharedMenu.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.startsWith("android:requestLogin"))
                            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                        else if (url.startsWith("android:openPackage:"))
                            openFragmentLeft(new WalletFragment());
                        else if (url.startsWith("android:goFetchShellPlan:")) {
                            // Without a stored User entity the plan page is replaced by the login
                            // screen.
                            if (EntityFactory.getEntity(User.class) == null)
                                UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                            else
                                openFragmentLeft(new FetchShellPlanFragment());
                        }
                        // Every android: URL is consumed, including unrecognised ones, so the
                        // WebView never tries to navigate to it.
                        handled = true;
                    } else if ("xhh://xhh.app".equals(url)) {
                        // Opens the other app when it is installed; otherwise opens a fallback web
                        // page through ACTION_VIEW, outside this WebView.
                        if (AndroidUtils.isAppInstalled(getActivity(), "com.yrz.atourong")) {
                            AndroidUtils.openOtherApp(getActivity(), "com.yrz.atourong");
                            handled = true;
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("https://m.xinhehui.com/#!/openapp");
                            intent.setData(content_url);
                            startActivity(intent);
                            handled = true;
                        }
                    } else if(url.startsWith("http")||url.startsWith("HTTP")||url.startsWith("Http")){
                        view.loadUrl(url);
                        return true;
                    }
                    return handled;
                }
            });
        } else {
            mAndroidJavaScript = new AndroidJavascript(this);
            mWebView.addJavascriptInterface(mAndroidJavaScript, "android");
        }
        WebSettings setting = mWebView.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setUseWideViewPort(true);
        setting.setSupportMultipleWindows(false);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        // JavaScript must be enabled for both the page scripts and the bridge; all settings are
        // applied before the first load below.
        setting.setJavaScriptEnabled(true);
        mWebView.loadUrl(mURL);
        tvTitle = findView(R.id.action_bar_title);
        vBack = findView(R.id.action_bar_back);
        vBack.setOnClickListener(this);
        findView(R.id.force_close).setOnClickListener(this);
        ((TextView) findView(R.id.action_bar_title)).setText(mTitle);
        vSharedMenu = findView(R.id.shared_menu);
        // The popup's choice comes back through clickPosition, since this fragment is passed as
        // the SharedPopup.clickPosition callback.
        vSharedMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(), mWebView, WebViewFragment.this);
            }
        });
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Branch order matters: newInstance and newPlatActivity put both "New" and "Burl", so
        // "New" must be tested first or they would fall into the last branch.
        if (bundle.containsKey("New")) {
            isNew = true;
            showShared = bundle.getBoolean("showShared");
            String url = bundle.getString("Burl");
            User user = EntityFactory.getEntity(User.class);
            mURL = url + (url.contains("?") ? "&" : "?") + "username=" + (user == null ? "" : user.getUuid());
            mTitle = bundle.getString("Btitle");
            isPlatActivity = bundle.getBoolean("platActivity", false);
        }
        else if(bundle.containsKey("HomeBanner")){
            isNew = true;
            showShared = bundle.getBoolean("showShared");
            String url = bundle.getString("Burl");
            User user = EntityFactory.getEntity(User.class);
            // The suffix comes whole from the presenter, given the uuid or an empty string.
            mURL = url + NewsPresenterImpl.getInstance().generateParam(user == null ? "" : user.getUuid());
            mTitle = bundle.getString("Btitle");
            isPlatActivity = bundle.getBoolean("platActivity", false);
        }
        else if (bundle.containsKey("Burl")) {
            String url = bundle.getString("Burl", "");
            if (TextUtils.isEmpty(url)) {
                mURL = "";
                mTitle = "";
            } else {
                User user = EntityFactory.getEntity(User.class);
                if (user != null)
                    if (url.contains("?"))
                        mURL = url + "&key=" + user.getUuid();
                    else
                        mURL = url + "?key=" + user.getUuid();
                else
                    mURL = url;
                mTitle = bundle.getString("Btitle");
            }
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    /**
     * Sets "New", so the page gets the username parameter, URL interception and reload on login.
     */
    public static WebViewFragment newInstance(String title, String url, boolean showShared) {
        WebViewFragment webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Burl", url);
        bundle.putString("Btitle", title);
        bundle.putBoolean("showShared", showShared);
        bundle.putBoolean("New", true);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Same as newInstance but also flags the page as an activity, enabling the share reward.
     */
    public static WebViewFragment newPlatActivity(String title, String url, boolean showShared){
        WebViewFragment webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Burl", url);
        bundle.putString("Btitle", title);
        bundle.putBoolean("showShared", showShared);
        bundle.putBoolean("New", true);
        bundle.putBoolean("platActivity",true);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Uses "HomeBanner" instead of "New", so the URL parameters come from the presenter and
     * handlerUserLogin does not reload the page.
     */
    public static WebViewFragment byHomeBanner(String title, String url,boolean showShared){
        WebViewFragment webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Burl",url);
        bundle.putString("Btitle",title);
        bundle.putBoolean("showShared", showShared);
        bundle.putBoolean("HomeBanner",true);
        bundle.putBoolean("platActivity", true);
        webFragment.setArguments(bundle);
        return webFragment;
    }




    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.web_layout, null);
    }

    @Override
    public void onClick(View v) {
        // Back first walks the WebView history and only closes the fragment when there is none;
        // force_close always closes.
        if (v == vBack) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                // The menu is hidden because its share details belonged to the page being left;
                // the next page must report them again.
                vSharedMenu.setVisibility(View.GONE);
            } else
                finish();
        } else if (v.getId() == R.id.force_close) {
            finish();
        }
    }

    /**
     * Holds the fragment weakly so the bridge registered on the WebView does not keep a destroyed
     * fragment alive.
     */
    static class AndroidJavascript {
        /**
         * Separate from the fragment's fields of the same names; read by clickPosition only in the
         * bridge mode, and stored without URL decoding.
         */
        private String sharedImagePath, sharedSummary, sharedTitle, sharedURL;//分享信息

        private final WeakReference<WebViewFragment> reference;

        AndroidJavascript(WebViewFragment fragment) {
            reference = new WeakReference<WebViewFragment>(fragment);
        }

        @JavascriptInterface
        public void getShareInfo(String sharedInfo) {
            final WebViewFragment fragment = reference.get();
            // Drops the call when the fragment has been collected, is detached or finishing, or
            // has not yet found its share menu view.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.vSharedMenu == null)
                return;
            try {
                JSONObject json = new JSONObject(sharedInfo);
                if (json.has("imgPath"))
                    sharedImagePath = json.getString("imgPath");

                if (json.has("shareUrl"))
                    sharedURL = json.getString("shareUrl");

                if (json.has("summary"))
                    sharedSummary = json.getString("summary");

                if (json.has("title"))
                    sharedTitle = json.getString("title");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sits outside the try, so the menu is shown even if the JSON failed to parse; posted
            // to the UI thread because bridge methods are not called on it.
            AndroidUtil.runUIOperator(new Runnable() {
                @Override
                public void run() {
                    fragment.vSharedMenu.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void clickPosition(int position) {
        // Picks the share details from this fragment in the "new" mode or from the bridge
        // otherwise; with neither available nothing is shared.
        if (isNew || mAndroidJavaScript != null) {
            String title = isNew ? sharedTitle : mAndroidJavaScript.sharedTitle;
            String summary = isNew ? sharedSummary : mAndroidJavaScript.sharedSummary;
            String imagePath = isNew ? sharedImagePath : mAndroidJavaScript.sharedImagePath;
            String url = isNew ? sharedURL : mAndroidJavaScript.sharedURL;
            ((myApplication) getActivity().getApplication()).handlerSelectAndSharedContent(position, getActivity(), this, imagePath, title, summary, url);
            // The popup stays up until onResult, onError or onCancel hides it.
            ProgressPopup.show(mRootView);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Rewards only activity pages and logged-in users; the answer returns through loadSuccess
        // with this fragment as the view.
        if(isPlatActivity){
            User user = EntityFactory.getEntity(User.class);
            if(user!=null)
                NewApiPresenterImpl.getInstance().addUserAwardBySharedSuccess(user.getUuid(),2,this);
        }
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(getActivity(), share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Ignores answers when the fragment is no longer valid or its WebView is gone, and any
        // request type but the reward one; a toast appears only when bizSuccess is true.
        if (!invalidSelf() && mWebView != null&&"addUserAwardBySharedSuccess".equals(type)) {
            try {
                boolean bizSuccess=new JSONObject(msg).getBoolean("bizSuccess");
                if(bizSuccess){
                    ToastUtil.showMessage("分享成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerUserLogin(User user) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("New")) {
            isNew = true;
            showShared = bundle.getBoolean("showShared");
            String url = bundle.getString("Burl");
            mURL = url + (url.contains("?") ? "&" : "?") + "username=" + (user == null ? "" : user.getUuid()) + "&channel=APP";
            mWebView.loadUrl(mURL);
        }
    }

    @Override
    public boolean HandlerBackKey() {
        // Sends the back key through the same path as the title-bar back button and always reports
        // it as handled.
        vBack.callOnClick();
        return true;
    }

}
