package com.velsanor.app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide transformation that draws the source into a fixed-size cover with rounded right corners,
 * then lays a translucent grey strip over the left mLeftW pixels.
 */
public class AccountCoverTransformation implements Transformation<Bitmap> {

    /**
     * Paint, path and rect are static and shared by every instance; transform draws with its own
     * local paint, path and rect, setting the paint's colour and xfermode before each use.
     */
    static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    static Path path = new Path();
    static RectF rect = new RectF();
    static final int radius = 30;
    float mLeftW;

    /**
     * Height is always 1.3 times the width, e.g. w = 200 gives 260.
     */
    public AccountCoverTransformation(Context context ,int w,int leftW) {
        this(Glide.get(context).getBitmapPool());
        mWidth = w;

        mHeight = w * 1.3f;
        mLeftW = leftW;
    }
    public AccountCoverTransformation(BitmapPool pool) {
        mBitmapPool = pool;
    }

    private BitmapPool mBitmapPool;
    private float mWidth;
    private float mHeight;



    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        final Bitmap source = resource.get();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        RectF rect = new RectF();
        int width = source.getWidth();
        int height = source.getHeight();


        // Output size comes from the constructor, not from outWidth/outHeight, and is truncated to
        // int.
        Bitmap mask = mBitmapPool.get((int)mWidth, (int)mHeight, Bitmap.Config.ARGB_8888);
        if (mask == null) {
            mask = Bitmap.createBitmap((int)mWidth, (int)mHeight, Bitmap.Config.ARGB_8888);
        }

        //set bg
        paint.setColor(Color.WHITE);


        // 右上角和右下角圆角
        rect.set(0, 0, mWidth, mHeight);
        path.reset();
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // right corners are rounded.
        path.addRoundRect(rect, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CCW);


        Canvas canvas = new Canvas(mask);
        canvas.drawPath(path, paint);


        // The rounded path must already be on the canvas before this mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Matrix m = new Matrix();

        float scale;
        // The first constructor always makes height exceed width, so it scales to fit the width;
        // e.g. mWidth 200 and source width 400 give 0.5.
        if (mWidth > mHeight) {
            scale = mHeight / height;
        } else {
            scale = mWidth / width;
        }
        // The scale is applied first, then the scaled image is centred horizontally in the cover.
        m.postScale(scale, scale);
        m.postTranslate((mWidth - width * scale) / 2, 0);
        canvas.drawBitmap(source, m, paint);



        // Without clearing the mode, the strip would be drawn with SRC_IN.
        paint.setXfermode(null);
        paint.setColor(0x706E6E6E);
        canvas.drawRect(0,0,mLeftW,mHeight,paint);

        // The pool gets the mask back when this resource is released.
        return BitmapResource.obtain(mask, mBitmapPool);
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key; it holds width, height and strip width.
        return "MaskTransformation(width=" + mWidth + "-height=" + mHeight + "-leftW=" + mLeftW + ")";
    }



}
