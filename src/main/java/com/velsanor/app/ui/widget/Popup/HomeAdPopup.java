/*
 * Advertisement popup. setAdData loads the ad image through Glide into the ad view's background. A
 * tap on the ad opens a destination chosen by the data's openType, and any click, the close view's
 * included, then dismisses. The context is cast to BaseAppCompatActivity for the browser and
 * shell-plan targets, so it must be one.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.HomeAdResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan.FetchShellPlanFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.popup.BasePopup;

public class HomeAdPopup extends BasePopup implements View.OnClickListener {

    private final View ivAd;
    private HomeAdResult mAdData;

    public HomeAdPopup(Context mContext) {
        super(mContext);
        findView(R.id.close).setOnClickListener(this);
        ivAd = findView(R.id.home_ad);
        ivAd.setOnClickListener(this);
    }

    public void setAdData(HomeAdResult data) {
        mAdData = data;
        // data and its appMessage must be non-null; the drawable is applied whenever Glide
        // delivers it, so the popup may show before the image arrives.
        DrawableTypeRequest<String> request = Glide.with(mContext).load(data.appMessage.imgUrl);
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivAd.setBackgroundDrawable(resource);
            }
        });
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.home_ad_layout, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    @Override
    public int getBgColor() {
        return 0x99000000;
    }

    @Override
    public void onClick(View v) {
        // Taps before setAdData only dismiss.
        if (ivAd == v && mAdData != null) {

            String openType = mAdData.appMessage.openType;

            // BROWER opens gotoUrl in a web view fragment. DYNAMIC parses gotoUrl as an id, so
            // "42" gives DynamicID 42 and a non-numeric value throws NumberFormatException.
            // Unknown types only dismiss.
            if ("BROWER".equals(openType)) {
                WebViewFragment fragment = WebViewFragment.byHomeBanner(mAdData.appMessage.gotoTitle, mAdData.appMessage.gotoUrl, true);
                ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) mContext, fragment);
            } else if ("DYNAMIC".equals(openType)) {
                Bundle bundle = new Bundle();
                bundle.putInt("DynamicID", Integer.valueOf(mAdData.appMessage.gotoUrl));
                ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
            }else if ("SHELL_PLAN".equals(openType)){
                // The shell plan needs a stored user; without one the login screen opens instead.
                User mUser = EntityFactory.getEntity(User.class);
                if (mUser == null) {
                    UserHelper.openLogin((BaseAppCompatActivity) mContext);
                } else {
                   ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) mContext , new FetchShellPlanFragment());
                }
            }
        }
        // Runs for every click, including the close view.
        dismiss();
    }
}
