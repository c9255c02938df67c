/*
 * Draws a bitmap icon beside a TextView's text, on its left or right, by widening that side's
 * padding to make room and painting the icon into the freed space in onDraw. Icons are decoded
 * from resources and scaled to IconWidth by IconHeight through getZoomBitmap. When a second,
 * selected icon is set, the view registers itself as its own click listener: each click toggles a
 * selected flag held in this class and the drawn icon swaps accordingly. Outside code then hears
 * clicks only through setOnClickProxyListener.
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
import android.view.View;
import android.widget.TextView;

import com.zennolio.library.R;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

/**
 * 该控件是在文本左侧或右侧显示图标的文本框
 */
@SuppressWarnings("unused")
public class IconTextView extends TextView implements View.OnClickListener {

    /**
     * 图片不管是否选择都显示的图标：mNormalBitmap
     */
    private Bitmap mNormalBitmap;
    /**
     * 选中后才显示的图标：mSelectBitmap
     */
    private Bitmap mSelectBitmap;

    private boolean showIcon = true;


    /**
     * Icon size in pixels; both default to 20 dip, converted by ViewUtils.DIP2PX, when the
     * attributes are absent.
     */
    private int IconWidth;
    private int IconHeight;
    /**
     * margin1 is the gap between the existing padding and the icon, margin2 the gap between the
     * icon and the text.
     */
    private int margin1;
    private int margin2;
    /**
     * 0 places the icon on the left, any other value on the right.
     */
    private int mDirection;

    private Paint mPaint;

    private View.OnClickListener mProxyListener;

    /**
     * Selection is tracked here rather than in View's own selected state.
     */
    private boolean isSelected;

    /**
     * Reads no attributes and leaves mPaint null; only the two-argument constructor does both.
     */
    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);

        int defaultWidth = ViewUtils.DIP2PX(context, 20F);
        IconWidth = typed.getDimensionPixelOffset(
                R.styleable.IconTextView_icon_width, defaultWidth);
        IconHeight = typed.getDimensionPixelOffset(
                R.styleable.IconTextView_icon_height, defaultWidth);

        margin1 = typed.getDimensionPixelOffset(
                R.styleable.IconTextView_icon_margin1, 0);

        margin2 = typed.getDimensionPixelOffset(
                R.styleable.IconTextView_icon_margin2, 0);

        mDirection = typed.getInt(
                R.styleable.IconTextView_icon_direction, 0);

        // -1 marks an absent icon attribute; the selected icon is read only when a normal icon is
        // present.
        int iconID = typed.getResourceId(R.styleable.IconTextView_icon_bg, -1);

        if (iconID != -1) {
            settingView(IconWidth, IconHeight, margin1, margin2, mDirection, iconID);
            int selectIconID = typed.getResourceId(R.styleable.IconTextView_select_bg, -1);
            if (selectIconID != -1) {
                // mSelectBitmap is assigned before the listener call so the overridden
                // setOnClickListener sees it and registers this view.
                mSelectBitmap = getZoomBitmap(selectIconID);
                // 设置点击监听
                setOnClickListener(this);
            }
        }


        typed.recycle();
        mPaint = new Paint();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }




    /**
     * <p>
     * 设置界面属性
     * </p>
     *
     * @param width     图标的宽度
     * @param height    图标的高度
     * @param margin1   图标外侧的间距
     * @param margin2   图标和文字的距离
     * @param direction 0：图标在左，其他：图标在右
     * @param iconID    通常画时需要绘制的图标
     */
    public void settingView(int width, int height, int margin1, int margin2, int direction,
                            @DrawableRes int iconID) {
        IconHeight = height;
        IconWidth = width;
        mDirection = direction;
        this.margin1 = margin1;
        this.margin2 = margin2;
        // 普通图标一直都要显示的
        mNormalBitmap = getZoomBitmap(iconID);
        // Padding grows by the whole icon footprint, and calling settingView again adds it again.
        // Example: left padding 10, margin1 8, margin2 4 and width 20 give padding 42.
        if (mDirection == 0) {
            setPadding(getPaddingLeft() + margin1 + margin2 + IconWidth, getPaddingTop(),
                    getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(),
                    getPaddingRight() + margin1 + margin2 + IconWidth,
                    getPaddingBottom());
        }
    }

    /**
     * <p>
     * 设置是否显示图标
     * </p>
     *
     * @param showIcon
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        invalidate();
    }


    /**
     * 取得缩放后的图片
     *
     * @return 需要绘制的图片
     */
    public Bitmap getZoomBitmap(@DrawableRes int bitmapID){
        // 取得位图
        Bitmap oldBitmap = BitmapFactory.decodeResource(getResources(), bitmapID);
        // 进行缩放
        return DrawableUtils.zoomBitmap(oldBitmap, IconWidth, IconHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showIcon && mNormalBitmap != null) {
            int x;
            // 图标的Y
            int y = (this.getMeasuredHeight() - IconHeight) / 2;

            // On the left the icon steps back from the text start by margin2 and its width: with
            // padding 42 from the example above, x = 42 - 4 - 20 = 18, the old padding plus
            // margin1. On the right it starts margin2 past the text end.
            if (mDirection == 0) {
                // 左侧 这样确保了图标和文字的间距
                x = getPaddingLeft() - margin2 - IconWidth;
            } else {
                // 右侧
                x = this.getMeasuredWidth() - getPaddingRight() + margin2;
            }

            // Falls back to the normal icon when no selected icon exists.
            if (isSelected() && mSelectBitmap!=null) {
                canvas.drawBitmap(mSelectBitmap, x, y, mPaint);
            }else{
                canvas.drawBitmap(mNormalBitmap, x, y, mPaint);
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // With a selected icon, any listener passed here is dropped and this view stays
        // registered, so toggling keeps working; setOnClickProxyListener is the way to observe
        // clicks then.
        if (mSelectBitmap != null) {
            super.setOnClickListener(this);
        }else{
            super.setOnClickListener(l);
        }
    }

    public void setOnClickProxyListener(View.OnClickListener l) {
        mProxyListener = l;
    }

    @Override
    public void setSelected(boolean selected) {
        // Redraws only on an actual change.
        if (isSelected != selected) {
            isSelected = selected;

            invalidate();
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void onClick(View v) {
        // The selection is toggled before the proxy runs, so the proxy already sees the new state.
        setSelected(!isSelected());
        if (mProxyListener != null) {
            mProxyListener.onClick(v);
        }
    }
}
