/*
 * Draws one dot per pager page, plus a solid dot that slides between them. bindViewPager reads the
 * page count and current item once and registers as the page listener. onPageScrolled then
 * supplies position and fraction for the moving dot. onPageSelected resets the fraction and
 * re-reads the count when the adapter's size has changed.
 */
package com.velsanor.app.ui.widget.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器: 每页一个圆点, 当前页为白色实心, 其余为半透明. 绑定 ViewPager 后随页面滑动而移动.
 */
public class PointIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int normalColor = 0x88FFFFFF;
    private int selectColor = 0xFFFFFFFF;
    private ViewPager mViewPager;
    private int mCount;
    private int mPosition;
    private float mOffset;

    public PointIndicator(Context context) {
        this(context, null);
    }

    public PointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpace = 8 * density;
    }

    /**
     * 绑定 ViewPager; 页数取自它的 adapter. 可重复调用, 会先解除上一次的绑定.
     */
    public void bindViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so a repeated call leaves only one source updating the dot.
        // viewPager must not be null, since it is used right below.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter yet the count is 0, and nothing is drawn until onPageSelected sees a
        // different count.
        mCount = adapter == null ? 0 : adapter.getCount();
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the dots plus one pixel. At density 2 (radius 6, gap 16), three dots need 36
        // + 32 + 1 = 69px plus padding.
        int w = (int) (getPaddingLeft() + getPaddingRight() + mCount * mRadius * 2 + Math.max(0, mCount - 1) * mSpace + 1);
        int h = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 2 + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) return;
        float step = mRadius * 2 + mSpace;
        float total = mCount * mRadius * 2 + (mCount - 1) * mSpace;
        // Dots are centered on the full view width; padding affects only the measured size.
        float startX = (getWidth() - total) / 2 + mRadius;
        float cy = getHeight() / 2f;
        mPaint.setColor(normalColor);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, mPaint);
        }
        mPaint.setColor(selectColor);
        // Position 1 with offset 0.5 places the solid dot halfway between dots 1 and 2.
        canvas.drawCircle(startX + (mPosition + mOffset) * step, cy, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() != mCount) {
            mCount = mViewPager.getAdapter().getCount();
            requestLayout();
        }
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
