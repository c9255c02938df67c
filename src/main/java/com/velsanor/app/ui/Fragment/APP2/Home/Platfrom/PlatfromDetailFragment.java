/*
 * Shows one of the user's platforms and lets them edit, delete, hide or associate it. setViewData
 * reads platID and platName from the arguments and requests the details; loadSuccess parses the
 * JSON reply into the text views and builds mEditEntity for the edit screen. Tapping value8 flips
 * show/hide at once and sets mPlatToggling, and loadFaile undoes the flip if the request fails.
 * The association link opens SelectPlatfromFragment, whose choice comes back on the event bus to
 * selectPlatfromSuccess, which sends the association request.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatfromResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.NewAddPlatfromActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.myPlatfromView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.Subscribe;

import org.json.JSONObject;

public class PlatfromDetailFragment extends SimpleFragment implements NewBaseView ,SubmitCancelListener,myPlatfromView{
    @Override
    public void setViewData() {
        // The value widths depend on the measured width of vTable1, which is only known once
        // layout has run, so the work waits for the first pre-draw.
        vTable1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // size the value columns once the label column has been measured
                vTable1.getViewTreeObserver().removeOnPreDrawListener(this);
                int tableW = vTable1.getMeasuredWidth();
                int margin = ViewUtils.DIP2PX(getActivity(),16f);
                // Example: screen width 1080, tableW 200, 16dp at density 3 gives 48, so valueW =
                // 540 - 200 - 48 = 292 pixels.
                int valueW = Constant.Setting.mScreenWidth/2 - tableW - margin;
                vTable4.getLayoutParams().width = tableW;
                tv1.getLayoutParams().width = valueW;
                tv1.requestLayout();
                tv3.getLayoutParams().width = valueW;
                tv3.requestLayout();
                // Returning false cancels this frame so the next draw uses the new widths.
                return false;
            }
        });
        // uuid is cached here because later detail reloads reuse it.
        uuid = getUser().getUuid();
        Bundle bundle = getArguments();
        // Without a platID no request is sent and platID stays null.
        if(bundle!=null && bundle.containsKey("platID")){
            platID = bundle.getString("platID");
            platName = bundle.getString("platName");
            ((TextView)findView(R.id.action_bar_title)).setText(platName);
            getNewApi().getPlatDetail(uuid,platID,this);
        }
        tv8.setTexts("已显示","已隐藏");
        // The presenter is only needed by the value8 toggle branch of click.
        mPresenter = TallyPresenterImpl.getInstance();
    }


    @Override
    public View getContentView() {
        return inflateView(R.layout.platfrom_detail_layout);
    }

    @Bind(R.id.plat_img)
    ImageTextView vPlatImg;
    @Bind(R.id.table1)
    View vTable1;
    @Bind(R.id.table4)
    View vTable4;
    @Bind(R.id.value1)
    TextView tv1;
    @Bind(R.id.value2)
    TextView tv2;
    @Bind(R.id.value3)
    TextView tv3;
    @Bind(R.id.value4)
    TextView tv4;
    @Bind(R.id.relevance_plat)
    TextView tvRelevancePlat;
    @Bind(R.id.value5)
    TextView tv5;
    @Bind(R.id.value6)
    TextView tv6;
    @Bind(R.id.value7)
    TextView tv7;
    @Bind(R.id.value8)
    SwitchTextView tv8;

    String platID,platName;
    String uuid;
    TallyPresenterImpl mPresenter;
    /**
     * Stores the id and name under the keys setViewData reads back.
     */
    public static PlatfromDetailFragment getInstance(String id ,String name){
        PlatfromDetailFragment fragment = new PlatfromDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platID",id);
        bundle.putString("platName",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Replies can arrive after the views are unbound; a null vTable1 marks that state.
        if(invalidSelf()||vTable1==null)
            return;
        // An association reply only confirms the change, so the details are fetched again to show
        // the new state; any other type is parsed as detail JSON.
        if("relevancePlat".equals(type)){
            getNewApi().getPlatDetail(uuid,platID,this);
        }
        else {
            try {
                // A missing key makes getString throw, and the empty catch ends parsing there,
                // leaving later views unchanged and mEditEntity as it was.
                JSONObject json = new JSONObject(msg);
                String platLogo = json.getString("platPicUrl");
                // Only platType "1" counts as shown; this seeds the toggle state that click later
                // flips.
                mPlatShow = "1".equals(json.getString("platType"));
                tv8.setSelected(mPlatShow);
                // With no logo URL the platform name is shown as text on a drawable background.
                if(StringUtils.isEmptyLD(platLogo)){
                    vPlatImg.removeCompundDrawables();
                    vPlatImg.setText(json.getString("platName"));
                    vPlatImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
                }
                else {
                    // The load uses the application context; the null check in the callback covers
                    // a bitmap that arrives after unbinding.
                    BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(platLogo).asBitmap();
                    bitmapRequest.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            if(vPlatImg!=null)
                                vPlatImg.setTopImageNoRounde(bitmap);
                        }
                    });
                    vPlatImg.setBackgroundColor(Color.WHITE);
                }

                tv1.setText(json.getString("waitTotalMoney"));
                tv2.setText(json.getString("waitPercent"));
                String riskLevel = json.getString("riskLevel");
                tv3.setText(riskLevel);
                tv4.setText(json.getString("manageFee"));
                String onLineTime = json.getString("onlineTime");
                tv5.setText(onLineTime);
                String url = json.getString("platUrl");
                tv6.setText(url);

                String remark = json.getString("remark");
                tv7.setText(remark);

                // When connectPlat is false the label and stored association fields keep their
                // previous values.
                if(json.getBoolean("connectPlat")){
                    tvRelevancePlat.setText("已关联系统平台");
                    tvRelevancePlat.setTextColor(getResources().getColor(R.color.gray_text));
                    connectPlatName = json.getString("connectPlatName");
                    connectPlatID = json.getString("connectPlatID");
                }

                // A fresh entity is built on each successful parse; click adds platFee from tv4
                // when edit is pressed.
                mEditEntity = new PlatfromResult.PlatformEntity();
                mEditEntity.remark = remark;
                mEditEntity.url = url;
                mEditEntity.onLineTime = onLineTime;
                mEditEntity.myPlatID = platID;
                mEditEntity.myPlatName = platName ;
                mEditEntity.level = riskLevel;
            }
            catch (Exception e){}
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // The reply type is ignored, so every failure takes the same path.
        loadFaile(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // The optimistic toggle is undone before the view check so mPlatShow stays correct even
        // when the views are gone.
        if(mPlatToggling){
            mPlatToggling = false;
            mPlatShow = !mPlatShow;
            if(tv8!=null)
                tv8.setSelected(mPlatShow);
        }
        // The hint popup needs a bound anchor view.
        if(invalidSelf()||vPlatImg==null)
            return;
        HintPopup.showHint(vPlatImg,msg);
    }

    @OnClick({R.id.action_bar_back, R.id.action_bar_delete, R.id.action_bar_edit, R.id.relevance_plat, R.id.value8})
    public void click(View view){
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_delete:
                // Passing this makes submitListener run the delete when the user confirms.
                HintPopup.showHint(view,"确认删除?",this);
                break;
            case R.id.action_bar_edit:
                // Edit does nothing until a detail reply has been parsed; the entity is handed
                // over through EntityFactory before the activity starts.
                if(mEditEntity!=null){
                    mEditEntity.platFee = tv4.getText().toString();
                    EntityFactory.AddEntity(mEditEntity);
                    ActivityManager.StartActivity(NewAddPlatfromActivity.class);
                }
                break;
            case R.id.relevance_plat:
                // The choice made there returns through the event bus to selectPlatfromSuccess.
                openFragmentLeft(SelectPlatfromFragment.showHistory(false,false,false));
            break;
            case R.id.value8:
                // The state flips before the request, and mPlatToggling lets loadFaile undo it;
                // the new state picks show or hide.
                mPlatShow = !mPlatShow;
                tv8.setSelected(mPlatShow);
                mPlatToggling = true;
                if(mPlatShow){
                    mPresenter.showPlatfrom(getUser().getUuid(),platID,this);
                }
                else {
                    mPresenter.hidePlatfrom(getUser().getUuid(),platID,this);
                }
            break;

        }
    }
    private String connectPlatName;
    private String connectPlatID;
    /**
     * Null until the first successful detail parse, which keeps the edit action disabled.
     */
    private PlatfromResult.PlatformEntity mEditEntity;

    @Override
    public void submitListener() {
        // On success the presenter calls deletePlatfromSuccess, which closes the screen.
        TallyPresenterImpl.getInstance().deleteMyPlatfrom(getUser().getUuid(),platID,this);
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity is checked because this hint can be set before the fragment is attached.
        if(isVisibleToUser&&getActivity()!=null){
            getNewApi().getPlatDetail(uuid,platID,this);
        }
    }

    @Override
    public void myPlatfromList(PlatfromResult result) {

    }

    @Override
    public void deletePlatfromSuccess() {
        finish();
    }

    @Override
    public void modifyPlatfromSuccess() {

    }
    /**
     * mPlatShow mirrors the toggle; mPlatToggling is true from a toggle click until its reply.
     */
    private boolean mPlatShow;
    private boolean mPlatToggling;
    @Override
    public void hidePlatSuccess() {
        // Clearing the flag keeps later, unrelated failures from undoing the toggle.
        mPlatToggling = false;
    }

    @Override
    public void showPlatSuccess() {
        mPlatToggling = false;
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true registers this fragment on the event bus so selectPlatfromSuccess
        // receives selections.
        return true;
    }

    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm platfrom){
        // Links this platform to the chosen system platform; the reply returns through loadSuccess
        // or loadFaile.
        getNewApi().relevancePlat(getUser().getUuid(),platID,platfrom.platID,this);
    }

}
