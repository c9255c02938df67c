/*
 * Overlays an optional badge bitmap on the lower-left corner of the image, drawn after the image
 * only while showBadge is true. The badge comes from the badge_icon attribute or setBadgeBitmap,
 * and its margins come from attributes or setBadgeMargin. Only the two-argument constructor reads
 * attributes and creates the Paint. The other constructors leave mPaint null, and
 * Canvas.drawBitmap accepts that.
 */
package com.zennolio.library.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zennolio.library.R;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

/**
 * 徽标View
 */
public class BadgeImageView extends WebpImageView {


    private boolean showBadge;
    private Bitmap mBadgeBitmap;
    /**
     * Stored by setBadgeGravity, but onDraw never reads it, so the badge position stays fixed.
     */
    private Gravity mGravity;
    /**
     * The margin is in pixels and stays 0 unless set.
     */
    private int mBadgeMarginHorizontal;
    private int mBadgeMarginVertical;
    private Paint mPaint;

    public BadgeImageView(Context context) {
        super(context);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.BadgeImageView);
        // A value of -1 marks the attribute as absent, and then no badge is loaded.
        int badgeID = typed.getResourceId(R.styleable.BadgeImageView_badge_icon, -1);
        if (badgeID != -1) {
            setBadgeBitmap(badgeID);
        }

        // The -1 default marks the attribute as absent, so the margin keeps 0. A margin that is
        // actually -1 px is treated the same way.
        int horizontal = typed.getDimensionPixelOffset(R.styleable.BadgeImageView_horizontalMargin, -1);
        if (horizontal != -1) {
            mBadgeMarginHorizontal = horizontal;
        }

        int vertical = typed.getDimensionPixelOffset(R.styleable.BadgeImageView_verticalMargin, -1);
        if (vertical != -1) {
            mBadgeMarginVertical = vertical;
        }
        typed.recycle();

        // Only this constructor creates the Paint, so badges drawn from other constructors use a
        // null Paint.
        mPaint = new Paint();

    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置显示徽标
     */
    public void setShowBadge(boolean show) {
        this.showBadge = show;
        invalidate();
    }

    /**
     * 设置位置边距
     *
     * @param vertical
     * @param horizontal
     */
    public void setBadgeMargin(int vertical, int horizontal) {
        // This does not invalidate, so the new margins apply on the next draw.
        mBadgeMarginVertical = vertical;
        mBadgeMarginHorizontal = horizontal;
    }

    /**
     * 设置显示位置 {@link android.view.Gravity#RIGHT},
     * {@link android.view.Gravity#BOTTOM}
     *
     * @param gravity
     */
    public void setBadgeGravity(Gravity gravity) {
        mGravity = gravity;
    }

    /**
     * 设置显示徽标
     *
     * @param drawID
     */
    public void setBadgeBitmap(@DrawableRes int drawID) {
        setBadgeBitmap(BitmapFactory.decodeResource(getResources(), drawID));
    }

    /**
     * 设置显示图像
     *
     * @param drawID
     */
    @Override
    public void setImageResource(int drawID) {
        // This only delegates to the parent, so behavior is unchanged.
        super.setImageResource(drawID);
    }

    /**
     * 设置显示徽标
     *
     * @param bitmap
     */
    public void setBadgeBitmap(Bitmap bitmap) {
        // The bitmap is resized through DrawableUtils.zoomBitmap to a square whose side is
        // ViewUtils.DIP2PX(context, 18). This does not invalidate, so a visible badge updates only
        // on the next redraw.
        int badgeSize = ViewUtils.DIP2PX(getContext(), 18);
        mBadgeBitmap = DrawableUtils.zoomBitmap(bitmap, badgeSize, badgeSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both checks are needed: the flag can be on before any bitmap has been set.
        if (showBadge && mBadgeBitmap != null) {
            // 徽标固定显示在左下角
            int left = getPaddingLeft() + mBadgeMarginHorizontal;
            // For example, with a view height of 100, a badge of 36, a vertical margin of 4 and
            // bottom padding of 8, top is 52. The badge bottom then ends at 88, 12 above the
            // view's bottom.
            int top = getMeasuredHeight() - mBadgeBitmap.getHeight() - mBadgeMarginVertical - getPaddingBottom();
            canvas.drawBitmap(mBadgeBitmap, left, top, mPaint);

        }

    }
}
