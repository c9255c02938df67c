/*
 * Hosts a WebView showing the portal's activity list for the current user, and turns some
 * navigations from that page into native screens: invite details, a titled web page, the login
 * screen and the wallet. logout() builds the page URL from the portal constant, the API suffix and
 * the user's uuid, then loads it. It runs once setup is done, on every pull to refresh and
 * whenever a User event arrives on EventBus, which this fragment joins by returning true from
 * isBindEventBusHere. The refresh spinner is stopped by the fragment's own run(), one second after
 * a refresh starts.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SharedFriendFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;

import de.greenrobot.event.Subscribe;

import java.net.URLDecoder;

import org.json.JSONObject;

public class MoneyManagerFragment extends SimpleFragment implements UserLogout, SwipeRefreshLayout.OnRefreshListener, Runnable {

    /**
     * Base for both the page URL built in logout and the host check in isPortalPage.
     */
    private static final String PORTAL_URL = "https://www.sample-portal.example/";

    WebView mWebView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Compares only scheme and host, ignoring case; path, port and query are not checked. A null
     * URL, or a URL that has no scheme, gives false because equalsIgnoreCase(null) returns false.
     */
    private static boolean isPortalPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri portal = Uri.parse(PORTAL_URL);
        return portal.getScheme().equalsIgnoreCase(page.getScheme())
                && portal.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    public void setViewData() {
        mWebView = findView(R.id.money_manager_webview);
        // Every branch returns true, so the WebView never navigates by itself; ordinary URLs are
        // loaded explicitly by view.loadUrl at the end.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a substring match anywhere in the URL, tested before any of the prefix
                // checks.
                if (url.contains("app2MyInviteDetail")) {
                    AndroidUtil.runUIOperator(new Runnable() {
                        @Override
                        public void run() {
                            openFragmentLeft(new SharedFriendFragment());
                        }
                    });
                } else if (url.startsWith("android:getTitleAndUrl:")) {//android:getTitleAndUrl:{"title":"","goUrl":""}
                    // Title-and-URL requests are honored only while the current page is on the
                    // portal's scheme and host; from any other page they are swallowed.
                    if (!isPortalPage(view.getUrl())) {
                        return true;
                    }
                    try {
                        // The text after the prefix is parsed as JSON and its title is
                        // URL-decoded; if any parse or decode step fails, the request is dropped
                        // silently.
                        JSONObject data = new JSONObject(url.replace("android:getTitleAndUrl:", ""));
                        final String title = URLDecoder.decode(data.getString("title"));
                        final String temp = data.getString("goUrl");
                        AndroidUtil.runUIOperator(new Runnable() {
                            @Override
                            public void run() {
                                String goUrl;
                                // Joins the API suffix onto the target; with a suffix "&k=v", a
                                // target "page?a=1" becomes "page?a=1&k=v", while "page" becomes
                                // "page?k=v" because the suffix's first character is replaced by
                                // "?".
                                if (temp.contains("?")) {
                                    goUrl = getNewApi().createUrlSuffix().insert(0, temp).toString();
                                } else {
                                    goUrl = getNewApi().createUrlSuffix().deleteCharAt(0).insert(0, "?").insert(0, temp).toString();
                                }
                                openFragmentLeft(WebViewFragment.newInstance(title, goUrl, true));
                            }
                        });
                    } catch (Exception e) {
                    }
                } else if (url.startsWith("android:requestLogin")) {
                    AndroidUtil.runUIOperator(new Runnable() {
                        @Override
                        public void run() {
                            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                        }
                    });
                } else if (url.startsWith("android:openPackage:")) {
                    AndroidUtil.runUIOperator(new Runnable() {
                        @Override
                        public void run() {
                            openFragmentLeft(new WalletFragment());
                        }
                    });
                } else {
                    // Any other URL loads in the same WebView.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // JavaScript and DOM storage are on for the page's scripts; wide viewport and overview
        // mode fit the page to the screen width.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        // Performs the first page load now that mWebView is assigned.
        logout();
        refreshLayout = findView(R.id.money_manager_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_color));
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.money_manager_layout, null);
    }

    @Override
    public void logout() {
        if (mWebView != null) {
            // Refetches the user so that a login or logout since the last load is used, where
            // getUser alone would return the cached user.
            updateUser();
            User user = getUser();
            StringBuilder builder = getNewApi().createUrlSuffix().insert(0, "platActivityRebate/platActivityList?")
                    .insert(0, PORTAL_URL)
                    .append("&username=").append(user == null ? "" : user.getUuid()).append("&channel=APP");
            mWebView.loadUrl(builder.toString());
        }
    }

    @Override
    public void onRefresh() {
        logout();
        // The spinner is hidden after 1000 ms whatever the page load state.
        AndroidUtil.runDelayOperator(this, 1000);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Any User posted on the event bus reloads the page for that user.
     */
    @Subscribe
    public void handlerUserLogin(User user) {
        logout();
    }

    @Override
    public void run() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
