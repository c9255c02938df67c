/*
 * Builds images for Android views in three ways: scaling, cropping or rounding Bitmaps in memory;
 * handing image loads to Glide and setting the result as a view background when it arrives; and
 * painting labelled cover cards and pin-like indicator markers onto new Bitmaps. zoomBitmap and
 * createBitmap recycle the bitmap they are given, so callers must switch to the returned bitmap.
 * The Glide methods return at once, and the background changes later in a SimpleTarget callback.
 * That callback goes through setBackground(View, Drawable) in some methods and calls
 * setBackgroundDrawable directly in others. Every asset helper resolves a name to
 * category/<name>.png under assets, and the drawing helpers place text vertically with
 * DrawUtils.getFontCenter.
 */
package com.zennolio.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennolio.library.view.Glide.CropCircleTransformation;

import java.io.InputStream;

/**
 * 功能描述: 根据图片放大缩小，调整图片大小等图像处理类
 */
public class DrawableUtils {
    /**
     * The radius is half the larger side, so a 200x100 bitmap gets 100. A null bitmap or context
     * returns null instead of reaching the factory.
     */
    public static Drawable roundedBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || context == null) {
            return null;
        }
        return roundedBitmap(context, bitmap,
                Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2f);
    }

    /**
     * Has no null checks of its own, so context and bitmap must be non-null; the anti-aliased
     * paint smooths the rounded edge.
     */
    public static Drawable roundedBitmap(Context context, Bitmap bitmap, float curner) {
        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);

        circle.getPaint().setAntiAlias(true);
        circle.setCircular(true);
        circle.setCornerRadius(curner);

        return circle;
    }

    /**
     * 根据矩形尺寸缩放；
     */
    public static Bitmap zoomBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Returns null for a null source; otherwise the width and height factors are separate, so
        // the aspect ratio can change.
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        // For example, a 200x100 bitmap zoomed to 100x100 gives scaleWidth 0.5 and scaleHeight
        // 1.0, squeezing only horizontally.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // Bitmap.createBitmap may return the source itself when nothing needs changing, and this
        // check keeps the returned bitmap from being recycled in that case.
        if (newbm != bm) {
            bm.recycle();
        }

        return newbm;
    }

    /**
     * Computes the same per-axis factors as zoomBitmap but only returns the matrix, leaving the
     * source untouched for the caller to draw; bm must be non-null.
     */
    public static Matrix zoomBitmapMatrix(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return matrix;
    }

    /**
     * 根据矩形坐标截取图片
     */
    public static Bitmap createBitmap(Activity activity, Bitmap bitmap, int width, int height) {
        // The activity is only null-checked. The source is fitted by height into a width x height
        // RGB_565 bitmap and centred horizontally, so wider sources lose both sides and narrower
        // ones leave bars.
        if (bitmap == null || activity == null) {
            return null;
        }
        Bitmap newbm = Bitmap.createBitmap(width, height, Config.RGB_565);
        Canvas cv = new Canvas(newbm);
        // Scale first holds source/target height to get the scaled width. It is then reused as the
        // inverse factor. A 400x200 source into 100x100 gives scaledWidth 200 and scale 0.5.
        float Scale = (float) bitmap.getHeight() / (float) height;
        float scaledWidth = bitmap.getWidth() / Scale;
        Matrix m = new Matrix();
        Scale = (float) height / bitmap.getHeight();
        m.postScale(Scale, Scale);
        // The translation is applied after the scale, so it is in target pixels: (100 - 200) * 0.5
        // = -50 shifts the 200-wide image left so its middle 100 columns show.
        m.postTranslate((width - scaledWidth) * 0.5f, 0);
        cv.drawBitmap(bitmap, m, new Paint());
        // The canvas draws at once, so the source can be recycled here; the caller must not use
        // the passed bitmap afterwards.
        bitmap.recycle();
        return newbm;
    }

    /**
     * 等比例缩放图片
     */
    public static Bitmap scaleZoomBitmap(Activity activity, int drawID) {
        // Decodes in two passes: the first reads only the image size, and the second decodes
        // pixels that are then scaled to fill the screen width.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Config.RGB_565; // 默认像素压缩比例，压缩为原图的1/2
        // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight but allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), drawID, options);

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = options.outHeight;
        // Scale maps the image width onto the screen width: a 1080-pixel screen and a 540x300
        // image give scale 2 and a 1080x600 result.
        float scale = (float) width / (float) options.outWidth;
        // Must be cleared before the second decode, or it would again return only the bounds and
        // no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawID, options);

        Bitmap newbm = Bitmap.createBitmap(width, (int) (height * scale), Config.RGB_565);
        Canvas canvas = new Canvas(newbm);
        // Scaling the canvas rather than the bitmap lets the full-size decode be drawn once at the
        // origin to fill the target.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
        // Only the intermediate decode is recycled; the returned bitmap is a separate copy.
        bitmap.recycle();
        return newbm;
    }

    public static void CircleImage(Context context, ImageView imageview, Bitmap bitmap,
                                   float curner) {
        // Only the ImageView is checked here; the drawable becomes the background, so any src
        // image is drawn above it.
        if (null == imageview) {
            return;
        }
        Drawable roundedDrawable = roundedBitmap(context, bitmap, curner);
        imageview.setBackgroundDrawable(roundedDrawable);
    }

    public static void CircleImage(Context context, ImageView imageview, @DrawableRes int bitmapID,
                                   float curner) {
        // Decodes the full resource synchronously on the calling thread before rounding it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapID);
        CircleImage(context, imageview, bitmap, curner);
    }

    public static void GlideCircleImage(Context ctx, ImageView iv, String img) {
        // Passes 0 for both stroke width and colour.
        GlideCircleImage(ctx, iv, img, 0, 0);
    }

    public static void GlideCircleImage(Context ctx, ImageView iv, String img, int storke,
                                        int color) {
        // Stroke colour and width are set on the transformation before the load starts, and Glide
        // applies the circle crop as it decodes into iv.
        CropCircleTransformation circle = new CropCircleTransformation(ctx);
        circle.setStorkeConfig(color, storke);
        Glide.with(ctx).load(img).bitmapTransform(circle).into(iv);
    }

    /*
     * 此方法保证,低版本用低版API,高版本用高版本的api
     */
    public static void setBackground(View v, Drawable bg) {
        if (null == v) {
            return;
        }
        // View.setBackground exists only from API 16 (JELLY_BEAN); older devices take the
        // setBackgroundDrawable branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(bg);
        } else {
            v.setBackgroundDrawable(bg);
        }
    }

    /**
     * 用Glide加载资源图片并设为背景
     */
    public static void setBackground(final View view, final int resId) {
        // The load is asynchronous: this returns at once, and the view's background changes only
        // when Glide calls onResourceReady.
        if (view == null) {
            return;
        }
        DrawableTypeRequest<Integer> request = Glide.with(view.getContext()).load(resId);
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                setBackground(view, resource);
            }
        });

    }

    public static void setBackgroundIgnoreCache(final View view, final int resId) {
        if (view == null) {
            return;
        }
        // Turning off both memory and disk caching makes every call decode the resource again
        // rather than reuse a cached copy.
        DrawableRequestBuilder<Integer> request =
                Glide.with(view.getContext()).load(resId).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                setBackground(view, resource);
            }
        });

    }

    /**
     * 设置网络图片
     */
    public static void setBackground(final View view, final String urlPath) {
        if (view == null) {
            return;
        }
        // Glide resolves the string as a URL, file path or URI; the final drawable goes through
        // the version-aware setBackground.
        DrawableTypeRequest<String> request = Glide.with(view.getContext()).load(urlPath);
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                setBackground(view, resource);
            }
        });
    }

    /**
     * 把网络图片设置为圆角图片
     */
    public static void setCircleBackground(final View view, final String urlPath) {
        if (view == null) {
            return;
        }
        // asBitmap makes the callback receive a raw Bitmap, which roundedBitmap needs to build its
        // circular drawable at half the larger side.
        BitmapTypeRequest<String> request = Glide.with(view.getContext()).load(urlPath).asBitmap();
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                                        GlideAnimation<? super Bitmap> glideAnimation) {
                setBackground(view, roundedBitmap(view.getContext(), resource));
            }
        });

    }

    //取出assets中的图片
    public static void loadAssertImg(final View img, final String icon) {
        DrawableTypeRequest<String> request =
                Glide.with(img.getContext()).load("file:///android_asset/category/" + icon + ".png");
        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                img.setBackgroundDrawable(resource);
            }
        });
    }

    //取出assets中的图片
    public static void loadAssertImg(Context ctx, final String icon, SimpleTarget<Bitmap> img) {
        // The caller's target receives the decoded Bitmap and decides how to use it.
        BitmapTypeRequest<String> request =
                Glide.with(ctx).load("file:///android_asset/category/" + icon + ".png").asBitmap();
        request.into(img);
    }

    //取出assets中的图片
    public static void loadAssertImg(Context ctx, final String icon, SimpleTarget img,
                                     Transformation<Bitmap> transformation) {
        // The given transformation is applied to the decoded bitmap before the caller's target
        // receives it.
        DrawableRequestBuilder<String> request =
                Glide.with(ctx).load("file:///android_asset/category/" + icon + ".png")
                        .bitmapTransform(transformation);
        request.into(img);
    }

    public static Bitmap loadAssertImg(Context context, String BitName) {
        // Loads synchronously from assets/category/<name>.png, and any open or decode exception is
        // swallowed, so a missing or unreadable asset yields null.
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = assetManager.open("category/" + BitName + ".png");
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {

        } finally {
            // The stream is closed in finally whether or not decoding succeeded, and close errors
            // are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;

    }

    /**
     * 占位图片
     */
    public static void loadThumbnail(final View view, float thumbnailsize, int resID,
                                     boolean useCache) {
        // thumbnail(thumbnailsize) also loads the same resource at that fraction of full size (0.1
        // means 10%). The target is set first with the thumbnail and again with the full image.
        DrawableRequestBuilder<Integer> request =
                Glide.with(view.getContext()).load(resID).thumbnail(thumbnailsize);

        if (!useCache) {
            // Glide's builder methods change this same request, so the result needs no
            // reassignment for the cache settings to take effect.
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackgroundDrawable(resource);
            }
        });
    }

    public static void loadAssertThumbnail(final View view, String imgPath, int width, int height,
                                           boolean useCache) {
        // override fixes the decoded size to width x height pixels regardless of the view's
        // measured size.
        DrawableRequestBuilder<String> request =
                Glide.with(view.getContext()).load("file:///android_asset/category/" + imgPath + ".png")
                        .override(width, height);
        if (!useCache) {
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackgroundDrawable(resource);
            }
        });

    }

    public static void loadThumbnail(final View view, int resID, int width, int height,
                                     boolean useCache) {
        DrawableRequestBuilder<Integer> request =
                Glide.with(view.getContext()).load(resID).override(width, height);
        if (!useCache) {
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        request.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackgroundDrawable(resource);
            }
        });
    }

    /**
     * 进行View截图
     */
    public static Bitmap screenshotView(View view) {
        // Copies the drawing cache so the result survives when the cache is released. If the view
        // has no cache yet, for example before layout, the copy throws and null is returned.
        if (null == view) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
        } catch (Exception e) {
            System.gc();
        }
        // The cache is released on both the success and failure paths.
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static void addWatermark(Context ctx, Bitmap bitmap, Bitmap watermrk, int width,
                                    int height) {
        // Draws onto the given bitmap in place, so it must be mutable; width and height come from
        // the caller, not from the bitmap.
        Canvas canvas = new Canvas(bitmap);
        // 每个像素
        int dip = ViewUtils.DIP2PX(ctx, 1);
        // 获取参考点
        int left = width - 40 * dip - watermrk.getWidth();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The same watermark is stamped three times in one column: 70 dp from the top, centred
        // vertically, and 30 dp above the bottom.
        canvas.drawBitmap(watermrk, left, 70 * dip, paint);
        canvas.drawBitmap(watermrk, left, (height - watermrk.getHeight()) / 2, paint);
        canvas.drawBitmap(watermrk, left, height - watermrk.getHeight() - 30 * dip, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
    }

    public static Bitmap createBookCover(boolean showText, Bitmap bitmap, int width,
                                         int shadowWidth, int textPadding, float textSize, String text) {
        // The card is 1.3 times as tall as it is wide, with only its two right corners rounded by
        // 30 px.
        int curner = 30;
        int height = (int) (width * 1.3f);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path clipPath = new Path();
        RectF rectF = new RectF();

        paint.setColor(Color.WHITE);
        rectF.set(0, 0, width, height);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so the zeros keep the
        // left corners square.
        float[] radii = new float[] {0, 0, curner, curner, curner, curner, 0, 0}; // 四个圆角

        clipPath.addRoundRect(rectF, radii, Path.Direction.CCW);

        Bitmap modifyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifyBitmap);
        canvas.drawPath(clipPath, paint);

        // With SRC_IN, the cover bitmap drawn next shows only where the white rounded shape is
        // already opaque, which clips it to the card.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Matrix matrix = new Matrix();
        float scale = 1;

        // Landscape sources are scaled to the card height and portrait ones to the card width, so
        // the card is always covered on that axis.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            scale = (float) height / (float) bitmap.getHeight();
        } else {
            scale = (float) width / (float) bitmap.getWidth();
        }

        // The translation comes before the scale, so x is in source pixels. A 300x390 card and a
        // 600x400 source give scale 0.975 and x = (307.7 - 600) / 2, which is about -146, cropping
        // both sides equally.
        float x = (width / scale - bitmap.getWidth()) / 2;
        matrix.postTranslate(x, 0);
        matrix.postScale(scale, scale);
        canvas.drawBitmap(bitmap, matrix, paint);

        // Clearing the xfermode lets the shadow strip paint over the left shadowWidth pixels
        // normally.
        paint.setXfermode(null);
        paint.setColor(0x706e6e6e);
        canvas.drawRect(0, 0, shadowWidth, height, paint);

        if (showText) {
            paint.setTextSize(textSize);
            // The text band's top is two text heights above the bottom edge, each height being the
            // font-centre offset plus padding.
            float textHeight = DrawUtils.getFontCenter(paint) + textPadding;
            float top = height - textHeight * 2;
            float shadowCurner = 30;
            // The band spans from shadowWidth to the right edge with only its bottom-right corner
            // rounded. The extra pixel of bitmap height absorbs the loss from the float-to-int
            // cast.
            RectF shadowRect = new RectF(0, 0, width - shadowWidth, height - top);
            Path shadowPath = new Path();
            float[] shadowRadii = new float[] {0, 0, 0, 0, shadowCurner, shadowCurner, 0, 0}; // 四个圆角
            shadowPath.addRoundRect(shadowRect, shadowRadii, Path.Direction.CCW);

            Bitmap shadowBitmap =
                    Bitmap.createBitmap((int) shadowRect.width(), (int) (shadowRect.height() + 1),
                            Config.ARGB_8888);
            Canvas shadowCanvas = new Canvas(shadowBitmap);
            paint.setColor(0xaa6e6e6e);
            shadowCanvas.drawPath(shadowPath, paint);
            // The paint's 0xaa alpha also applies when the band bitmap is drawn, so the band is
            // blended on top of the cover.
            canvas.drawBitmap(shadowBitmap, shadowWidth, top, paint);

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            // Shrinks the font by 3 until the text fits the full card width; the text is centred
            // on the card rather than on the band.
            while (paint.measureText(text) > width) {
                paint.setTextSize(paint.getTextSize() - 3);
            }

            canvas.drawText(text, width / 2, top + textPadding + DrawUtils.getFontCenter(paint) * 2,
                    paint);
        }

        return modifyBitmap;
    }

    public static Bitmap createAddAccountCover(int roundRadious, int lineWidth,
                                               int marginTop, int width, int textPadding, float textSize, String text) {
        // Draws the same card shape as createBookCover in plain grey, with a white plus sign near
        // the top and a label near the bottom.
        int curner = 30;
        int height = (int) (width * 1.3f);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path clipPath = new Path();
        RectF rectF = new RectF();

        paint.setColor(0xffc9c9c9);
        rectF.set(0, 0, width, height);
        float[] radii = new float[] {0, 0, curner, curner, curner, curner, 0, 0}; // 四个圆角

        clipPath.addRoundRect(rectF, radii, Path.Direction.CCW);

        Bitmap modifyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifyBitmap);
        canvas.drawPath(clipPath, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);

        // For width 300, roundRadious 60 and marginTop 40, the horizontal stroke runs from x 120
        // to 180 at y 70, and the vertical stroke runs at x 150 from y 40 to 100.
        int centerX = (width - roundRadious) / 2;
        int stopX = centerX + roundRadious;
        int centerY = roundRadious / 2 + marginTop;
        int centerXX = width / 2;

        canvas.drawLine(centerX, centerY, stopX, centerY, paint);
        canvas.drawLine(centerXX, marginTop, centerXX, marginTop + roundRadious, paint);

        paint.setTextSize(textSize);
        float textHeight = DrawUtils.getFontCenter(paint) + textPadding;
        float top = height - textHeight * 2;

        paint.setTextAlign(Paint.Align.CENTER);
        // The style goes back to FILL so the label is drawn solid rather than as glyph outlines.
        paint.setStyle(Paint.Style.FILL);
        while (paint.measureText(text) > width) {
            paint.setTextSize(paint.getTextSize() - 3);
        }

        canvas.drawText(text, width / 2, top + textPadding + DrawUtils.getFontCenter(paint) * 2,
                paint);

        return modifyBitmap;
    }

    public static Bitmap createAndLineAccountCover(int roundRadious, int lineWidth,
                                                   int width, int height, int textPadding, float textSize, String text) {
        // Draws a dashed grey rectangle border, then a solid blue plus sign and label centred
        // together as one group.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path clipPath = new Path();
        RectF rectF = new RectF();

        paint.setColor(0xffc9c9c9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // The dashes are 12 px on and 12 px off; the effect stays on the paint until it is cleared
        // before the plus-sign lines are drawn.
        paint.setPathEffect(new DashPathEffect(new float[] {12, 12}, 0));
        rectF.set(0, 0, width, height);
        clipPath.addRect(rectF, Path.Direction.CCW);

        Bitmap modifyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifyBitmap);
        canvas.drawPath(clipPath, paint);

        paint.setColor(0xffffffff);
        paint.setTextSize(textSize);
        float textHeight = DrawUtils.getFontCenter(paint) + textPadding;
        float top = height - textHeight * 2;

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff21bcef);
        float textWidth = paint.measureText(text);

        // Centres the group of plus sign, padding and text. With width 400, text 100, radius 40
        // and padding 10, startX is 125, the text starts at 175 and ends at 275, leaving 125 px on
        // each side.
        int startX = (int) (width - textWidth - roundRadious - textPadding) / 2;
        int stopX = startX + roundRadious;
        int textStartX = stopX + textPadding;
        int centerY = height / 2;
        int centerX = startX + roundRadious / 2;

        canvas.drawText(text, textStartX, centerY + DrawUtils.getFontCenter(paint), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setPathEffect(null);
        canvas.drawLine(startX, centerY, stopX, centerY, paint);

        // The vertical stroke is centred on centerY and roundRadious long, crossing the horizontal
        // stroke at its midpoint.
        top = centerY - roundRadious / 2;
        canvas.drawLine(centerX, top, centerX, top + roundRadious, paint);

        return modifyBitmap;
    }

    public static Bitmap createIndicator(int circleRadious, int lineHeight, int rectWidth,
                                         int rectHeight, float textSize, String text) {

        // Stacks a circle at the top, a stem down to lineHeight and a rounded label box beneath
        // it, all centred on the box width. The bitmap height adds circleRadious, lineHeight and
        // rectHeight.
        float centerX = rectWidth * 0.5f;

        Bitmap bitmap = Bitmap.createBitmap(rectWidth, circleRadious + rectHeight +
                lineHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff9e3f);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawLine(centerX, circleRadious, centerX, lineHeight, paint);
        canvas.drawCircle(centerX, circleRadious, circleRadious, paint);

        // Box corners use 1.5 times the circle radius, and the text is centred in the box using
        // the font-centre offset.
        float rectCurner = circleRadious * 1.5f;
        RectF rectF = new RectF(0, lineHeight, rectWidth, lineHeight + rectHeight);
        canvas.drawRoundRect(rectF, rectCurner, rectCurner, paint);

        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        canvas.drawText(text, centerX, lineHeight + rectHeight * 0.5f + DrawUtils.getFontCenter
                (paint), paint);
        return bitmap;
    }

    public static Bitmap createLiCaiIndicator(int circleRadious, int lineHeight, int rectWidth,
                                              int rectHeight, float textSize, String text) {

        // Mirrors createIndicator vertically: the label box is on top and the stem runs down from
        // it to a circle whose bottom touches the stem's end.
        float centerX = rectWidth * 0.5f;

        Bitmap bitmap = Bitmap.createBitmap(rectWidth, circleRadious + rectHeight +
                lineHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff9e3f);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawLine(centerX, rectHeight, centerX, lineHeight + rectHeight, paint);
        canvas.drawCircle(centerX, lineHeight + rectHeight - circleRadious, circleRadious, paint);

        float rectCurner = circleRadious * 1.5f;
        RectF rectF = new RectF(0, 0, rectWidth, rectHeight);
        canvas.drawRoundRect(rectF, rectCurner, rectCurner, paint);

        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        canvas.drawText(text, centerX, rectHeight * 0.5f + DrawUtils.getFontCenter(paint), paint);
        return bitmap;
    }

    public static Bitmap createStarIndicator(int circleRadious, int lineWidth, int rectWidth,
                                             int rectHeight, float textSize, String text) {
        // Lays the marker out horizontally: label box at the left and a stem running right for
        // lineWidth pixels. The circle's centre is one radius back from the right edge, so the
        // circle touches that edge.
        float centerX = rectWidth * 0.5f;
        float centerY = rectHeight * 0.5f;

        Bitmap bitmap = Bitmap.createBitmap(rectWidth + lineWidth, rectHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff9e3f);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawLine(rectWidth, centerY, rectWidth + lineWidth - circleRadious, centerY, paint);
        canvas.drawCircle(rectWidth + lineWidth - circleRadious, centerY, circleRadious, paint);

        float rectCurner = circleRadious * 1.5f;
        RectF rectF = new RectF(0, 0, rectWidth, rectHeight);
        canvas.drawRoundRect(rectF, rectCurner, rectCurner, paint);

        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        canvas.drawText(text, centerX, rectHeight * 0.5f + DrawUtils.getFontCenter(paint), paint);
        return bitmap;
    }

    public static Bitmap createP2PCurrIndicator(int circleRadious, int lineWidth, int rectWidth,
                                                int rectHeight, float textSize, String text) {
        // Mirrors createStarIndicator: the circle sits at the left edge, and the stem and box are
        // shifted right by lineWidth, so the text centre is offset by lineWidth too.
        float centerX = rectWidth * 0.5f;
        float centerY = rectHeight * 0.5f;

        Bitmap bitmap = Bitmap.createBitmap(rectWidth + lineWidth, rectHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff9e3f);
        Canvas canvas = new Canvas(bitmap);

        float rectCurner = circleRadious * 1.5f;
        RectF rectF = new RectF(lineWidth, 0, rectWidth + lineWidth, rectHeight);

        canvas.drawLine(circleRadious, centerY, lineWidth, centerY, paint);
        canvas.drawCircle(circleRadious, centerY, circleRadious, paint);
        canvas.drawRoundRect(rectF, rectCurner, rectCurner, paint);

        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        canvas.drawText(text, centerX + lineWidth, rectHeight * 0.5f + DrawUtils.getFontCenter(paint), paint);
        return bitmap;
    }
}
