/*
 * Shows the signed-in user's personal center: avatar, name, level badge, points, sign-in message,
 * follow, fan and collect counts, and new-item badges. setViewData reads the cached User, gets the
 * UserPresenterImpl singleton, asks it for user info and person-center data, and then binds the
 * views. The results come back through getUserInfo and getPersonCenterSuccess, and each returns
 * early when the activity is gone or the views are unbound. When the page becomes visible again,
 * through setUserVisibleHint or Entey, the same requests run again along with a login check. A
 * UserInfoChangeEvent on the event bus updates the name or avatar, and click opens a sub-page for
 * each tapped row.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.AppPersonCenterResult;
import com.velsanor.app.entity.Event.UserInfoChangeEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.OtherFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.AccountBook.AccountSettingFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.BaseFragment_;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.AttentionFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.CollectFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.FansFragment;
import com.velsanor.app.ui.Fragment.Store.PropsFragment;
import com.velsanor.app.ui.Fragment.Store.StoreFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.AppPersonCenterView;
import com.velsanor.app.view.ReLoginView;
import com.velsanor.app.view.UserView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;
import com.zennolio.library.view.view.ImageTextView;

import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements UserView, AppPersonCenterView and ReLoginView, so the presenter and login check
 * report results straight back to this fragment.
 */
public class UserDetailFragment extends BaseFragment_ implements UserView, AppPersonCenterView,ReLoginView {


    @Bind(R.id.user_image)
    CircleImageView userImage;

    @Bind(R.id.user_name)
    EditTextExtension userName;

    @Bind(R.id.user_integral)
    TextView userIntegral;

    @Bind(R.id.user_grow_value)
    TextView userGrowValue;

    @Bind(R.id.user_signin_info)
    TextView vSigninInfo;

    @Bind(R.id.attention_info)
    ImageTextView vAttentionView;

    @Bind(R.id.fans_info)
    ImageTextView vFansView;

    @Bind(R.id.collect_info)
    ImageTextView vCollectView;

    @Bind(R.id.new_attention_hint)
    TextView vNewAttentionHint;

    @Bind(R.id.new_fans_hint)
    TextView vNewFansHint;

    @Bind(R.id.new_collect_hint)
    View vNewCollectHint;

    @Bind(R.id.message_view)
    MessageView vMsg;

    /**
     * This is the cached User read from EntityFactory. It is null until setViewData or a
     * visibility refresh finds one, and userLoginSuccess can also replace it.
     */
    User mUser;

    /**
     * This stays null until setViewData runs, and setUserVisibleHint uses that to skip refreshes
     * delivered before the views exist.
     */
    UserPresenterImpl mPresenter;

    /**
     * It is created in setViewData and set back to null in onDestroyView, so every use checks it
     * for null first.
     */
    NoticeHelper mNoticeHelper;

