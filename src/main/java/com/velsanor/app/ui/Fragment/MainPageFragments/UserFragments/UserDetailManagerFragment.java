/*
 * Shows the signed-in user's avatar, name, email and a masked mobile number, and sends each tap to
 * a sub-screen, a hint, logout or an avatar change. Changing the avatar runs as a chain: an action
 * sheet offers camera or gallery; the result returns through onActivityResult and is cropped; the
 * cropped bitmap is encoded by FileUtils.bitmaptoString and sent through UserPresenterImpl.
 * changeUserImageSuccess then stores the new header URL and broadcasts it. EventBus subscribers
 * reload the cached User and refresh the fields when other screens change the mobile number or
 * reload the profile.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UserInfoChangeEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.FileHelper;
import com.velsanor.app.helper.IntentHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.helper.imageHelper;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.Store.DeliveryAddressFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup.ActionItem;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.changeUserImageView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.FileUtils;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.view.view.EditTextExtension;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;

/**
 * Implements the action sheet callbacks, the presenter's view callbacks for the avatar upload, and
 * the dismiss callback used to close the screen after an error hint.
 */
public class UserDetailManagerFragment extends BaseFragment implements ActionSheetPopup.clickItemListener, changeUserImageView, PopupWindow.OnDismissListener {

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Bind(R.id.user_image)
    ImageView vUserImage;

