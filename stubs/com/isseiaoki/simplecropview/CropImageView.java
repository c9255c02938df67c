package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for SimpleCropView's CropImageView (the library is not served by any registry):
 * shows a bitmap fitted in the view with a crop frame over it. Dragging inside the frame
 * moves it, dragging a corner resizes it (keeping the custom ratio in RATIO_CUSTOM mode),
 * and getCroppedBitmap cuts the framed part out of the bitmap at the bitmap's own size.
 */
public class CropImageView extends ImageView {

    /**
     * Only these two modes exist in this stub, while the library's CropMode also offers others,
     * such as fixed ratios and a square.
     */
    public enum CropMode {
        FREE, RATIO_CUSTOM
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private CropMode mCropMode = CropMode.FREE;
    private int mRatioX = 1;
    private int mRatioY = 1;
    /** The shown image and the crop frame, in view coordinates. */
    private final RectF mImageRect = new RectF();
    private final RectF mFrameRect = new RectF();
    private boolean mFrameReady;
    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleSize;
    private final float mMinFrameSize;
    private int mTouchArea = NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        mHandleSize = 24 * density;
        mMinFrameSize = 50 * density;
        mOverlayPaint.setColor(0xAA000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        mFrameReady = false;
        invalidate();
    }

    /**
     * In this stub the ratio takes effect only once setCropMode(RATIO_CUSTOM) has been called,
     * whereas the library's setCustomRatio also switches the view to its custom-ratio mode.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        mRatioX = ratioX;
        mRatioY = ratioY;
        mFrameReady = false;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mFrameReady = false;
        invalidate();
    }

    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Width / height of the frame, or 0 when the frame is free. */
    private float ratio() {
        return mCropMode == CropMode.RATIO_CUSTOM ? mRatioX / (float) mRatioY : 0;
    }

    /** The largest rectangle of the frame's ratio, centred in the given bounds. */
    private RectF fitFrame(RectF bounds) {
        float ratio = ratio();
        float w = bounds.width(), h = bounds.height();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = bounds.centerX() - w / 2, top = bounds.centerY() - h / 2;
        return new RectF(left, top, left + w, top + h);
    }

    private boolean ensureFrame() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (!mFrameReady) {
            RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            getImageMatrix().mapRect(image);
            image.offset(getPaddingLeft(), getPaddingTop());
            mImageRect.set(image);
            mFrameRect.set(fitFrame(mImageRect));
            mFrameReady = true;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mFrameReady = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ensureFrame()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(mImageRect, Path.Direction.CW);
        outside.addRect(mFrameRect, Path.Direction.CW);
        canvas.drawPath(outside, mOverlayPaint);
        canvas.drawRect(mFrameRect, mFramePaint);
        float r = mHandleSize / 4;
        mFramePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mFrameRect.left, mFrameRect.top, r, mFramePaint);
        canvas.drawCircle(mFrameRect.right, mFrameRect.top, r, mFramePaint);
        canvas.drawCircle(mFrameRect.left, mFrameRect.bottom, r, mFramePaint);
        canvas.drawCircle(mFrameRect.right, mFrameRect.bottom, r, mFramePaint);
        mFramePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= mHandleSize && Math.abs(y - py) <= mHandleSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ensureFrame()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (near(x, y, mFrameRect.left, mFrameRect.top)) mTouchArea = LEFT_TOP;
                else if (near(x, y, mFrameRect.right, mFrameRect.top)) mTouchArea = RIGHT_TOP;
                else if (near(x, y, mFrameRect.left, mFrameRect.bottom)) mTouchArea = LEFT_BOTTOM;
                else if (near(x, y, mFrameRect.right, mFrameRect.bottom)) mTouchArea = RIGHT_BOTTOM;
                else if (mFrameRect.contains(x, y)) mTouchArea = MOVE;
                else mTouchArea = NONE;
                mLastX = x;
                mLastY = y;
                if (mTouchArea != NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mTouchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouchArea == MOVE) {
                    moveFrame(x - mLastX, y - mLastY);
                } else if (mTouchArea != NONE) {
                    resizeFrame(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchArea = NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(mImageRect.right - mFrameRect.right, dx));
        dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(mImageRect.bottom - mFrameRect.bottom, dy));
        mFrameRect.offset(dx, dy);
    }

    /** Moves the touched corner to (x, y); the opposite corner stays where it is. */
    private void resizeFrame(float x, float y) {
        boolean left = mTouchArea == LEFT_TOP || mTouchArea == LEFT_BOTTOM;
        boolean top = mTouchArea == LEFT_TOP || mTouchArea == RIGHT_TOP;
        float anchorX = left ? mFrameRect.right : mFrameRect.left;
        float anchorY = top ? mFrameRect.bottom : mFrameRect.top;
        float maxW = left ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float maxH = top ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        float w = Math.min(maxW, Math.max(Math.min(mMinFrameSize, maxW), Math.abs(anchorX - x)));
        float h = Math.min(maxH, Math.max(Math.min(mMinFrameSize, maxH), Math.abs(anchorY - y)));
        float ratio = ratio();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        mFrameRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }

    /**
     * The part of the bitmap inside the crop frame, or null when no bitmap is set. Before the
     * view has been laid out, the frame is the largest centred one of the ratio.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return null;
        }
        RectF crop;
        if (ensureFrame()) {
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            crop = new RectF(mFrameRect);
            crop.offset(-getPaddingLeft(), -getPaddingTop());
            inverse.mapRect(crop);
        } else {
            crop = fitFrame(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        }
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        if (right - left <= 0 || bottom - top <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
