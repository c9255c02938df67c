/*
 * Base for account-detail fragments that receive an account ID, name and type as arguments, show
 * the name as the title and paint a header background. createArgs stores the arguments that
 * setViewData later reads back, and setViewData throws when there are none. The settings menu
 * hands the account to the shared AccountBookHelper singleton before opening the account page.
 * setTopBg takes the header image from a per-account background if one exists, otherwise from a
 * default chosen by type, and subclasses supply the view it is painted on.
 */
package com.velsanor.app.ui.Fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Fragment.AccountBook.myAccountFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;

public abstract class AccountFragment extends SimpleFragment {
    protected int mAccID;
    protected String mName;
    protected String mType;
    /**
     * Name of the background currently applied to the header; setTopBg compares against it so the
     * same image is not applied again.
     */
    protected String topBg;

    @Bind(R.id.action_bar_title)
    protected TextView tvTitle;

    @CallSuper
    @Override
    public void setViewData() {
        Bundle bundle=getArguments();
        if(bundle==null) throw new IllegalArgumentException("缺少参数");
        mAccID=bundle.getInt("accID");
        mName=bundle.getString("name");
        mType=bundle.getString("type");
        tvTitle.setText(mName);
        findView(R.id.setting_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only proceeds when requestUserOrLogin returns a user, and sets the ID and reload
                // flag on the singleton before opening the page so that page can read which
                // account to show.
                if(requestUserOrLogin()!=null){
                    AccountBookHelper.getInstance().needLoadPages=true;
                    AccountBookHelper.getInstance().selectAccountId=mAccID;
                    ActivityManager.OpenFragmentUp(getActivity(), new myAccountFragment());
                }
            }
        });
    }

    /**
     * The keys must match the ones read back in setViewData.
     */
    public void createArgs(String name,int id,String type){
        Bundle bundle=new Bundle();
        bundle.putInt("accID", id);
        bundle.putString("name", name);
        bundle.putString("type", type);
        setArguments(bundle);
    }

    public void setTopBg(){
        AccountBookHelper.getInstance();
        String bg= AccountBookHelper.getAccountBgByID(mAccID);
        if(bg==null){
            if(topBg==null){
                // The type-based default is drawn only while topBg is still null, so later calls
                // without a per-account background do not reload it.
                if("P2P".equals(mType)){
                    topBg="skip_bg1";
                }else if("STOCK".equals(mType)){
                    topBg="skip_bg10";
                }else if("FUND".equals(mType)){
                    topBg="skip_bg9";
                }else if("BANK_ACCOUNT".equals(mType)){
                    topBg="skip_bg8";
                }
                getHeaderBg().setBackgroundDrawable(new BitmapDrawable(DrawableUtils.createBitmap(getActivity(),
                        DrawableUtils.loadAssertImg(getActivity(), topBg), Constant.Setting.mScreenWidth, ViewUtils.DIP2PX(getActivity(), 258.0F))));
            }
        }else if (!bg.equals(topBg)){
            topBg=bg;
            // Names longer than 15 characters go through GlideUtils, while a short asset name such
            // as "skip_bg10" (9 characters) is decoded from assets at screen width by 258 dp.
            if(bg.length()>15) {
                GlideUtils.setLimitDrawable(getHeaderBg(), bg, true);
            }else{
                getHeaderBg().setBackgroundDrawable(new BitmapDrawable(DrawableUtils.createBitmap(getActivity(),
                        DrawableUtils.loadAssertImg(getActivity(), topBg), Constant.Setting.mScreenWidth, ViewUtils.DIP2PX(getActivity(), 258.0F))));
            }
        }
    }

    protected abstract View getHeaderBg();
}
