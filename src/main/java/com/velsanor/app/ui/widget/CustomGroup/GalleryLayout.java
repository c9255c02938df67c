/*
 * Shows a full-screen black overlay, hidden at first, that pages through a set of image URLs and
 * keeps a "current/total" counter in step with the pager. setGalleryImgs must run before show or
 * showAnim, since both do nothing while no images are set. A tap on the backdrop or on a photo
 * hides the overlay. The save button asks for storage permission and then saves the current page's
 * URL to a new data URI. The inner adapter reuses page holders: each holder finds its way back
 * through the tag on its root view.
 */
package com.velsanor.app.ui.widget.CustomGroup;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.helper.FileHelper;
import com.velsanor.app.helper.PermissionHelper;
import com.velsanor.app.util.Util;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.URLUtils;
import com.zennolio.library.view.view.progressBar.CircularProgress;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryLayout extends FrameLayout implements View.OnClickListener {

    ViewPager pager;
    TextView info;
    TextView save;
    CircularProgress progress;
    /**
     * Set by setGalleryImgs and indexed by the pager position when saving, so it must stay the
     * same array the adapter was built from.
     */
    private String[] mImages;

    public GalleryLayout(Context context) {
        this(context, null);
    }

    public GalleryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The overlay registers itself as its own click listener, so a click on the backdrop reaches
     * onClick with view == this, while clicks on the save button arrive with the button.
     */
    public GalleryLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.news_detail_images_preview, this);
        setBackgroundColor(0xff000000);
        setVisibility(GONE);
        info = findViewById(R.id.image_info);
        save = findViewById(R.id.save_image);
        progress = (CircularProgress) findViewById(R.id.circle_porgress);
        save.setOnClickListener(this);
        setOnClickListener(this);
        pager = findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The counter is 1-based, so position 0 of 5 images reads "1/5". It reads the adapter's count,
     * so it may only run once setGalleryImgs has installed an adapter.
     */
    void updateInfo(int position) {
        if (info != null) {
            info.setText((position + 1) + "/" + pager.getAdapter().getCount());
        }
    }

    /**
     * A null or empty array replaces mImages but keeps the old adapter. existImgs then turns
     * false, so show and showAnim stay hidden.
     */
    public void setGalleryImgs(String[] urls) {
        mImages = urls;
        if (existImgs()) {
            pager.setAdapter(new ImageAdapter(this, urls));
            updateInfo(0);
        }
    }

    public void show() {
        show(0);
    }

    /**
     * Jumps straight to the page without animation; showAnim scrolls to it smoothly.
     */
    public void show(int currIndex) {
        if (existImgs()) {
            setVisibility(VISIBLE);
            pager.setCurrentItem(currIndex, false);
        }
    }

    public void showAnim(int currIndex) {
        if (existImgs()) {
            setVisibility(VISIBLE);
            pager.setCurrentItem(currIndex, true);
        }
    }

    public boolean existImgs() {
        return mImages != null && mImages.length > 0;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {

        if (view == this) {
            hide();
            return;
        }

        // The host context is cast to Activity, so the overlay must live inside an Activity. The
        // save runs only when the helper returns true.
        if (PermissionHelper.requestSaveFilePermissions(
                (Activity) getContext())) {
            String imgUrl = mImages[pager.getCurrentItem()];
            // The file name is the current time in milliseconds followed by the image suffix taken
            // from the URL.
            Uri saveToPath = FileHelper.
                    createDataUri(getContext(),
                            System.currentTimeMillis() +
                                    URLUtils.getImageSuffix(imgUrl));

            Util.saveImage(getContext(), imgUrl, saveToPath);
        }
    }

    /**
     * Holders removed by destroyItem wait in cache, and instantiateItem takes from it first, so
     * only a few page views are ever inflated.
     */
    static class ImageAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {

        private final LayoutInflater mFactory;
        GalleryLayout instance;
        ArrayList<ImageHolder> cache = new ArrayList<>(3);
        private String[] mImages;

        public ImageAdapter(GalleryLayout instance, String[] urls) {
            this.instance = instance;
            mImages = urls;
            mFactory = LayoutInflater.from(instance.getContext());
        }

        @Override
        public int getCount() {
            return mImages == null ? 0 : mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The returned root view is the page key, and isViewFromObject matches it by identity. A
         * reused holder is reloaded with the new URL, and the tap listener is set again each time.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ImageHolder img;
            if (cache.size() > 0) {
                img = cache.remove(0);
            } else {
                img = new ImageHolder(mFactory.inflate(R.layout.image_preview_item, null));
            }
            container.addView(img.mView);
            img.loadImage(mImages[position]);
            img.vImage.setOnPhotoTapListener(this);
            return img.mView;
        }

        /**
         * The holder comes back through the tag set in the ImageHolder constructor, so only views
         * built by ImageHolder go back to the cache.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            Object tag = view.getTag();
            if (tag != null && tag instanceof ImageHolder) {
                cache.add((ImageHolder) tag);
            }
        }

        @Override
        public void onPhotoTap(View view, float x, float y) {
            instance.hide();
        }
    }

    /**
     * The root view's tag points back to this holder, which lets destroyItem recycle it from the
     * bare view.
     */
    static class ImageHolder implements RequestListener {
        final View progress;
        private final View mView;
        private final PhotoView vImage;


        ImageHolder(View view) {
            view.setTag(this);
            mView = view;
            vImage = view.findViewById(R.id.image);
            progress = view.findViewById(R.id.image_progress);
        }

        /**
         * The spinner shows on every load, including reuse. Only onResourceReady hides it, so it
         * stays visible after a failed load.
         */
        void loadImage(String url) {
            progress.setVisibility(View.VISIBLE);
            GlideUtils.loadNetImage(mView.getContext(), url, this, vImage);
        }

        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        /**
         * Returning false lets Glide still put the resource into the target as usual.
         */
        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            progress.setVisibility(View.GONE);
            return false;
        }
    }
}
