/*
 * Extends EditText with optional left and right title strings drawn beside the text, and with
 * compound drawables set to configured sizes. The constructors read the title attributes first,
 * then the image sizes. Drawables passed to setCompoundDrawablesWithIntrinsicBounds before isInit
 * becomes true are only stored, then applied again at the end of initImageAttrs with the sizes
 * just read. onDraw works in two passes: a pass that finds an unmeasured title measures it, widens
 * the padding so the text clears it, and invalidates; later passes draw the titles into that
 * padding. setleftTitle discards the left measurement, so the next draw measures again.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zennolio.library.R;
import com.zennolio.library.utils.DrawableUtils;

public class EditTextExtension extends EditText {

    private String mLeftTitle;
    //左边标题与被编辑框的间距
    private int mLeftTitlePadding;
    private int mLeftTextSize;
    private String mRightTitle;
    private int mRightTextColor;
    private int mRightTitlePadding;
    private int mRightTextSize;
    private int mLeftTextColor;

    /**
     * Fixed pixel width reserved for the left title; above 1 it is added to the padding in place
     * of the measured title width, and above 0 the title is drawn at originalPaddingLeft instead
     * of right-aligned to the text.
     */
    int mLeftWidth;

    /**
     * Baseline y of the left title, computed once when the title is measured, from the measured
     * height at that moment.
     */
    private float mLeftTitleDrawY;

    private float mRightTitleDrawY;

    /**
     * Shared size used for any side whose own width or height is 0; see initImageAttrs.
     */
    int mImageHeight;
    int mImageWidth;
    int mLeftImageHeight;
    int mLeftImageWidth;
    int mTopImageHeight;
    int mTopImageWidth;
    int mRightImageHeight;
    int mRightImageWidth;
    int mBottomImageHeight;
    int mBottomImageWidth;

    /**
     * Null until the left title is measured; non-null means its width is already in the left
     * padding, unless mLeftWidth is above 1.
     */
    private Rect mLeftRect;

    private Rect mRightRect;

    /**
     * Left padding before any title space was added, recorded once on the first measuring pass;
     * the fixed-width left title is drawn from here.
     */
    private int originalPaddingLeft;
    /**
     * Keeps the title paddings and mLeftWidth from being added more than once, since measuring
     * runs again after setleftTitle.
     */
    private boolean mTitlePaddingApplied;
    /**
     * False while the superclass constructor runs; until it is set,
     * setCompoundDrawablesWithIntrinsicBounds only stores its arguments.
     */
    boolean isInit;


    /**
     * Reads only the image attributes, and with null attrs every size is 0. No titles are set, and
     * focusability keeps the EditText default because initAttrs is not called.
     */
    public EditTextExtension(Context context) {
        super(context);
        initImageAttrs(context, null);
    }

    public EditTextExtension(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * Title attributes are read before image attributes; initImageAttrs must run last because it
     * sets isInit and applies the stored drawables.
     */
    public EditTextExtension(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context,attrs);
        initImageAttrs(context,attrs);

    }

    private void initImageAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        mImageHeight = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_imageHeight, 0);
        mImageWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_imageWidth, 0);
        mLeftImageHeight = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_leftImageHeight, 0);
        mLeftImageWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_leftImageWidth, 0);
        mTopImageHeight = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_topImageHeight, 0);
        mTopImageWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_topImageWidth, 0);
        mRightImageHeight = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_rightImageHeight, 0);
        mRightImageWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_rightImageWidth, 0);
        mBottomImageHeight = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_bottomImageHeight, 0);
        mBottomImageWidth = typedArray.getDimensionPixelOffset(R.styleable.ImageTextView_bottomImageWidth, 0);
        typedArray.recycle();
        // A side falls back to the shared size when either of its own dimensions is 0. For
        // example, leftImageWidth 20 with no leftImageHeight, and imageWidth and imageHeight of
        // 32, gives a 32 by 32 left image.
        if (mLeftImageHeight == 0 || mLeftImageWidth == 0) {
            mLeftImageWidth = mImageWidth;
            mLeftImageHeight = mImageHeight;
        }
        if (mTopImageHeight == 0 || mTopImageWidth == 0) {
            mTopImageHeight = mImageHeight;
            mTopImageWidth = mImageWidth;
        }
        if (mRightImageHeight == 0 || mRightImageWidth == 0) {
            mRightImageHeight = mImageHeight;
            mRightImageWidth = mImageWidth;
        }
        if (mBottomImageHeight == 0 || mBottomImageWidth == 0) {
            mBottomImageHeight = mImageHeight;
            mBottomImageWidth = mImageWidth;
        }

        // 父类构造时设置的图片先暂存，读取尺寸后再重新设置
        isInit = true;
        setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
        // Once isInit is true, later calls never write these fields again, so clearing them only
        // drops the references.
        mDrawableLeft = null;
        mDrawableTop = null;
        mDrawableRight = null;
        mDrawableBottom = null;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextExtension);
        mLeftTitle = typedArray.getString(R.styleable.EditTextExtension_leftTitle);
        mLeftTitlePadding = typedArray.getDimensionPixelOffset(R.styleable.EditTextExtension_leftTitlePadding, 0);
        mLeftTextColor = typedArray.getColor(R.styleable.EditTextExtension_leftTitleColor, 0);
        mLeftTextSize = typedArray.getDimensionPixelSize(R.styleable.EditTextExtension_leftTitleSize, 0);
        mLeftWidth = typedArray.getDimensionPixelOffset(R.styleable.EditTextExtension_leftWidth, 0);

        mRightTitle = typedArray.getString(R.styleable.EditTextExtension_rightTitle);
        mRightTitlePadding = typedArray.getDimensionPixelOffset(R.styleable.EditTextExtension_rightTitlePadding, 0);
        mRightTextColor = typedArray.getColor(R.styleable.EditTextExtension_rightTitleColor, 0);
        mRightTextSize = typedArray.getDimensionPixelSize(R.styleable.EditTextExtension_rightTitleSize, 0);
        boolean usingEditStyle = typedArray.getBoolean(R.styleable.EditTextExtension_usingEditStyle, false);
        // Unless usingEditStyle is set to true, the view is not focusable, so by default it does
        // not take keyboard focus.
        setFocusable(usingEditStyle);
        typedArray.recycle();
    }

    //此方法是用左右显示的内容。
    @Override
    protected void onDraw(Canvas canvas) {
        getCompoundDrawablePadding();

        super.onDraw(canvas);

        int leftTextLength = mLeftTitle == null ? 0 : mLeftTitle.length();
        int rightTextLength = mRightTitle == null ? 0 : mRightTitle.length();
        if (leftTextLength > 0 || rightTextLength > 0) {
            // This is the view's own text paint, so its text size is saved here and restored after
            // the titles; the edited text keeps its size.
            Paint paint = getPaint();
            float oldTextSize = paint.getTextSize();
            //第一次使用
            if (mLeftRect == null && leftTextLength > 0 || mRightRect == null && rightTextLength > 0) {
                // These flags are captured before the rects are created, so only a title measured
                // in this pass adds its width to the padding below.
                boolean leftMeasured = mLeftRect == null && leftTextLength > 0;
                boolean rightMeasured = mRightRect == null && rightTextLength > 0;
                //左边所占用的宽度
                if (mLeftRect == null && leftTextLength > 0) {
                    mLeftRect = new Rect();
                    paint.setTextSize(mLeftTextSize);
                    getPaint().getTextBounds(mLeftTitle, 0, leftTextLength, mLeftRect);

                    // 首尾的全角空格不计入测量宽度，按平均字宽补上
                    int emptyCount = emptyCount(mLeftTitle);
                    // Example: a four-character title with one leading and one trailing full-width
                    // space and a measured width of 60 gets 60 / 2 * 2 = 60 added, so the rect
                    // becomes 120 wide.
                    mLeftRect.right = mLeftRect.left + mLeftRect.width() + mLeftRect.width() / (mLeftTitle.length() - emptyCount) * emptyCount;

                    // Centres the text bounds vertically and turns that into a baseline. With a
                    // height of 100 and bounds from top -30 to bottom 6 (height 36), the result is
                    // 32 + 36 - 6 = 62, so the ink spans 32 to 68.
                    mLeftTitleDrawY = (getMeasuredHeight() - mLeftRect.height()) / 2.0F + mLeftRect.height() - mLeftRect.bottom;
                }

                if (mRightRect == null && rightTextLength > 0) {
                    mRightRect = new Rect();
                    paint.setTextSize(mRightTextSize);
                    paint.setColor(mRightTextColor);
                    getPaint().getTextBounds(mRightTitle, 0, rightTextLength, mRightRect);
                    mRightTitleDrawY = (getMeasuredHeight() - mRightRect.height()) / 2.0F + mRightRect.height() - mRightRect.bottom;

                }


                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                if (!mTitlePaddingApplied) {
                    originalPaddingLeft = paddingLeft;
                    paddingLeft += mLeftTitlePadding;
                    paddingRight += mRightTitlePadding;
                    if (mLeftWidth > 1) {
                        paddingLeft += mLeftWidth;
                    }
                    mTitlePaddingApplied = true;
                }
                // With a fixed mLeftWidth, the measured width is not added, because mLeftWidth
                // already reserved the space.
                if (leftMeasured && mLeftWidth <= 1) {
                    paddingLeft += mLeftRect.width();
                }
                if (rightMeasured) {
                    paddingRight += mRightRect.width();
                }

                setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
                setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
                paint.setTextSize(oldTextSize);
                // No title is drawn in this pass; the new padding moves the edited text, and
                // invalidate schedules the pass that draws the titles.
                invalidate();
            } else {
                if (leftTextLength > 0) {
                    paint.setColor(mLeftTextColor);
                    paint.setTextSize(mLeftTextSize);

                    if (mLeftWidth > 0) {
                        canvas.drawText(mLeftTitle, originalPaddingLeft, mLeftTitleDrawY, paint);

                    } else {
                        // Right-aligns the title against the start of the text. An original
                        // padding of 10, leftTitlePadding of 8 and title width of 40 give a
                        // padding of 58 and x = 58 - 8 - 40 = 10.
                        int leftTitleDrawX = getPaddingLeft() - mLeftTitlePadding - mLeftRect.width();
                        canvas.drawText(mLeftTitle, leftTitleDrawX, mLeftTitleDrawY, paint);
                    }

                }

                if (rightTextLength > 0) {
                    paint.setColor(mRightTextColor);
                    paint.setTextSize(mRightTextSize);
                    // The title starts just past the text area. With a width of 300 and a right
                    // padding of 70 (20 original, 10 title padding, 40 title), rightTitlePadding
                    // 10 gives x = 240, so the title ends at 280.
                    canvas.drawText(mRightTitle, getMeasuredWidth() - getPaddingRight() + mRightTitlePadding, mRightTitleDrawY, paint);
                }
                paint.setTextSize(oldTextSize);
            }
        }
    }

    /**
     * Sum of the leading and trailing full-width space runs; 0 for a null or empty string.
     */
    int emptyCount(String content) {
        if (TextUtils.isEmpty(content))
            return 0;
        char[] chars = content.toCharArray();
        int lastEmptyCount = getLastEmpty(chars);
        int firstEmptyCount = getFirstEmpty(chars);

        return lastEmptyCount + firstEmptyCount;
    }

    /**
     * 得到最后多少个空格
     */
    int getLastEmpty(char[] chars) {
        int result = 0;
        for (int i = chars.length - 1; i >= 0; i--) {
            if ('　' == chars[i]) {
                result++;
            } else {
                break;
            }
        }

        return result;
    }

    /**
     * 得到开始多少个空格
     */
    int getFirstEmpty(char[] chars) {
        int result = 0;
        for (int i = 0, len = chars.length; i < len; i++) {
            if ('　' == chars[i]) {
                result++;
            } else {
                break;
            }
        }
        return result;
    }


    /**
     * Drawables received before isInit is set; held only until initImageAttrs applies them again.
     */
    private Drawable mDrawableLeft;
    private Drawable mDrawableRight;
    private Drawable mDrawableTop;
    private Drawable mDrawableBottom;

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {

        if (!isInit) {
            mDrawableLeft = left;
            mDrawableTop = top;
            mDrawableRight = right;
            mDrawableBottom = bottom;
        }


        // The non-short-circuit | gives every non-null drawable its configured bounds, not its
        // intrinsic size. The drawables are applied only when at least one is non-null, so passing
        // all nulls leaves the current ones in place.
        if (isInit && (setDrawableBound(left, mLeftImageWidth, mLeftImageHeight)
                | setDrawableBound(right, mRightImageWidth, mRightImageHeight)
                | setDrawableBound(top, mTopImageWidth, mTopImageHeight)
                | setDrawableBound(bottom, mBottomImageWidth, mBottomImageHeight))) {
            // Null sides are cleared here, so setting an image on one side removes the images on
            // the other three.
            setCompoundDrawables(left, top, right, bottom);
            requestLayout();
        }

    }

    /**
     * Clears all four sides, which the all-null path of setCompoundDrawablesWithIntrinsicBounds
     * does not do.
     */
    public void removeCompundDrawables() {
        setCompoundDrawables(null, null, null, null);
        requestLayout();
    }

    /**
     * Bounds start at 0,0 with the given size, and a size of 0 leaves the drawable invisible;
     * returns whether the drawable was non-null.
     */
    boolean setDrawableBound(Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            return true;
        }
        return false;
    }

    public void setLeftImage(Bitmap bitmap) {
        Drawable roundedDrawable = DrawableUtils.roundedBitmap(getContext(), bitmap);
        setCompoundDrawablesWithIntrinsicBounds(roundedDrawable, null, null, null);

    }

    public void setTopImage(Bitmap bitmap) {
        Drawable b = DrawableUtils.roundedBitmap(getContext(), bitmap);
        setCompoundDrawablesWithIntrinsicBounds(null, b, null, null);
    }

    public void setTopImage(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setTopImageNoRounde(Bitmap bitmap) {
        Drawable b = new BitmapDrawable(bitmap);
        setCompoundDrawablesWithIntrinsicBounds(null, b, null, null);
    }

    public void setRightImage(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
    }

    public void setRightImageNoRounde(Bitmap bitmap) {
        Drawable b = new BitmapDrawable(bitmap);
        setCompoundDrawablesWithIntrinsicBounds(null, null, b, null);
    }

    public void setRightImage(Bitmap bitmap) {
        Drawable b = DrawableUtils.roundedBitmap(getContext(), bitmap);
        setCompoundDrawablesWithIntrinsicBounds(null, null, b, null);
    }

    public void setBottomImage(Bitmap bitmap) {
        Drawable roundedDrawable = DrawableUtils.roundedBitmap(getContext(), bitmap);
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, roundedDrawable);
    }

    /**
     * The sizes are stored in the fields, so they stay in force for later left images as well.
     */
    public void setLeftImage(Bitmap bitmap, int leftImageWidth, int leftImageHeight) {
        mLeftImageWidth = leftImageWidth;
        mLeftImageHeight = leftImageHeight;
        setLeftImage(bitmap);
    }

    public void setTopImage(Bitmap bitmap, int topImageWidth, int topImageHeight) {
        mTopImageWidth = topImageWidth;
        mTopImageHeight = topImageHeight;
        setTopImage(bitmap);
    }

    public void setRightImage(Bitmap bitmap, int rightImageWidth, int rightImageHeight) {
        mRightImageWidth = rightImageWidth;
        mRightImageHeight = rightImageHeight;
        setRightImage(bitmap);
    }

    public void setBottomImage(Bitmap bitmap, int bottomImageWidth, int bottomImageHeight) {
        mBottomImageWidth = bottomImageWidth;
        mBottomImageHeight = bottomImageHeight;
        setBottomImage(bitmap);
    }

    /**
     * Only updates the stored sizes; drawables already set keep their bounds until the next set
     * call.
     */
    public void setDrawableWidthHeight(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        mLeftImageWidth = width;
        mLeftImageHeight = height;
        mTopImageWidth = width;
        mTopImageHeight = height;
        mRightImageWidth = width;
        mRightImageHeight = height;
        mBottomImageWidth = width;
        mBottomImageHeight = height;
    }

    public void setleftTitle(String leftTitle) {
        // The width of a previous left title is taken back out of the padding; the next draw
        // measures this one and widens the padding.
        if (mLeftRect != null) {
            // With mLeftWidth above 1 the measured width was never added to the padding, so there
            // is nothing to remove.
            if (mLeftWidth <= 1) {
                setPadding(getPaddingLeft() - mLeftRect.width(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
            mLeftRect = null;
        }
        // A null or empty title skips both measuring and drawing on the left.
        mLeftTitle = leftTitle;
        invalidate();
    }
}
