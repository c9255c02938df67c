/*
 * Wraps common Glide loads: plain loads into an ImageView, a circle-cropped load, a load that
 * skips all caching, and loads delivered to a SimpleTarget that sets a view's background or image.
 * Each call starts from Glide.with(context), so the request is tied to that context's lifecycle.
 */
package com.zennolio.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennolio.library.view.Glide.CropCircleTransformation;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：Glide 加载图片的常用写法
 */
public class GlideUtils {

    //圆形头像
    public static void loadCircleImage(Context context, BitmapTypeRequest<String> request, ImageView imageView) {
        // The caller supplies an already built request; context is only used to create the
        // CropCircleTransformation.
        request.transform(new CropCircleTransformation(context)).into(imageView);
    }

    //加载本地或网络图片到 ImageView
    public static void loadImageDrawable(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    //加载网络大图，listener 收到成功/失败的回调（用于隐藏进度）
    @SuppressWarnings("unchecked")
    public static void loadNetImage(Context context, String url, RequestListener listener, ImageView imageView) {
        // listener is a raw RequestListener, which is why unchecked warnings are suppressed.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    /**
     * 图片验证码：每次都重新请求，不使用内存和磁盘缓存
     */
    public static void requestImageYZM(Context context, ImageView imageView, String url) {
        // Skipping both the memory and the disk cache means the same URL is fetched again on every
        // call, so each call shows the image the server returns at that moment.
        Glide.with(context).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 把网络图片设为 View 的背景
     */
    public static void setNetBackground(Context context, String url, final ImageView view) {
        // A SimpleTarget without a size asks Glide for the original dimensions, and the loaded
        // drawable is then handed to DrawableUtils.setBackground.
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                DrawableUtils.setBackground(view, resource);
            }
        });
    }

    /**
     * 加载图片（网络地址或本地文件路径），尺寸限制在 View 的大小（未测量时为屏幕宽度）以内，
     * ImageView 显示为图片，其它 View 设为背景
     *
     * @param ignoreCache 为 true 时不使用缓存（同一路径的文件会被覆盖，如自定义背景图）
     */
    public static void setLimitDrawable(final View view, String path, boolean ignoreCache) {
        Context context = view.getContext();
        // Before layout the view reports 0, so the screen size caps the decode instead; for
        // example, an unmeasured view on a 1080 px wide screen limits the width to 1080.
        int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        // RESULT caches the resized bitmap on disk; with ignoreCache both caches are skipped, so a
        // new file written to the same path is read again.
        Glide.with(context).load(path).asBitmap()
                .skipMemoryCache(ignoreCache)
                .diskCacheStrategy(ignoreCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(resource);
                        } else {
                            DrawableUtils.setBackground(view, new BitmapDrawable(view.getResources(), resource));
                        }
                    }
                });
    }
}
