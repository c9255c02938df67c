package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng's UMImage: the picture of a share, given as a URL or a bitmap.
 */
public class UMImage {

    private String mUrl;
    private Bitmap mBitmap;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
