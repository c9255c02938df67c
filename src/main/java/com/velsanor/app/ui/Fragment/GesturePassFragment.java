/*
 * Screen for drawing a gesture password in one of two modes. Without a code in the arguments it
 * sets a new gesture: the first drawing of at least four points is kept, and a second identical
 * drawing succeeds. When a code is passed as "BGestureCode" it verifies instead, comparing each
 * drawing with that code and allowing five tries before falling back to account login. On finish
 * it posts a GesturePassResult on the default EventBus, and error hints in the tip line revert to
 * the earlier hint after three seconds.
 */
package com.velsanor.app.ui.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.GestureLockView.GestureContentView;
import com.velsanor.app.ui.widget.GestureLockView.GestureDrawline;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.GlideUtils;

import de.greenrobot.event.EventBus;

public class GesturePassFragment extends BaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener {
    private TextView mTextTitle;
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private View mForgetPassText;
    private View vBack;
    private int mParamIntentCode;
    private String mParamPhoneNumber;
    private int mCurrCount;
    private String mFirstPassword;
    /**
     * Set only by checkedSuccess and reported as isSuccess in the result.
     */
    private boolean setPassSuccess;
    private boolean isConfirmPass;
    User mUser;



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
        // Without a User entity nothing is set up; when the hint popup is dismissed, onDismiss
        // finishes the screen.
        mUser= (User) EntityFactory.getEntity(User.class);
        if(mUser==null){
            HintPopup.showHint(mRootView,"内部错误请退出再试!");
            HintPopup.setDimissListener(this);
        }else{
            ObtainExtraData();
            setUpViews();
            setUpListeners();
        }
    }

    /**
     * Starting value for mCurrCount, the number of tries left in verify mode.
     */
    private final int mRetryCount = 5;//最大尝试次数
    private Runnable restoreHintTask;

    private void ObtainExtraData() {
    }


    private void setUpViews() {
        TextView title = findView(R.id.action_bar_title);

        // Relies on HandlerArgs having set isConfirmPass and mVeriftyPass before the views are
        // built.
        if(isConfirmPass){
            title.setText("手势密码");
            findView(R.id.action_bar_layout).setVisibility(View.GONE);
        }else if(mVeriftyPass){
            title.setText("关闭手势密码");
        }

        // After an error message, restores whatever saveHint recorded and sets the text back to
        // grey.
        restoreHintTask=new Runnable() {
            @Override
            public void run() {
                mTextTip.setText(preHint);
                mTextTip.setTextColor(0xff999999);
            }
        };
        vBack=findView(R.id.action_bar_layout);
        vBack.setOnClickListener(this);
        mForgetPassText = findView(R.id.forget_pass);
        if(mVeriftyPass) {
            mForgetPassText.setVisibility(View.VISIBLE);
            mForgetPassText.setOnClickListener(this);
        }
        mTextTip = findView(R.id.text_tip);
        mGestureContainer= findView(R.id.gesture_container);
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this)
                .load(mUser.getUserHeader()).asBitmap();
        System.out.println(mUser.getUserHeader());
        GlideUtils.loadCircleImage(getActivity(), bitmapTypeRequest, (ImageView) findView(R.id.user_image));
        mCurrCount = mRetryCount;
        // mVeriftyPass and mFirstPassword are handed to GestureContentView as they stand at this
        // point; in set mode the code is still null.
        mGestureContentView = new GestureContentView(getActivity(), mVeriftyPass, mFirstPassword, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // Drawings of fewer than four points are rejected and do not count as a failed
                // try.
                if (!TextUtils.isEmpty(inputCode) && inputCode.length()>=4) {
                    // In set mode the first valid drawing becomes the candidate, and every later
                    // drawing is compared with it.
                    if (TextUtils.isEmpty(mFirstPassword)) {
                        mFirstPassword = inputCode;
                        mGestureContentView.clearDrawlineState();
                        mTextTip.setText("再次绘制以确认");
                        mTextTip.setTextColor(0xff999999);
                    } else {
                        if (inputCode.equals(mFirstPassword)) {
                            checkedSuccess();
                        } else {
                            checkedFail();
                        }
                    }
                } else {
                    saveHint();
                    mTextTip.setTextColor(0xffff1e23);
                    mTextTip.setText("至少连接4个点,请重新绘制");
                    mGestureContentView.clearDrawlineState();
                    start3sTask();
                }
            }

            @Override
            public void checkedSuccess() {
                setPassSuccess =true;
                finish();
            }

            @Override
            public void checkedFail() {
                saveHint();
                 mGestureContentView.clearDrawlineState();
                 mTextTip.setTextColor(0xffff1e23);
                 if (mVeriftyPass) {
                     // Example: starting at 5, the first wrong drawing leaves 4 and shows that
                     // count; the fifth leaves 0 and runs the forget-password path instead of
                     // showing a message.
                     if (--mCurrCount == 0) {
                         onClick(mForgetPassText);
                         return;
                     } else {
                         mTextTip.setText("密码错误,您还可以重试" + mCurrCount + "次");
                     }
                     Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                     mTextTip.startAnimation(shakeAnimation);
                    mGestureContentView.clearDrawlineState();
                }else{
                     mTextTip.setText("不一致,请重新绘制");
                 }

                 start3sTask();
             }
        });

        mGestureContentView.setParentView(mGestureContainer);
    }


    /**
     * Schedules restoreHintTask through AndroidUtil's delayed runner after 3000 ms.
     */
    void start3sTask() {
        AndroidUtil.runDelayOperator(restoreHintTask, 3000);
    }

    String preHint;
    /**
     * Keeps the current tip as the hint to restore unless it is already one of the error messages,
     * so a restore never brings back an error text.
     */
    void saveHint() {
        String hint=mTextTip.getText().toString();
        if(!hint.startsWith("至少连接")&&!hint.startsWith("密码错误")
                &&!hint.startsWith("不一致")&&!hint.startsWith("密码错误")){
            preHint=hint;
        }
    }



    @Override
    protected void HandlerArgs(Bundle bundle) {
        // A present code switches the screen to verify mode, and "BconfirmPass", which defaults to
        // false, also hides the action bar.
        if(bundle.containsKey("BGestureCode")){
            mFirstPassword=bundle.getString("BGestureCode");
            mVeriftyPass=true;
            isConfirmPass=bundle.getBoolean("BconfirmPass",false);
        }
    }

    private void setUpListeners() {
    }





    private String getProtectedMobile(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            StringBuilder builder = new StringBuilder();
            builder.append(phoneNumber.subSequence(0, 3));
            builder.append("****");
            builder.append(phoneNumber.subSequence(7, 11));
            return builder.toString();
        }
        return "";
    }

    @Override
    public void updateNetConnection(boolean isConnection) {
    }




    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    boolean mVeriftyPass;
    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.gesture_pass_layout,null);
    }

    @Override
    public void onClick(View v) {
        // Forgetting the gesture clears the stored gesture for this user's UUID and opens login;
        // 600 ms later the User entity is removed, MainActivity logs out and auto-login is
        // cancelled, so the host must be a MainActivity.
        if(v==mForgetPassText){
            //输入账号密码登陆
            UserSettingPreference.clearGesturePass(getActivity(),mUser.getUuid());
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    EntityFactory.RemoveEntity(User.class);
                    ((MainActivity)getActivity()).userLogout();
                    UserSettingPreference.cancelAutoLogin(myApplication.Instance);
                                }
            },600);
        }
        else if(v==vBack){
            finish();
        }
    }

    @Override
    public void onDismiss() {
        // Finishes unless invalidSelf returns true.
        if(!invalidSelf())
            finish();
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * Event posted by finish; settingGesturePass holds mFirstPassword, which stays null if nothing
     * valid was drawn in set mode.
     */
    public static class GesturePassResult{
        public boolean isSuccess;
        public String settingGesturePass;
        public boolean isConfirmPass;
    }

    @Override
    public void finish() {
        GesturePassResult result = new GesturePassResult();
        result.isSuccess=setPassSuccess;
        result.settingGesturePass= mFirstPassword;
        result.isConfirmPass=isConfirmPass;
        EventBus.getDefault().post(result);
        // The result is posted on every finish, including back and failure; after that the
        // fragment closes through super.finish only when it is the top fragment, and otherwise it
        // is removed directly with commitAllowingStateLoss.
        BaseFragment fragment= ActivityManager.getTopFragment();
        if(fragment!=null&&fragment==this)
        super.finish();
        else
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public boolean HandlerBackKey() {
        finish();
        return true;
    }
}
