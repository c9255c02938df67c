/*
 * Fetches a notice for one of several app pages through the shared presenter and shows it in a
 * MessageView banner, acting both as the presenter's callback view and as the banner's click
 * delegate. loadSuccess keeps the last enabled notice, and clickMsg and clickClose use it to open
 * a web page or a dynamic detail screen, or to hide the banner. After clearData drops the
 * activity, views and notice, responses and clicks do nothing.
 */
package com.velsanor.app.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velsanor.app.entity.NoticeResult;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;

public class NoticeHelper implements NewBaseView, MessageView.clickDelegate {
    public MessageView vMsg;
    private View vAttent;
    private Activity mActivity;

    private NoticeResult mNoticeResult;

    public NoticeHelper(Activity activity, MessageView vMsg, View vAttent) {
        this.vMsg = vMsg;
        // Registers itself as the banner's click delegate so taps reach clickMsg, clickClose and
        // clickHorn.
        vMsg.setClickDelegate(this);
        this.vAttent = vAttent;
        mActivity = activity;

    }

    /**
     * Each request method differs only in the page code it sends; responses are handled only when
     * their request name is "notice".
     */
    public void requestLiCaiNotice() {
        NewApiPresenterImpl.getInstance().notice("LICAI", NoticeHelper.this);
    }

    public void requestHomeNotice() {
        NewApiPresenterImpl.getInstance().notice("HOME", NoticeHelper.this);
    }

    public void requestFindNotice() {
        NewApiPresenterImpl.getInstance().notice("FIND", NoticeHelper.this);
    }

    public void requestFetchShellNotice() {
        NewApiPresenterImpl.getInstance().notice("FETCH_SHELL_PLAN", NoticeHelper.this);
    }

    public void requestMySelfNotice() {
        NewApiPresenterImpl.getInstance().notice("MYSELF", NoticeHelper.this);
    }

    public void requestMyWalletNotice() {
        NewApiPresenterImpl.getInstance().notice("MY_WALLET", NoticeHelper.this);
    }

    @Override
    public void loadSuccess(String request, String data) {
        if (vAttent != null && "notice".equals(request)) {
            NoticeResult result = NoticeResult.parseObject(data, NoticeResult.class);
            // A disabled or missing notice, or a response that could not be parsed, hides the banner.
            if (result != null && result.appNotice != null && result.appNotice.enable) {
                // The notice is kept and the banner shown before bizSuccess is checked, so on
                // failure the banner text is not updated, the error goes to a hint, and clicks
                // still act on this notice.
                mNoticeResult = result;
                vMsg.showAnim();
                if (result.bizSuccess) {
                    vMsg.setMessage(result.appNotice.content);
                    vMsg.setClose(result.appNotice);
                    vMsg.setMsgScroll(result.appNotice.scrollable);
                } else {
                    loadFaile(request, result.errorMsg);
                }
            } else {
                vMsg.hideAnim();
            }
        }
    }

    @Override
    public void loadFaile(String request, String msg) {
        if (vAttent != null) {
            HintPopup.showHint(vAttent, msg);
        }
    }

    @Override
    public void showLoading() {

    }

    public void clearData() {
        mActivity = null;
        mNoticeResult = null;
        vMsg = null;
        vAttent = null;
    }

    @Override
    public void clickHorn() {
    }

    @Override
    public void clickMsg() {
        // Acts only on an openable notice: a browser notice opens WebViewFragment in mActivity,
        // which must be a BaseAppCompatActivity, and a dynamic notice passes gotoUrl as the int
        // DynamicID, so gotoUrl must then be a decimal integer.
        if (mActivity != null && mNoticeResult != null) {
            NoticeResult.NoticeBean bean = mNoticeResult.appNotice;
            if (bean != null && bean.openable) {
                if (bean.isBrowerOpen()) {
                    ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) mActivity, WebViewFragment.newInstance(bean.gotoTitle, bean.gotoUrl, true));
                } else if (bean.isDynamicOpen()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("DynamicID", Integer.valueOf(bean.gotoUrl));
                    ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void clickClose() {
        // A closeable notice just hides the banner; otherwise a tap on close is handled as a tap
        // on the message.
        if (mNoticeResult != null) {
            NoticeResult.NoticeBean bean = mNoticeResult.appNotice;
            if (bean != null)
                if (bean.closeable) {
                    vMsg.hideAnim();
                } else {
                    clickMsg();
                }

        }
    }
}
