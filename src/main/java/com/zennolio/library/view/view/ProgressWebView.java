/*
 * Shows a thin horizontal progress bar across the top of a WebView while a page loads. The
 * constructor adds the bar as a child and installs its own WebChromeClient through super. That
 * client drives the bar from onProgressChanged and passes the overridden callbacks on to whichever
 * client was last given to setWebChromeClient, falling back to the default behavior when there is
 * none. onScrollChanged keeps the bar at the visible top as the page scrolls.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView：页面加载时显示进度，加载完成后隐藏
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;
    /**
     * Client given by the app; null until setWebChromeClient is called.
     */
    private WebChromeClient mChromeClient;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp rounded to the nearest pixel, e.g. 3 × 1.5 + 0.5 = 5.0 gives 5 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        // AbsoluteLayout params place the bar by x and y inside the WebView, which onScrollChanged
        // relies on.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // A max of 100 matches the 0 to 100 range of newProgress.
        mProgressBar.setMax(100);
        // Hidden until the first progress report below 100.
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar);
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means done; any lower value shows the bar and sets it, so a new load after a
                // finished one shows it again.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                // The app's client hears about progress after the bar has been updated.
                if (mChromeClient != null) {
                    mChromeClient.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mChromeClient != null) {
                    mChromeClient.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (mChromeClient != null) {
                    return mChromeClient.onJsAlert(view, url, message, result);
                }
                // With no app client the default handler decides, so the value returned to the
                // page is the platform's.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                if (mChromeClient != null) {
                    return mChromeClient.onJsConfirm(view, url, message, result);
                }
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (mChromeClient != null) {
                    return mChromeClient.onJsPrompt(view, url, message, defaultValue, result);
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                if (mChromeClient != null) {
                    return mChromeClient.onJsBeforeUnload(view, url, message, result);
                }
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (mChromeClient != null) {
                    return mChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (mChromeClient != null) {
                    mChromeClient.onShowCustomView(view, callback);
                } else {
                    super.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (mChromeClient != null) {
                    mChromeClient.onHideCustomView();
                } else {
                    super.onHideCustomView();
                }
            }
        });
    }

    /**
     * 外部设置的 WebChromeClient 仍会收到进度、标题、脚本对话框、文件选择和全屏视频的回调
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Stored instead of passed to super, so the progress client stays installed.
        mChromeClient = client;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条始终在可见区域的顶部
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        // The scroll offsets l and t are in the same coordinate space as the bar's x and y, so the
        // bar follows the visible top.
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