    /**
     * All thirteen ids share this handler. The generated binder attaches it with a debounced
     * listener, and the switch picks the destination by view id.
     */
    @OnClick({R.id.store_layout, R.id.prop_layout, R.id.shared_layout,
            R.id.attention_layout,R.id.fans_layout,R.id.collect_layout,
            R.id.signin_layout,R.id.setting_layout,R.id.other_layout,
            R.id.wallet_layout,R.id.user_detail_layout,R.id.user_detail,R.id.task_layout})
    public void click(View view) {
        // Most cases log an analytics event with a fixed code before opening the page, but wallet
        // and user_detail_layout log nothing.
        switch (view.getId()) {
            case R.id.store_layout:
                analyzeUtil.analyze(getActivity(), "138");
                // The store page is built with the sign-in status taken from the host, so this
                // case needs the fragment to be attached to a MainActivity.
                openFragmentLeft(StoreFragment.getFragment(((MainActivity)getActivity()).getSigninStatus()));
                break;
            case R.id.shared_layout:
                analyzeUtil.analyze(getActivity(), "165");
                openFragmentLeft(new SharedFriendFragment());
                break;
            case R.id.user_detail:
                analyzeUtil.analyze(getActivity(), "101");
                openFragmentLeft(new UserDetailManagerFragment());
                break;
            case R.id.attention_layout:
                analyzeUtil.analyze(getActivity(), "110");
                openFragmentLeft(new AttentionFragment());
                // The new-follow badge is hidden 300 ms after the page opens, and only if it is
                // currently visible. It reappears only when getPersonCenterSuccess gets a non-zero
                // count.
                if(vNewAttentionHint.getVisibility() == View.VISIBLE)
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            vNewAttentionHint.setVisibility(View.GONE);
                        }
                    },300);
                break;
            case R.id.fans_layout:
                analyzeUtil.analyze(getActivity(), "113");
                openFragmentLeft(new FansFragment());
                if(vNewFansHint.getVisibility() == View.VISIBLE)
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            vNewFansHint.setVisibility(View.GONE);
                        }
                    },300);
                break;
            case R.id.collect_layout:
                analyzeUtil.analyze(getActivity(), "115");
                openFragmentLeft(new CollectFragment());
                if(vNewCollectHint.getVisibility() == View.VISIBLE)
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            vNewCollectHint.setVisibility(View.GONE);
                        }
                    },300);
                break;
            case R.id.task_layout:
                analyzeUtil.analyze(getActivity(), "116");
                openFragmentLeft(new TaskFragment());
                break;
            case R.id.wallet_layout:
                openFragmentLeft(new WalletFragment());
                break;
            case R.id.prop_layout:
                analyzeUtil.analyze(getActivity(), "170");
                openFragmentLeft(new PropsFragment());
                break;
            case R.id.signin_layout:
                analyzeUtil.analyze(getActivity(), "171");
                openFragmentLeft(new SigninFragment());
                break;
            case R.id.setting_layout:
                analyzeUtil.analyze(getActivity(), "172");
                openFragmentLeft(new AccountSettingFragment());
                break;
            case R.id.other_layout:
                analyzeUtil.analyze(getActivity(), "177");
                openFragmentLeft(new OtherFragment());
                break;
            case R.id.user_detail_layout:
                // This passes the user id as a string made by concatenating it with "", so it
                // reads mUser as set by setViewData or a later refresh.
                openFragmentLeft(UserDynamicDetailFragment.newFragment(""+mUser.getUserID()));
                break;
            default:
                break;
        }
    }

    /**
     * This runs on each visibility change. A refresh happens only when the page becomes visible,
     * setup has finished (mPresenter is set), and invalidSelf() is false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!invalidSelf() && mPresenter !=null && isVisibleToUser){
            if(mNoticeHelper!=null)
            mNoticeHelper.requestMySelfNotice();
            // It re-reads the cached user on every refresh, so changes saved by getUserInfo or
            // elsewhere are used for the next requests.
            mUser = (User) EntityFactory.getEntity(User.class);
            if(mUser!=null) {
                String uuid = mUser.getUuid();
                mPresenter.getUserInfo(uuid, this);
                mPresenter.appPersonCenter(uuid,this);
                // The login check reports back through ReLoginView, and reLogin below then signs
                // the user out.
                getNewApi().needLogin(mUser.getUuid(),this);
            }
        }
    }

    @Override
    public void updateNetConnection(boolean isConnectNet) {

    }

    @Override
    public void Entey() {
        // Entering the page is handled as becoming visible, so it triggers the same refresh path.
        setUserVisibleHint(true);
    }

    @Override
    public View getContentView() {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // here.
        return View.inflate(getActivity(), R.layout.new_user_detail_layout,null);
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    /**
     * The presenter requests start before ButterKnife.bind. A callback that arrives before binding
     * finishes finds userIntegral or vSigninInfo null and returns without updating anything.
     */
    @Override
    public void setViewData() {
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = UserPresenterImpl.getInstance();
        if(mUser!=null) {
            String uuid = mUser.getUuid();
            mPresenter.getUserInfo(uuid,this);
            mPresenter.appPersonCenter(uuid,this);
        }
        ButterKnife.bind(this,mRootView);
        // 23 dp is converted to pixels for the screen density. translationXBy is relative, so the
        // badges move right by that amount from wherever they already are.
        int xOffset = ViewUtils.DIP2PX(getActivity(),23);
        vNewAttentionHint.animate().translationXBy(xOffset);
        vNewFansHint.animate().translationXBy(xOffset);
        vNewCollectHint.animate().translationXBy(xOffset);

        // NoticeHelper needs the bound vMsg, so it must be created after ButterKnife.bind. It then
        // makes its first notice request at once.
        mNoticeHelper = new NoticeHelper(getActivity(),vMsg,mRootView);
        mNoticeHelper.requestMySelfNotice();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Unbinding nulls the view fields so that late presenter callbacks take their early-return
     * path. Clearing the helper stops a later setUserVisibleHint from asking it for notices.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        if(mNoticeHelper!=null){
            mNoticeHelper.clearData();
            mNoticeHelper =null;
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void showLoginFaile(String msg) {

    }

    @Override
    public void loginSuccess(User user) {

    }

    @Override
    public void getUserInfo(User user) {
        // The fresh user is cached in EntityFactory and saved to preferences before the view
        // check, so the data is stored even when the screen is already gone.
        EntityFactory.AddEntity(user);
        UserSettingPreference.saveUserInfo(myApplication.Instance, user, false);

        if(getActivity()==null || getActivity().isFinishing() || userIntegral ==null)return;

        // The points and growth values are shown after fixed text labels.
        userIntegral.setText("雷币 "+user.getIntegral());

        userGrowValue.setText("成长值 "+user.getUserCredit());

        // Glide.with(this) ties both image loads to this fragment's lifecycle. The avatar bitmap
        // goes into the circular image.
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this).load(user.getUserHeader()).asBitmap();
        bitmapTypeRequest.into( new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                userImage.setImageBitmap(resource);
            }
        });

        // The level value is loaded as an image, and the bitmap is drawn on the right side of the
        // name field.
        bitmapTypeRequest = Glide.with(this).load(user.getLevel()).asBitmap();
        bitmapTypeRequest.into(new SimpleTarget<Bitmap>(){

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                userName.setRightImageNoRounde(resource);
            }
        });

        userName.setText(user.getUsername());
    }

    @Override
    public void requestFailure() {

    }

    @Override
    public void getPersonCenterSuccess(AppPersonCenterResult result) {

        // The same guard as in getUserInfo, but here vSigninInfo shows whether the views are
        // bound.
        if(getActivity()==null || getActivity().isFinishing() || vSigninInfo ==null)return;

        // length is the length of the colorFont string, not a count of words, and a null colorFont
        // counts as 0 so the plain text branch is used.
        int length = 0;
        String colorFont = result.getColorFont();
        if(colorFont ==null)length = 0;
        else length = colorFont.length();

        if(length>0){
            // getFontColor must be a string that Color.parseColor accepts, such as "#FF8800",
            // because otherwise that call throws.
            int color = Color.parseColor(result.getFontColor());
            SpannableStringBuilder style = new SpannableStringBuilder(result.getShowInfo());
            // A comma-separated colorFont with one word per full-width-comma segment of showInfo.
            // For example, showInfo "day 3，gain 5" and colorFont "3,5": segment 0 puts "3" at 4,
            // so chars 4 to 5 are colored, and textIndex becomes 5+1=6. Segment 1 finds "5" at 5,
            // so 11 to 12 is colored in the full text.
            if(length>1){
                // each comma-separated highlight word is colored inside its matching full-width-comma segment
                String[] params = colorFont.split(",");
                String[] texts = result.getShowInfo().split("，");
                int textIndex = 0;
                int index;
                for(int i=0,size=params.length;size>i;i++){
                    // The index inside the segment is shifted by textIndex, the start of that
                    // segment in the full text, because the spans apply to the whole showInfo
                    // string.
                    index = texts[i].indexOf(params[i])+textIndex;
                    style.setSpan(new ForegroundColorSpan(color),index,params[i].length()+index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The +1 skips the one-character full-width comma that split removed between
                    // segments.
                    textIndex += texts[i].length()+1;
                }
            }else{
                // A one-character colorFont: only its first occurrence in showInfo is colored, and
                // the span covers exactly that one character.
                int index = result.getShowInfo().indexOf(colorFont);
                style.setSpan(new ForegroundColorSpan(color),index,index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            vSigninInfo.setText(style);
        }else{
            vSigninInfo.setText(result.getShowInfo());
        }

        // These show totals, while the badges below show only the new counts.
        vAttentionView.setText("关注("+result.getTotlaAttentionCount()+")");

        vFansView.setText("粉丝("+result.getTotlaFansCount()+")");

        vCollectView.setText("收藏("+result.getTotlaCollectCount()+")");

        // A badge shows "+n" only when the new count is non-zero and is hidden at zero. The
        // collect badge is not changed in this method.
        if(result.getAttentionCount() == 0){
            vNewAttentionHint.setVisibility(View.GONE);
        }else{
            vNewAttentionHint.setVisibility(View.VISIBLE);
            vNewAttentionHint.setText("+"+result.getAttentionCount());
        }

        if(result.getFansCount() ==0){
            vNewFansHint.setVisibility(View.GONE);
        }else{
            vNewFansHint.setVisibility(View.VISIBLE);
            vNewFansHint.setText("+"+result.getFansCount());
        }

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The event is delivered because isBindEventBusHere returns true. The user is re-read from the
     * cache, since the event carries only the change type.
     */
    @Subscribe
    public void userInfoChange(UserInfoChangeEvent event){
        mUser = (User) EntityFactory.getEntity(User.class);
        // Only name and avatar changes are handled, and any other type leaves the views as they
        // are. This method assumes the views are still bound.
        if(event.mType == UserInfoChangeEvent.ChangeUserName){
            userName.setText(mUser.getUsername());
        }else if(event.mType == UserInfoChangeEvent.ChangeUserHeader){

            BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this).load(mUser.getUserHeader()).asBitmap();
            bitmapTypeRequest.into( new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    userImage.setImageBitmap(resource);
                }
            });

        }
    }

    /**
     * This only stores the user and does not refresh the screen. The next visibility refresh reads
     * the cached user again anyway.
     */
    @Override
    public void userLoginSuccess(User user) {
        mUser = user;
    }

    /**
     * This is called after getNewApi().needLogin finds the session invalid. It signs out through
     * the host, which must be a MainActivity.
     */
    @Override
    public void reLogin() {
        UserHelper.exitLogin((MainActivity) getActivity());
    }
}
