package com.zennolio.library.view.view.NineGridLayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格的适配器：负责把数据显示到格子的 ImageView 上，以及处理格子的点击
 */
public abstract class NineGridImageViewAdapter<T> {

    /**
     * 把第 i 个数据显示到 imageView 上（一般用 Glide 加载）
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * 点击了第 index 张图片
     */
    protected void onItemImageClick(Context context, int index, List<T> list) {
    }

    /**
     * 创建格子的 ImageView
     */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
