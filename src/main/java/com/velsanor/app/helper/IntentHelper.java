/*
 * Static helpers that build image intents and launch them from a fragment. Results arrive in that
 * fragment's onActivityResult under the given requestCode.
 */
package com.velsanor.app.helper;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 打开系统相机、系统裁剪等外部页面,结果回到传入的 Fragment
 */
public class IntentHelper {

    /**
     * 拍照,照片写入 output
     */
    public static void openCaemra(Uri output, Fragment fragment, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full photo to the Uri instead of returning it in
        // the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 按 width:height 裁剪 input,裁剪结果写入 output
     */
    public static void openCrop(Uri input, Uri output, Fragment fragment, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        // The same numbers set both the ratio and the pixel size. For example, width 300 and
        // height 200 ask for a 3:2 crop saved as a 300x200 image.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // The cropped image goes to output as PNG, not back in the result extras.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "PNG");
        fragment.startActivityForResult(intent, requestCode);
    }
}