    /**
     * Needs mRootView to exist because ButterKnife binds against it. With no cached User, it shows
     * an error hint and registers this fragment as the hint's dismiss listener, so onDismiss then
     * closes the screen.
     */
    @Override
    public void setViewData() {
        ButterKnife.bind(this, mRootView);
        mUser = (User) EntityFactory.getEntity(User.class);

        if (mUser == null) {
            HintPopup.showHint(mRootView, "程序内部错误，请退出再试！");
            HintPopup.setDimissListener(this);
        } else {
            mPresenter = UserPresenterImpl.getInstance();
            BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this).load(mUser.getUserHeader()).asBitmap();
            GlideUtils.loadCircleImage(getActivity(), bitmapTypeRequest, vUserImage);
            String mobile = mUser.getMobile();
            // Masks only 11-character numbers here, replacing indices 3 to 6: "13812345678"
            // becomes "138****5678". Any other length leaves the field with its layout text.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                int length = mobile.length();
                StringBuilder sb = new StringBuilder(length);
                for (int i = 0; length > i; i++) {
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(mobile.charAt(i));
                    }
                }
                userMobile.setText(sb.toString());
            }
            userName.setText(mUser.getUsername());
            userEmail.setText(mUser.getEmail());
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
        return View.inflate(getActivity(), R.layout.user_detail_manager_layout, null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in setViewData, releasing the bound views once the view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.user_name)
    EditTextExtension userName;
    @Bind(R.id.user_mobile)
    EditTextExtension userMobile;
    @Bind(R.id.user_email)
    EditTextExtension userEmail;

    /**
     * Every case except default first reports a numeric event code to analyzeUtil, then acts.
     */
    @OnClick({R.id.action_bar_back, R.id.switch_user, R.id.exit_user, R.id.user_image_layout, R.id.user_email, R.id.user_name, R.id.user_mobile, R.id.user_login_pass, R.id.user_receive_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.user_name:
                analyzeUtil.analyze(getActivity(), "104");
                openFragmentLeft(new changeUserNameFragment());
                break;
            case R.id.user_mobile:
                analyzeUtil.analyze(getActivity(), "106");
                openFragmentLeft(new BindMobileFragment());
                break;
            case R.id.exit_user:
                analyzeUtil.analyze(getActivity(), "109");
                // Logs out, then clears the fragments tracked by ActivityManager before this
                // screen calls finish.
                UserHelper.exitLogin((MainActivity) getActivity());
                ActivityManager.ClearFragment();
                finish();
                finish();
                break;
            case R.id.switch_user:
                analyzeUtil.analyze(getActivity(), "102");
                openFragmentLeft(new SwitchUserragment());
                break;
            case R.id.user_image_layout:
                analyzeUtil.analyze(getActivity(), "103");
                // Without the permissions imageHelper requires, the tap does nothing visible.
                if (imageHelper.hasPermissions(getActivity())) {
                    InitPopup();
                    mPopup.HandlerItem(mItems);
                    mPopup.ShowPopup(mRootView, this);
                }

                break;
            case R.id.user_email:
                analyzeUtil.analyze(getActivity(), "105");
                HintPopup.showHint(mRootView, "绑定或更改邮箱请登录网站操作");
                break;
            case R.id.user_login_pass:
                analyzeUtil.analyze(getActivity(), "107");
                openFragmentLeft(new changeUserPassFragment());
                break;
            case R.id.user_receive_address:
                analyzeUtil.analyze(getActivity(), "108");
                openFragmentLeft(new DeliveryAddressFragment());
                break;
            default:
                break;
        }
    }

    private ActionSheetPopup mPopup;
    private ActionItem[] mItems;

    /**
     * Builds the popup and its two items once and reuses them on later taps. The tags "camera" and
     * "selectImage" must match the strings tested in clickOtherBtn.
     */
    void InitPopup() {
        if (mPopup == null) {
            mPopup = ((MainActivity) getActivity()).requestPopup();
            mItems = new ActionItem[2];
            ActionItem item = new ActionItem("拍照", "camera");
            mItems[0] = item;
            ActionItem item1 = new ActionItem("从手机相册选择", "selectImage");
            mItems[1] = item1;
        }
    }


    /**
     * Receives the same UserInfoChangeEvent posts as userInfoChange. Its BindMobile branch takes
     * no action, and the refresh for that event happens in userInfoChange.
     */
    @Subscribe
    public void handlerUserInfoChange(UserInfoChangeEvent event) {
        if (event.mType == UserInfoChangeEvent.BindMobile) {


        }
    }

    /**
     * Distinct request codes let onActivityResult tell the gallery pick, the camera capture and
     * the crop result apart.
     */
    private final int IMAGE_REQUEST_CODE = 1000;
    private final int CAMERA_REQUEST_CODE = 1001;
    private final int RESULT_REQUEST_CODE = 1002;
    String path = "";

    User mUser;

    UserPresenterImpl mPresenter;

    /**
     * Handles only RESULT_OK, so a cancelled pick, capture or crop ends the chain silently.
     * Gallery and camera results both go to a crop that returns under RESULT_REQUEST_CODE, and
     * only that result reaches uploadIcon.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    // Reads photoURI, which clickOtherBtn sets just before launching the camera.
                    // The crop is written to a "crop.png" data URI at 80 by 80.
                    IntentHelper.openCrop(photoURI, FileHelper.createDataUri(getActivity(), "crop.png"), this, 80, 80, RESULT_REQUEST_CODE);
                    break;
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        uploadIcon(data);
                    }
                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Takes the bitmap from one of two places. If the crop put it in the "data" extra, as
     * startPhotoZoom asks with return-data, it is encoded at quality 80, uploaded and shown at
     * once. Otherwise the returned URI's file is decoded by Glide asynchronously, and the same
     * three steps run in onResourceReady.
     */
    public void uploadIcon(Intent data) {

        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                String ImageStr = FileUtils.bitmaptoString(photo, 80);
                updateLoadImage(ImageStr);
                vUserImage.setImageDrawable(DrawableUtils.roundedBitmap(getActivity(), photo));
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    // Treats the URI path as a local file path and skips the upload when it does
                    // not name an existing regular file.
                    File file = new File(uri.getPath());
                    if (file.exists() && file.isFile()) {
                        BitmapTypeRequest<Uri> request = Glide.with(getActivity()).load(uri).asBitmap();
                        request.into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap photo, GlideAnimation<? super Bitmap> glideAnimation) {
                                String ImageStr = FileUtils.bitmaptoString(photo, 80);
                                updateLoadImage(ImageStr);
                                vUserImage.setImageDrawable(DrawableUtils.roundedBitmap(getActivity(), photo));
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Sends nothing when invalidSelf() returns true. Otherwise the presenter reports back through
     * changeUserImageSuccess or loadFaile on this fragment.
     */
    void updateLoadImage(String imgContext) {
        if (!invalidSelf()) {
            mPresenter.changeUserImage(mUser.getUuid(), imgContext, this);
        }
    }


    /**
     * Asks for a square crop (aspect 4:4) scaled to 320 by 320, with the bitmap returned in the
     * result extras that uploadIcon reads first.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Set before the camera intent starts and read when its result arrives, to name the crop
     * source.
     */
    private Uri photoURI;

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    /**
     * Chooses the action by the item's tag; an unknown tag does nothing. The popup is dismissed
     * after either branch. If starting the gallery picker throws, the user sees a hint instead.
     */
    @Override
    public void clickOtherBtn(ActionItem item) {
        if (item.mTag.equals("camera")) {
            photoURI = FileHelper.createDataUri(getActivity(),"caemra.png");
            IntentHelper.openCaemra(photoURI, this, CAMERA_REQUEST_CODE);
        } else if (item.mTag.equals("selectImage")) {
            try {
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
            } catch (Exception e) {
                HintPopup.showHint(mRootView, "未找到可用的相册应用");
            }
        }
        clickCancenBtn();

    }


    /**
     * Skips the update when the activity is already destroyed, since the cast and UI call below
     * need a live MainActivity. Otherwise it stores the new header URL on the cached User, calls
     * changeUI(2), and posts ChangeUserHeader so other subscribers can refresh.
     */
    @Override
    public void changeUserImageSuccess(String userHeader) {


        if (!AndroidUtils.isActivityDestory(getActivity())) {

            mUser.userHeader = userHeader;
            ((MainActivity) getActivity()).changeUI(2);
            EventBus.getDefault().post(new UserInfoChangeEvent(UserInfoChangeEvent.ChangeUserHeader));
        }

    }

    @Override
    public void showLoading() {

    }

    /**
     * Shows the presenter's failure message in a hint over this screen.
     */
    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Reloads the cached User for both handled event types and ignores all others. Unlike
     * setViewData, it masks indices 3 to 6 of a mobile number of any length, so "12345" becomes
     * "123**".
     */
    @Subscribe
    public void userInfoChange(UserInfoChangeEvent event) {


        // BindMobile refreshes only the masked mobile field.
        if (event.mType == UserInfoChangeEvent.BindMobile) {
            mUser = (User) EntityFactory.getEntity(User.class);
            String mobile = mUser.getMobile();

            if (!TextUtils.isEmpty(mobile)) {
                int length = mobile.length();
                StringBuilder sb = new StringBuilder(length);
                for (int i = 0; length > i; i++) {
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(mobile.charAt(i));
                    }
                }

                userMobile.setText(sb.toString());
            }
        } else if (event.mType == UserInfoChangeEvent.ReloadUserInfo) {

            mUser = (User) EntityFactory.getEntity(User.class);
            String mobile = mUser.getMobile();

            if (!TextUtils.isEmpty(mobile)) {
                int length = mobile.length();
                StringBuilder sb = new StringBuilder(length);
                for (int i = 0; length > i; i++) {
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(mobile.charAt(i));
                    }
                }

                userMobile.setText(sb.toString());
            }

            // ReloadUserInfo also refreshes the avatar, name and email, matching what setViewData
            // shows.
            BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(this).load(mUser.getUserHeader()).asBitmap();
            GlideUtils.loadCircleImage(getActivity(), bitmapTypeRequest, vUserImage);
            userName.setText(mUser.getUsername());
            userEmail.setText(mUser.getEmail());
        }


    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Registered with HintPopup in setViewData, so dismissing the error hint for a missing User
     * closes this screen.
     */
    @Override
    public void onDismiss() {
        finish();
    }
}
