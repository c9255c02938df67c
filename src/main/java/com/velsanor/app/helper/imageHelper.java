/*
 * Lets a fragment take a picture with the camera or pick one from the gallery, then sends it to
 * CropImageActivity. showSelectImagePopup opens an action sheet, and clickOtherBtn starts the
 * camera or the picker. The fragment must forward its onActivityResult here so the returned file
 * path can be passed on to the crop screen. The fragment is held weakly, and every entry point
 * returns early once the fragment or its activity is gone.
 */
package com.velsanor.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velsanor.app.ui.Activity.CropImageActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup.ActionItem;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup.clickItemListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.utils.URIUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class imageHelper implements clickItemListener {
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int CROP_REQUEST_CODE = 2;
    private ActionSheetPopup mPopup;
    /**
     * Held weakly so that a pending popup or result does not keep a destroyed fragment alive.
     */
    private WeakReference<Fragment> mFragmentReference;
    private ActionItem[] mItems;
    /**
     * Set when the camera is launched and read back in the camera result, because the camera
     * writes to this location instead of returning data.
     */
    Uri photoUri;

    public imageHelper(Fragment fragment){
        mFragmentReference = new WeakReference<>(fragment);
    }
    
    public void showSelectImagePopup(View v) {
        Fragment fragment = mFragmentReference.get();
        Activity activity =fragment==null?null:fragment.getActivity();
        if(activity==null)
            return;
        if (mPopup == null) {
            // The host activity must be a MainActivity; the popup and its items are created on
            // first use and then reused.
            mPopup = ((MainActivity) activity).requestPopup();
            mItems = new ActionItem[]{new ActionItem("拍照", "camera"),
                    new ActionItem("从手机相册选择", "selectImage")};
        }
        mPopup.HandlerItem(mItems);
        mPopup.ShowPopup(v, this);
    }

    /**
     * Returns true only if storage and camera are both already granted; otherwise a permission
     * dialog is shown and false is returned.
     */
    static public boolean hasPermissions(Activity activity) {
        return  PermissionHelper.requestCaemraPermissions(activity);
    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionItem item) {
        Fragment fragment =mFragmentReference.get();
        Activity activity =fragment==null?null:fragment.getActivity();
        if(activity==null)
            return;
        // The tags match the items built in showSelectImagePopup.
        if (item.mTag.equals("camera")) {
            photoUri = FileHelper.createDataUri(activity,"caemra.png");
            IntentHelper.openCaemra(photoUri,fragment,CAMERA_REQUEST_CODE);
        } else if (item.mTag.equals("selectImage")) {
            try {
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(intentFromGallery,IMAGE_REQUEST_CODE);
            } catch (Exception e) {
                HintPopup.showHint(fragment.getView(), "未找到可用的相册应用");
            }
        }
        // The sheet is closed after either choice, even when the picker fails to start.
        clickCancenBtn();
    }

    public void startPhotoZoom(String path) {
        Fragment fragment = mFragmentReference.get();
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null)
            return;
        Intent intent = new Intent(activity, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CropImageActivity.ImagePath, path);
        intent.putExtras(bundle);
        // Started from the activity, so the crop result goes to the activity's own callback, not
        // the fragment's.
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mFragmentReference.get();
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity == null)
            return;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        // Converts the picked content URI into a file path for the crop screen.
                        startPhotoZoom(URIUtils.getFilePathByUri(activity, data.getData()));
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    if(photoUri != null) {
                        String path = photoUri.getPath();
                        // Crops only when the camera actually wrote the file, so a cancelled or
                        // failed capture leaves nothing to crop.
                        if(path.length()>0&&new File(path).exists())
                            startPhotoZoom(path);
                    }
                    break;
                // Nothing is done here for the crop result.
                case CROP_REQUEST_CODE:
                    break;
            }
        }
    }
}
