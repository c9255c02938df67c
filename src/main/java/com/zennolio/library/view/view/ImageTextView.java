/*
 * A TextView whose compound drawables are all drawn at one fixed size, mImageWidth by
 * mImageHeight, rather than at their intrinsic size. Every image setter funnels into the
 * overridden setCompoundDrawablesWithIntrinsicBounds, which gives each non-null drawable those
 * bounds and installs them. Calls that arrive before the size attributes are read are stashed in
 * the drawable fields and replayed by initImageAttrs once isInit is set.
 */
package com.zennolio.library.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zennolio.library.R;
import com.zennolio.library.utils.DrawableUtils;

public class ImageTextView extends TextView {

    /**
     * False while the superclass constructor runs, since Java field defaults apply until then;
     * while false, drawables are only stashed.
     */
    boolean isInit;

    /**
     * Hold drawables passed before initialisation; cleared once replayed.
     */
    private Drawable mDrawableLeft,mDrawableTop,mDrawableRight,mDrawableBottom;

    /**
     * Target size for every compound drawable; while either is 0, the override installs nothing.
     */
    int mImageWidth;
    int mImageHeight;

    public ImageTextView(Context context) {
        super(context);
        // This constructor sets isInit without reading a size, so images set through it are not
        // installed until setDrawableWidthHeight or a sized setter supplies one.
        isInit =true;
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initImageAttrs(context, attrs);
    }

    private void initImageAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        mImageHeight = array.getDimensionPixelOffset(R.styleable.ImageTextView_imageHeight, 0);
        mImageWidth = array.getDimensionPixelOffset(R.styleable.ImageTextView_imageWidth, 0);
        array.recycle();
        isInit =true;
        // Replays whatever was stashed; with nothing stashed, all four are null and the call
        // installs nothing.
        setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
        mDrawableLeft = null;
        mDrawableTop=null;
        mDrawableRight=null;
        mDrawableBottom=null;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if(!isInit) {
            mDrawableLeft = left;
            mDrawableTop = top;
            mDrawableRight = right;
            mDrawableBottom = bottom;
        }
        // The non-short-circuit | calls setDrawableBound on every drawable, so each non-null one
        // gets bounds; with || only the first would. Passing four nulls installs nothing, so
        // existing drawables remain; removeCompundDrawables is what clears them.
        if(isInit && mImageWidth != 0 && mImageHeight != 0 && (setDrawableBound(left) | setDrawableBound(right) | setDrawableBound(top) | setDrawableBound(bottom))) {
            // setCompoundDrawables replaces all four slots, so each single-side setter below also
            // clears the other three sides.
            setCompoundDrawables(left,top,right,bottom);
            requestLayout();
        }
    }

    public void removeCompundDrawables(){
        setCompoundDrawables(null,null,null,null);
        requestLayout();
    }

    /**
     * Sizes a non-null drawable to the target bounds and reports whether one was given.
     */
    boolean setDrawableBound(Drawable image) {
        boolean hasImage = false;
        if (image != null) {
            image.setBounds(0, 0, mImageWidth, mImageHeight);
            hasImage = true;
        }
        return hasImage;
    }

    public void setLeftImage(Bitmap image) {
        // Rounding is done by DrawableUtils.roundedBitmap before the drawable is sized.
        Drawable drawable  = DrawableUtils.roundedBitmap(getContext(), image);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftDrawable(Drawable draw) {
        setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
    }

    public void setLeftImageNoRound(Bitmap image) {
        Drawable drawable = new BitmapDrawable(image);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftImageNoRound(int id) {
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
    }
    /**
     * Same as setLeftImageNoRound(int): the resource drawable is not passed through roundedBitmap.
     */
    public void setLeftImage(int id) {
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
    }
    public void setTopImage(Bitmap image) {
        Drawable drawable = DrawableUtils.roundedBitmap(getContext(), image);
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
    public void setTopImageNoRound(Bitmap image) {
        setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(image), null, null);
    }

    public void setTopImage(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setTopImageNoRounde(Bitmap image) {
        Drawable drawable = new BitmapDrawable(image);
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setTopImageNoRounde(Drawable image) {
        setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
    }

    public void setRightImage(int id) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(id), null);
    }

    public void setRightImage(Bitmap image) {
        Drawable drawable = DrawableUtils.roundedBitmap(getContext(), image);
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightImageNoRounde(Bitmap image) {
        Drawable drawable = new BitmapDrawable(image);
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setBottomImage(Bitmap image) {
        Drawable drawable = DrawableUtils.roundedBitmap(getContext(), image);
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    public void setLeftImage(Bitmap image, int width, int height) {
        // The size is stored before delegating, so the new bounds apply to this image and to every
        // later one.
        mImageWidth = width;
        mImageHeight = height;
        setLeftImage(image);
    }

    public void setTopImage(Bitmap image, int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        setTopImage(image);
    }

    public void setRightImage(Bitmap image, int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        setRightImage(image);
    }

    public void setBottomImage(Bitmap image, int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        setBottomImage(image);
    }

    public void setDrawableWidthHeight(int childWidth,int childHeight){
        // Only stores the size; drawables already installed keep their bounds until the next set
        // call.
        mImageWidth = childWidth;
        mImageHeight = childHeight;
    }
}
