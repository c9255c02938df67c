/*
 * Shows the signed-in user's profile page (avatar, name, level image, coins) and lets the user
 * change the avatar, name, password and delivery address, enable or disable a gesture password, or
 * log out. setViewData draws the cached User entity at once and asks UserPresenterImpl for fresh
 * data, which comes back through getUserInfo and redraws the page. Avatar changes run as a chain
 * of activity results: popup choice, camera or gallery, crop screen, upload through the presenter.
 * The gesture switch opens GesturePassFragment, and its event-bus result either saves or clears
 * the stored gesture, or puts the switch back to its previous position.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.UserInfoChangeEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.GesturePassFragment;
import com.velsanor.app.ui.Fragment.Store.DeliveryAddressFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.view.UserView;
import com.velsanor.app.view.changeUserImageView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.FileUtils;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.view.view.SwitchView;

import de.greenrobot.event.Subscribe;

import java.io.File;

public class myFragment extends BaseFragment implements View.OnClickListener,
        ActionSheetPopup.clickItemListener,
        changeUserImageView, SwitchView.OnSwitchStateChangeListener, UserView {

    @ViewInject(id = R.id.user_level)
    ImageView vUserLevel;

    @ViewInject(ClickParams = "onClick", id = R.id.action_bar_back)
    View vBack;

    @ViewInject(ClickParams = "onClick", id = R.id.user_image)
    ImageView vImage;
    @ViewInject(id = R.id.user_name)
    TextView vUserName;

    @ViewInject(id = R.id.user_integral)
    TextView vUserIntegral;

    @ViewInject(ClickParams = "onClick", id = R.id.exit_user)
    View vExitUser;

    @ViewInject(ClickParams = "onClick", id = R.id.change_user_name)
    View vChangeUserName;

    @ViewInject(ClickParams = "onClick", id = R.id.change_user_pass)
    View vChangeUserPass;

    @ViewInject(ClickParams = "onClick", id = R.id.user_info_layout)
    View vUserInfoLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.change_image_hint)
    TextView vSelectImage;

    @ViewInject(id = R.id.gesture_switch_view)
    SwitchView vGestureSwitchView;

    @ViewInject(ClickParams = "onClick", id = R.id.gesture_pass_layout)
    View vGesturePassLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.delivery_address_layout)
    View vDeliveryAddressLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.user_info_top_layout)
    View vUserInfoTopLayout;

    /**
     * Profile being shown; replaced by the server copy in getUserInfo and re-read from
     * EntityFactory in Entey and onSwitchStateChange.
     */
    User mUser;
    UserPresenterImpl mPresenter = UserPresenterImpl.getInstance();
    /**
     * These three request codes tell onActivityResult which step of the avatar flow is returning:
     * gallery pick, camera shot, or crop.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mItems;
    /**
     * File path of the pending camera photo, set in clickOtherBtn just before the camera starts
     * and read back in onActivityResult.
     */
    String path = "";
    /**
     * Stored gesture password for the current user; a non-empty value turns the switch on, and it
     * is passed to GesturePassFragment when disabling.
     */
    private String mGesturePass;

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void updateNetConnection(boolean connectionAvailable) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public int getStatusBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.user_detail_layout, null);
    }

    @Override
    public void setViewData() {


        // The listener is registered before the switch is set below, so that setOn call may also
        // reach onSwitchStateChange.
        vGestureSwitchView.setOnSwitchStateChangeListener(this);

        mUser = EntityFactory.getEntity(User.class);

        // Asynchronous refresh; the presenter answers through getUserInfo, which redraws with the
        // returned user.
        mPresenter.getUserInfo(mUser.getUuid(), this);

        // Draws the cached entity right away so the page is filled before the network reply
        // arrives.
        showLoginStatus();

        mGesturePass = UserSettingPreference.getGesturePass(getActivity(), mUser.getUuid());
        vGestureSwitchView.setOn(mGesturePass.length() > 0);

    }


    private void showRequestLoginStatus() {
        vUserName.getPaint().setFakeBoldText(true);
        vUserName.setText("立即登录");
        vUserName.setTextColor(0xff2fb2f6);
        vUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        vUserInfoLayout.setVisibility(View.GONE);
        vSelectImage.setVisibility(View.GONE);
        vExitUser.setVisibility(View.GONE);
    }


    private void showLoginStatus() {


        // Re-read on every redraw, so a gesture saved or cleared elsewhere is reflected when fresh
        // user data arrives.
        mGesturePass = UserSettingPreference.getGesturePass(getActivity(), mUser.getUuid());


        vGestureSwitchView.setOn(mGesturePass.length() == 0 ? false : true);

        vExitUser.setVisibility(View.VISIBLE);
        vUserInfoLayout.setVisibility(View.VISIBLE);
        vUserName.setTextColor(0xff4f4f4f);
        vUserName.getPaint().setFakeBoldText(false);
        vUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        vSelectImage.setVisibility(View.VISIBLE);
        // The header URL is loaded as a bitmap request and handed to GlideUtils, which puts it
        // into vImage as a circle.
        BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this).load(mUser.getUserHeader()).asBitmap();

        GlideUtils.loadCircleImage(getActivity(), bitmapTypeRequest, vImage);

        Glide.with(this).load(mUser.getLevel()).into(vUserLevel);
        vUserName.setText(mUser.getUsername());
        // Coins are appended to an empty string to make the text, e.g. 120 becomes "120".
        vUserIntegral.setText(mUser.getCoins() + "");

    }

    public void selectUserImage() {
        // InitPopup builds the popup and its items only on the first call, so later calls reuse
        // them.
        InitPopup();
        mPopup.HandlerItem(mItems);
        mPopup.ShowPopup(mRootView, this);
    }

    @Override
    public void onClick(View v) {
        if (v == vBack) {
            finish();
        } else if (v == vExitUser) {
            // Logout order: auto-login is turned off and the User entity removed before
            // MainActivity is told, so anything it reads next sees no user.
            UserSettingPreference.cancelAutoLogin(getActivity());
            EntityFactory.RemoveEntity(User.class);
            ((MainActivity) getActivity()).userLogout();
            finish();

        } else if (vImage == v || v == vSelectImage) {

            selectUserImage();

        } else if (v == vChangeUserName) {

            openFragmentLeft(new changeUserNameFragment());

        } else if (v == vChangeUserPass) {

            openFragmentLeft(new changeUserPassFragment());

        } else if (v == vGesturePassLayout) {
            // The switch is toggled with false as the second argument, and onSwitchStateChange is
            // then called by hand with the new state, so a tap on the row behaves like a tap on
            // the switch.
            vGestureSwitchView.setOn(!vGestureSwitchView.isOn(), false);
            onSwitchStateChange(vGestureSwitchView, vGestureSwitchView.isOn());
        } else if (v == vDeliveryAddressLayout) {
            openFragmentLeft(new DeliveryAddressFragment());
        }
    }

    void InitPopup() {
        if (mPopup == null) {
            mPopup = ((MainActivity) getActivity()).requestPopup();
            // The tags "camera" and "selectImage" must match the strings compared in
            // clickOtherBtn.
            mItems = new ActionSheetPopup.ActionItem[2];
            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("拍照", "camera");
            mItems[0] = item;
            ActionSheetPopup.ActionItem item2 = new ActionSheetPopup.ActionItem("从手机相册选择", "selectImage");
            mItems[1] = item2;
        }
    }

    /**
     * Avatar flow: gallery pick or camera photo goes to the crop screen, and the crop result is
     * uploaded. resultCode is checked only for the camera photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null)
                    startPhotoZoom(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                // A photo is cropped only if the camera returned RESULT_OK, a path was recorded
                // before launch and the file was actually written there.
                File temp = new File(path);
                if (resultCode == Activity.RESULT_OK && path.length() > 0 && temp.exists())
                    startPhotoZoom(Uri.fromFile(temp));
                break;
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    uploadIcon(data);
                }
                break;
        }
        // The base class is called for every request code, including ones not handled in this
        // switch.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //设置图片
    public void uploadIcon(Intent data) {
        if (data != null) {
            //设置头像图片圆角
            Bundle extras = data.getExtras();
            if (extras != null) {
                // Works because startPhotoZoom sets return-data, so the crop screen puts the
                // cropped Bitmap under the "data" extra.
                Bitmap photo = extras.getParcelable("data");
                // The bitmap is turned into a string at quality 80 for the upload, and the same
                // bitmap is shown rounded at once, before the server answers.
                String ImageStr = FileUtils.bitmaptoString(photo, 80);
                updateLoadImage(ImageStr);
                vImage.setImageDrawable(DrawableUtils.roundedBitmap(getActivity(), photo));
            }
        }
    }

    void updateLoadImage(String imgContext) {

        // The result comes back through changeUserImageSuccess.
        mPresenter.changeUserImage(mUser.getUuid(), imgContext, this);

    }

    public void startPhotoZoom(Uri uri) {
        // Crop request for a square 1:1 area scaled to 320 by 320 pixels; its result arrives under
        // RESULT_REQUEST_CODE and is passed to uploadIcon.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // The camera writes to a new file in external storage named after the current time in
        // milliseconds, e.g. 1700000000000.jpg, and its path is kept for onActivityResult.
        if (item.mTag.equals("camera")) {
            // 激活相机
            File imgFile = new File(Environment
                    .getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            path = imgFile.getPath();
            Intent cameraintent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(imgFile));
            startActivityForResult(cameraintent, CAMERA_REQUEST_CODE);
        } else if (item.mTag.equals("selectImage")) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        }
        // The popup is dismissed after either choice, once the chosen activity has been started.
        clickCancenBtn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void changeUserImageSuccess(String userHeader) {
        // Only the header URL in mUser is updated here; the local image was already set in
        // uploadIcon.
        mUser.userHeader = userHeader;
        ((MainActivity) getActivity()).changeUI(2);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoginFaile(String msg) {

    }

    @Override
    public void loginSuccess(User user) {

    }

    @Override
    public void getUserInfo(User user) {
        // The server copy replaces the cached user, and the whole page is redrawn from it.
        mUser = user;
        showLoginStatus();
    }

    @Override
    public void requestFailure() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Subscribe
    public void changeUserName(UserInfoChangeEvent event) {
        if (event.mType == UserInfoChangeEvent.ChangeUserName) {
            // Reacts only to name-change events and redraws the name from mUser.
            vUserName.setText(mUser.getUsername());
        }
    }

    @Override
    public void Entey() {
        // If a user is held but the User entity is gone, mUser is cleared; if none is held, the
        // entity is picked up and refreshed when present.
        if (mUser != null) {
            if (EntityFactory.getEntity(User.class) != null) {
                mPresenter.getUserInfo(mUser.getUuid(), this);
            } else {

                mUser = null;
            }
        } else {
            mUser = EntityFactory.getEntity(User.class);
            if (mUser != null)
                mPresenter.getUserInfo(mUser.getUuid(), this);
        }

    }

    @Override
    public void onSwitchStateChange(SwitchView view, boolean isOn) {
        // Re-reads the entity, so a logged-out state is detected even if mUser is stale.
        mUser = EntityFactory.getEntity(User.class);

        if (mUser == null) {

            // With no user, the switch is forced back off after 1200 ms instead of at once.
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {

                    vGestureSwitchView.setOn(false);

                }
            }, 1200);
            return;
        }

        GesturePassFragment fragment = new GesturePassFragment();
        // Turning off passes the stored gesture as "BGestureCode" so the fragment can check it;
        // turning on passes no arguments.
        if (!isOn) {
            Bundle bundle = new Bundle();
            bundle.putString("BGestureCode", mGesturePass);
            fragment.setArguments(bundle);
        }

        ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(), fragment);


    }

    @Subscribe
    public void handlerGestureResult(GesturePassFragment.GesturePassResult result) {

        // The switch already shows the requested state when this result arrives. Confirm-only
        // results are ignored. Otherwise: on and success saves the new gesture; on and failure
        // turns the switch back off; off and success clears the stored gesture; off and failure
        // turns the switch back on.
        if (!result.isConfirmPass) {
            if (vGestureSwitchView.isOn()) {
                if (result.isSuccess) {
                    mGesturePass = result.settingGesturePass;
                    UserSettingPreference.saveGesturePass(getActivity(), mGesturePass, mUser.getUuid());
                } else {
                    vGestureSwitchView.setOn(false);

                }
            } else {
                if (result.isSuccess) {
                    if (mUser != null)
                        UserSettingPreference.clearGesturePass(getActivity(), mUser.getUuid());
                } else {
                    vGestureSwitchView.setOn(true);
                }
            }
        }

    }
}
