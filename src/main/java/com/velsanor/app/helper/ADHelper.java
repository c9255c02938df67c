/*
 * Requests an ad for either the home or the dynamic slot through the shared presenter and, acting
 * as its callback view, shows the returned ad in a popup anchored to the given view. requestHomeAD
 * or requestDynamicAD sets requestLoaction before sending, and canOpen later passes that value to
 * UserSettingPreference.getADInfo, so the field ties a response to the slot that asked for it. A
 * failed business result goes to loadFaile, which shows the error message as a hint.
 */
package com.velsanor.app.helper;

import android.app.Activity;
import android.view.View;

import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.HomeAdResult;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.HomeAdPopup;
import com.velsanor.app.view.NewBaseView;

public class ADHelper implements NewBaseView {
    private Activity mActivity;
    private View vAttent;
    /**
     * 1 for the home slot and 2 for the dynamic slot; it holds whichever request was made last, so
     * each response is checked against the most recent slot.
     */
    int requestLoaction;

    public ADHelper(Activity activity, View attent) {
        vAttent = attent;
        mActivity = activity;
    }

    public void requestHomeAD() {
        requestLoaction = 1;
        NewApiPresenterImpl.getInstance().requestHomeAd("HOME", this);
    }

    public void requestDynamicAD() {
        requestLoaction = 2;
        NewApiPresenterImpl.getInstance().requestHomeAd("DYNAMIC", this);
    }

    @Override
    public void loadSuccess(String request, String data) {
        // Responses to any other request name are ignored.
        if ("requestHomeAd".equals(request)) {
            HomeAdResult result = HomeAdResult.parseObject(data, HomeAdResult.class);
            if (result != null) {
                if (result.bizSuccess && canOpen(result)) {
                    try {
                        // The popup is shown before its ad data is set, and any exception while
                        // building or showing it ends the display without a hint.
                        HomeAdPopup popup = new HomeAdPopup(mActivity);
                        popup.showPopup(vAttent);
                        popup.setAdData(result);
                    } catch (Exception e) {
                    }
                } else if (!result.bizSuccess) {
                    // Reached when the business call failed; an ad rejected by canOpen is dropped
                    // silently. A null result is dropped without a hint.
                    loadFaile(request, result.errorMsg);
                }
            }
        }
    }

    /**
     * Both the ad's own enable flag and the stored per-slot setting must be true; the stored
     * setting is not read when enable is false.
     */
    private boolean canOpen(HomeAdResult result) {
        return result.appMessage.enable && UserSettingPreference.getADInfo(requestLoaction, mActivity, result.appMessage);
    }

    @Override
    public void loadFaile(String request, String msg) {
        try {
            HintPopup.showHint(vAttent, msg);
        } catch (Exception e) {

        }
    }

    @Override
    public void showLoading() {
    }
}
