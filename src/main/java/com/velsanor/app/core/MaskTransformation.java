package com.velsanor.app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide transformation for page header backgrounds: the source fills a fixed width x height
 * (scaled to cover and centred, the overflow cut off), with a translucent dark mask on top so the
 * white header text stays readable.
 */
public class MaskTransformation implements Transformation<Bitmap> {

    private static final int MASK_COLOR = 0x33000000;

    private final BitmapPool mBitmapPool;
    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MaskTransformation(Context context, int width, int height) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mWidth = width;
        mHeight = height;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = mBitmapPool.get(mWidth, mHeight, config);
        if (result == null) {
            result = Bitmap.createBitmap(mWidth, mHeight, config);
        }
        // Cover: the larger of the two scales, centred.
        float scale = Math.max(mWidth / (float) source.getWidth(), mHeight / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((mWidth - source.getWidth() * scale) / 2, (mHeight - source.getHeight() * scale) / 2);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, matrix, mPaint);
        canvas.drawColor(MASK_COLOR);
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public String getId() {
        return "MaskTransformation(width=" + mWidth + "-height=" + mHeight + ")";
    }
}
