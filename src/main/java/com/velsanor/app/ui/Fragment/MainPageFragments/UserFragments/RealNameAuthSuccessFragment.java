/*
 * Shows a verified name and ID number read-only. newInstance packs them into the arguments under
 * "name" and "number", together with a "verfity" flag. setViewData binds the views and then copies
 * the two strings into disabled text fields. The back button and a request success with event id 0
 * both close the page.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.EditTextExtension;

public class RealNameAuthSuccessFragment extends BaseFragment implements RequestStatusView {

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        ButterKnife.bind(this, mRootView);

        Bundle bundle = getArguments();
        // Without arguments both fields stay as laid out; with arguments a missing key gives an
        // empty string.
        if (bundle != null) {
            String nameS = bundle.getString("name", "");
            String accout = bundle.getString("number", "");
            name.setText(nameS);
            // Disabling the fields keeps the shown values from being edited.
            name.setEnabled(false);

            account.setText(accout);
            account.setEnabled(false);
        }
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
        return View.inflate(getActivity(), R.layout.real_name_auth_success_layout, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The keys written here must match the ones setViewData reads back.
     */
    public static RealNameAuthSuccessFragment newInstance(String name, String number, boolean verfitySuccess) {
        RealNameAuthSuccessFragment fragment = new RealNameAuthSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("number", number);
        bundle.putBoolean("verfity", verfitySuccess);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These fields are filled by ButterKnife.bind in setViewData and nulled by unbind in
     * onDestroyView.
     */
    @Bind(R.id.name)
    EditTextExtension name;
    @Bind(R.id.account)
    EditTextExtension account;

    @OnClick(R.id.action_bar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void requestSuccess(int eventId, String message) {
        // Only event id 0 closes the page; other ids are ignored.
        if (eventId == 0) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
