/*
 * Shows a bound Alipay account with its holder name and a verification icon, filled first from
 * launch arguments and then from the server. newInstance packs the values into a Bundle, and
 * setViewData binds the views, fills them from that Bundle, then asks the shared UserPresenterImpl
 * for the account info by the logged-in user's uuid, passing itself as the getAliPayView.
 * getAliPaySuccess later overwrites the name, account and icon with the server result. The change
 * button opens BindZfbFragment and closes this screen.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getAliPayInfoResult;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.getAliPayView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;

public class BindZfbDetailFragment extends BaseFragment implements getAliPayView {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.verfity_status_img)
    ImageView vImage;

    /**
     * Read from EntityFactory in setViewData; when it is null a re-login hint is shown and no
     * account request is sent.
     */
    User mUser;
    UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();

    /**
     * Unmasked name from the "name" argument, handed on when the change button opens
     * BindZfbFragment; the name view shows the "hideName" value instead.
     */
    private String mRealName;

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
        boolean showVerfityView = true;
        Bundle bundle = getArguments();


        if (bundle != null) {
            // getBoolean yields false when the key is missing, so any Bundle without it hides the
            // icon; only the no-Bundle case keeps the default of true.
            showVerfityView = bundle.getBoolean("showVerfityView");
            if(!showVerfityView){
                vImage.setVisibility(View.GONE);
            }
            name.setText(bundle.getString("hideName"));
            mRealName = bundle.getString("name");
            account.setText(bundle.getString("account"));
            mAuthMark = bundle.getString("authMark");
            // The key exists only when newInstance got a non-empty authStatus; status strings
            // other than the two below leave the icon as the layout sets it.
            if(bundle.containsKey("authStatus")){
                String status = bundle.getString("authStatus");
                //认证状态
                if ("DEAL_SUCCESS".equals(status)) {
                    vImage.setImageResource(R.mipmap.verfity_success_icon);
                } else if ("DEAL_FAIL".equals(status)) {
                    vImage.setImageResource(R.mipmap.verfity_failure_icon);
                    // The listener reads mAuthMark when tapped and shows it as a hint anchored at
                    // the name view.
                    vImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HintPopup.showHint(name,mAuthMark);
                        }
                    });
                }

            }
        }
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();
        if (mUser == null) {
            HintPopup.showHint(mRootView, "请您重新登录界面再试");
            return;
        }
        // Sent after the Bundle values are applied, so the reply in getAliPaySuccess replaces
        // them; failures arrive in loadFaile, which shows nothing.
        mPresenter.getAliPayInfo(mUser.getUuid(), this);
    }

    /**
     * Text for the failed-verification hint; it comes only from the "authMark" argument, so the
     * server's -1 case shows the same text.
     */
    private String mAuthMark;


    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.bind_zfb_detail_layout, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back, R.id.change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.change:
                // The new screen is opened before this one is closed, so the user lands on the
                // edit form rather than the previous screen.
                openFragmentLeft(BindZfbFragment.newInstance(mRealName,false));
                delayedFinish();
                break;
        }
    }

    public static BindZfbDetailFragment newInstance(boolean showVerfityView,String name,String hideName,String account,String authMark,String authStatus) {
        BindZfbDetailFragment fragment = new BindZfbDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showVerfityView",showVerfityView);
        bundle.putString("name",name);
        bundle.putString("hideName",hideName);
        bundle.putString("account",account);
        bundle.putString("authMark",authMark);
        // Null or empty status is not stored, so setViewData's containsKey check skips the status
        // icon; BindZfbFragment passes null here after a successful bind.
        if(!TextUtils.isEmpty(authStatus)){
            bundle.putString("authStatus",authStatus);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void getAliPaySuccess(getAliPayInfoResult result) {
        // ButterKnife.unbind in onDestroyView sets the bound views to null, so a reply that
        // arrives after the view is gone is dropped here.
        if (name == null) {
            return;
        }

        name.setText(result.getAlipayRealName());
        account.setText(result.getAlipayAccount());
        // -1 shows the failure icon with a tap hint and 1 the success icon; any other value leaves
        // whatever icon the arguments set.
        switch (result.getIsIdAuth()){
            case -1:
                vImage.setImageResource(R.mipmap.verfity_failure_icon);
                vImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HintPopup.showHint(name,mAuthMark);
                    }
                });
                break;
            case 1:
                vImage.setImageResource(R.mipmap.verfity_success_icon);
                break;

        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
