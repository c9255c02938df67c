/*
 * Loads an image into a crop view whose frame ratio is the screen width to the home-page header
 * height. The image comes from a file path in the extras, decoded no wider than the display and
 * turned by its stored rotation, or else from a Bitmap parcelable. When both keys are present, the
 * path wins. Submit posts the cropped Bitmap on the default EventBus; cancel and back only close
 * the screen.
 */
package com.velsanor.app.ui.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.BitmapUtils;

import de.greenrobot.event.EventBus;

public class CropImageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static final String ImagePath = "ImagePath";
    public static final String ImageBitmapData = "ImageBitmapData";

    CropImageView vCropImage;

    View vSubmit;
    View vCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // Without extras there is no image to crop, so the activity closes before any views are
        // looked up.
        if(bundle == null) {
            finish();
            return;
        }

        vCropImage = findViewById(R.id.cropImageView);
        vCropImage.setCropMode(CropImageView.CropMode.RATIO_CUSTOM);

        int customHeight = (int)getResources().getDimension(R.dimen.home_page_top_height);
        // Using the screen width and header height as the ratio makes the crop match a full-width
        // header of that height.
        vCropImage.setCustomRatio(Constant.Setting.mScreenWidth,customHeight);

        if(bundle.containsKey(ImagePath)){
            String imagePath = bundle.getString(ImagePath);
            // Limits decoding to the display width so a large photo is not loaded at full size.
            int maxLength = getResources().getDisplayMetrics().widthPixels;
            Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, maxLength);
            int rotationDegree = BitmapUtils.readPictureDegree(imagePath);
            if(rotationDegree == 0){
                vCropImage.setImageBitmap(bitmap);
            }else{
                vCropImage.setImageBitmap(BitmapUtils.adjustPhotoRotation(bitmap,rotationDegree));
            }
        }else if(bundle.containsKey(ImageBitmapData)){
            Bitmap bitmap = bundle.getParcelable(ImageBitmapData);
            vCropImage.setImageBitmap(bitmap);
        }

        vSubmit = findViewById(R.id.crop_submit);
        vSubmit.setOnClickListener(this);
        vCancel = findViewById(R.id.crop_cancel);
        vCancel.setOnClickListener(this);
        findViewById(R.id.action_bar_back).setOnClickListener(this);

    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.crop_image_layout,null);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }


    public static final String CROP_RESPONSE_BITMAP = "CROP_RESPONSE_BITMAP";

    @Override
    public void onClick(View v) {
        // finish only schedules the close, so the submit branch below still runs and reads the
        // crop before the activity goes away.
        finish();
        if(v == vSubmit){
            if(vCropImage != null){
                EventBus.getDefault().post(vCropImage.getCroppedBitmap());
            }
        }
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }
}
