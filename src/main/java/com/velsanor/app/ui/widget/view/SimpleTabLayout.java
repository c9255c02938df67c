/*
 * Draws a row of text tabs with an underline and optional red badges. The selected index mPosition
 * is kept apart from the float animOffset, which places the underline. Taps and host swipes go
 * through changePosition, which asks the listener first; a bound ViewPager selects directly in
 * onPageSelected and drags the underline in onPageScrolled. Selection changes animate through
 * startIndicatorAnim. Tab geometry is recomputed on every draw and before hit-testing a tap,
 * because the title array may be edited in place.
 */
package com.velsanor.app.ui.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 文字标签栏: 点击标签切换, 选中标签下方有指示线, 标签右上角可显示角标数字.
 * itemMargin 为 0 时各标签平分宽度, 否则每个标签宽为文字宽加两侧 itemMargin, 整体居中.
 * 宿主可把触摸事件交给 handlerHostDispatchTouchEvent, 横向滑动超过 minChangePageDistance 即切换到相邻标签.
 */
public class SimpleTabLayout extends View implements ValueAnimator.AnimatorUpdateListener, ViewPager.OnPageChangeListener {

    public interface TabChangeListener {
        /**
         * 标签已切换
         */
        void tabChange(SimpleTabLayout view, int oldPosition, int newPosition);

        /**
         * 是否允许切换到 position, 返回 false 时不切换
         */
        boolean canChangePage(int position);
    }

    public int IndicatorColor = 0xFF337EEE;
    public int textNormalColor = 0xFF3A3A3A;
    /**
     * Takes only IndicatorColor's value at construction, so a later setIndicatorColor changes the
     * underline but not the selected text color.
     */
    public int textPressColor = IndicatorColor;
    /**
     * 标签两侧的留白(px), 0 表示平分宽度
     */
    public int itemMargin;
    /**
     * 宿主上横向滑动多远(px)才切换标签
     */
    public int minChangePageDistance;
    /**
     * 为 true 时, 一次手势被判定为横向滑动后, 其余事件都返回 true(由本控件处理)
     */
    public boolean saveTouchResult;
    /**
     * 指示线当前所在位置(以标签序号计, 可为小数, 如 0.5 表示在第 0 和第 1 个标签中间)
     */
    public float animOffset;

    private String[] mTables;
    /**
     * This is the same array passed to setTags, so removeTag writing null into it also changes the
     * caller's array.
     */
    private String[] mTags;
    private int mPosition;
    private TabChangeListener mListener;
    private ViewPager mViewPager;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTagPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private float[] mItemLeft = new float[0];
    private float[] mItemWidth = new float[0];

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minChangePageDistance = (int) (60 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(15);
        mTagPaint.setTextAlign(Paint.Align.CENTER);
        mTagPaint.setColor(0xFFFFFFFF);
        mTagPaint.setTextSize(9 * mDensity);
    }

    /**
     * 标签文字; 保存的是数组本身, 修改数组内容后 invalidate 即可显示新文字
     */
    public void setTables(String[] tables) {
        mTables = tables;
        // The selection is kept while it still fits the new count; otherwise it falls back to the
        // first tab. Either way the underline jumps without animating.
        if (mPosition >= getCount()) {
            mPosition = 0;
        }
        animOffset = mPosition;
        requestLayout();
        invalidate();
    }

    /**
     * 各标签的角标文字, null 的项不显示角标
     */
    public void setTags(String[] tags) {
        mTags = tags;
        invalidate();
    }

    public void removeTag(int position) {
        if (mTags != null && position >= 0 && position < mTags.length && mTags[position] != null) {
            mTags[position] = null;
            invalidate();
        }
    }

    /**
     * 文字大小, 单位 sp
     */
    public void setTextSize(float size) {
        // Converts sp to px: 15sp at scaledDensity 3 is 45px. requestLayout is needed because the
        // measured height depends on this size.
        mTextPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
        invalidate();
    }

    public void setTableSize(int size) {
        setTextSize(size);
    }

    public void setIndicatorColor(int color) {
        IndicatorColor = color;
        invalidate();
    }

    public void setTabChangeListener(TabChangeListener listener) {
        mListener = listener;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * 只改变显示的选中项, 不通知监听器
     */
    public void setShowPosition(int position) {
        if (position < 0 || position >= getCount()) return;
        mPosition = position;
        // Skips changePosition, so neither canChangePage nor tabChange runs.
        startIndicatorAnim(position);
    }

    /**
     * 与 ViewPager 联动: 页面滑动时指示线跟随, 页面切换后选中对应标签
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so only the latest pager drives this bar.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            int item = viewPager.getCurrentItem();
            if (item < getCount()) {
                mPosition = item;
                animOffset = item;
                invalidate();
            }
        }
    }

    int getCount() {
        return mTables == null ? 0 : mTables.length;
    }

    /**
     * 尝试切换到 position: 先询问监听器, 允许后再更新并回调 tabChange
     */
    void changePosition(int position) {
        // Negative, out-of-range and unchanged positions are dropped, which also makes swipes past
        // the first or last tab do nothing.
        if (position < 0 || position >= getCount() || position == mPosition) return;
        if (mListener != null && !mListener.canChangePage(position)) return;
        int old = mPosition;
        mPosition = position;
        // Nothing here moves a bound ViewPager; only the underline and the listener react.
        startIndicatorAnim(position);
        if (mListener != null) {
            mListener.tabChange(this, old, position);
        }
    }

    void startIndicatorAnim(int target) {
        if (mAnimator != null) mAnimator.cancel();
        // Before layout, or while not visible, the underline jumps straight to the target instead
        // of animating.
        if (getWidth() == 0 || getVisibility() != VISIBLE) {
            animOffset = target;
            invalidate();
            return;
        }
        // The animation starts from the current animOffset, so a cancelled or half-dragged
        // underline continues from where it is, for example from 0.4 to 2 over 200 ms.
        mAnimator = ValueAnimator.ofFloat(animOffset, target).setDuration(200);
        mAnimator.addUpdateListener(this);
        mAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animOffset = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is text size plus 24dp plus padding, e.g. 45 + 72 = 117px at density 3 with 15sp
        // text.
        int h = (int) (mTextPaint.getTextSize() + 24 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /**
     * 计算各标签的位置; 文字随时可能被修改, 所以每次绘制前都重新计算
     */
    void computeItems() {
        int count = getCount();
        if (mItemLeft.length != count) {
            mItemLeft = new float[count];
            mItemWidth = new float[count];
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float total = 0;
        if (itemMargin > 0) {
            for (int i = 0; i < count; i++) {
                mItemWidth[i] = mTextPaint.measureText(text(i)) + itemMargin * 2;
                total += mItemWidth[i];
            }
        }
        // Equal widths are used when itemMargin is 0 or the natural widths overflow; for example,
        // 300px and 3 tabs give 100px each.
        if (itemMargin <= 0 || total > width) {
            float w = count == 0 ? 0 : width / count;
            for (int i = 0; i < count; i++) {
                mItemWidth[i] = w;
                mItemLeft[i] = getPaddingLeft() + w * i;
            }
        } else {
            // Centered mode: texts 40 and 60px wide with itemMargin 10 give widths 60 and 80, a
            // total of 140. In 300px the first tab then starts 80px past the left padding.
            float left = getPaddingLeft() + (width - total) / 2;
            for (int i = 0; i < count; i++) {
                mItemLeft[i] = left;
                left += mItemWidth[i];
            }
        }
    }

    String text(int i) {
        return mTables[i] == null ? "" : mTables[i];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        computeItems();
        float contentTop = getPaddingTop();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the average of ascent and descent centers the glyphs vertically in the
        // content area.
        float baseline = contentTop + contentH / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            String text = text(i);
            float cx = mItemLeft[i] + mItemWidth[i] / 2;
            mTextPaint.setColor(i == mPosition ? textPressColor : textNormalColor);
            canvas.drawText(text, cx, baseline, mTextPaint);
            if (mTags != null && i < mTags.length && !TextUtils.isEmpty(mTags[i])) {
                // The badge is anchored at the right end of the text and centered on the text's
                // top line (baseline plus ascent).
                drawTag(canvas, mTags[i], cx + mTextPaint.measureText(text) / 2, baseline + fm.ascent);
            }
        }
        // Indicator under the text, its width blended between the two tabs it lies between.
        float offset = Math.max(0, Math.min(count - 1, animOffset));
        int index = (int) offset;
        float fraction = offset - index;
        int next = Math.min(count - 1, index + 1);
        float w1 = mTextPaint.measureText(text(index));
        float w2 = mTextPaint.measureText(text(next));
        float c1 = mItemLeft[index] + mItemWidth[index] / 2;
        float c2 = mItemLeft[next] + mItemWidth[next] / 2;
        float cx = c1 + (c2 - c1) * fraction;
        float w = w1 + (w2 - w1) * fraction;
        float lineH = 2 * mDensity;
        float bottom = getHeight() - getPaddingBottom();
        mPaint.setColor(IndicatorColor);
        canvas.drawRect(cx - w / 2, bottom - lineH, cx + w / 2, bottom, mPaint);
    }

    void drawTag(Canvas canvas, String tag, float x, float top) {
        float r = 7 * mDensity;
        float textW = mTagPaint.measureText(tag);
        // The badge is at least a 14dp circle and widens to the text plus 8dp, so longer text
        // becomes a pill.
        float w = Math.max(r * 2, textW + 8 * mDensity);
        mRect.set(x, top - r, x + w, top + r);
        // This shares mPaint with the underline; onDraw sets the underline color again after all
        // badges are drawn, so that order matters.
        mPaint.setColor(0xFFFF3B30);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        Paint.FontMetrics fm = mTagPaint.getFontMetrics();
        canvas.drawText(tag, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTagPaint);
    }

    int findItem(float x) {
        // Bounded by both counts so a shorter mItemLeft left over from before setTables is not
        // read past its end. Returns -1 for gaps, such as the side margins in centered mode.
        for (int i = 0, count = Math.min(getCount(), mItemLeft.length); i < count; i++) {
            if (x >= mItemLeft[i] && x < mItemLeft[i] + mItemWidth[i]) return i;
        }
        return -1;
    }

    private float mDownX, mDownY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap must move less than the touch slop on both axes; longer drags select
                // nothing.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // Recomputed first because the tab texts may have changed since the last draw.
                    computeItems();
                    int index = findItem(event.getX());
                    if (index != -1) {
                        changePosition(index);
                    }
                }
                return true;
        }
        return true;
    }

    private float mHostDownX, mHostDownY;
    /**
     * 0 未判定, 1 横向滑动, 2 其他(纵向滑动)
     */
    private int mHostTouchState;

    /**
     * 宿主收到的每个触摸事件都先交给这里. 横向滑动超过 minChangePageDistance 且抬起时, 切换到相邻标签
     * (左滑下一个, 右滑上一个), 并返回 true 表示该事件已被处理.
     */
    public boolean handlerHostDispatchTouchEvent(MotionEvent ev) {
        if (getCount() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHostDownX = ev.getRawX();
                mHostDownY = ev.getRawY();
                mHostTouchState = 0;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getRawX() - mHostDownX;
                float dy = ev.getRawY() - mHostDownY;
                if (mHostTouchState == 0) {
                    // The direction is decided once per gesture. Horizontal needs more than the
                    // slop and over twice the vertical distance, e.g. dx 30 and dy 10 with slop
                    // 16. Otherwise the gesture counts as vertical once dy passes the slop.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) * 2) {
                        mHostTouchState = 1;
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mHostTouchState = 2;
                    }
                }
                // While undecided or vertical this returns false, so the host processes the move
                // itself.
                return saveTouchResult && mHostTouchState == 1;
            }
            case MotionEvent.ACTION_UP: {
                boolean handled = false;
                if (mHostTouchState == 1) {
                    float dx = ev.getRawX() - mHostDownX;
                    if (Math.abs(dx) >= minChangePageDistance) {
                        int old = mPosition;
                        // A left swipe (negative dx) selects the next tab and a right swipe the
                        // previous one. changePosition ignores moves past either end and listener
                        // vetoes.
                        changePosition(dx < 0 ? mPosition + 1 : mPosition - 1);
                        // Counts as handled only if the selection really changed, unless
                        // saveTouchResult forces true below.
                        handled = old != mPosition;
                    }
                    handled |= saveTouchResult;
                }
                mHostTouchState = 0;
                return handled;
            }
            case MotionEvent.ACTION_CANCEL: {
                boolean handled = saveTouchResult && mHostTouchState == 1;
                mHostTouchState = 0;
                return handled;
            }
        }
        return saveTouchResult && mHostTouchState == 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pager drags are ignored while an animation runs, so the two do not fight over
        // animOffset.
        if (mAnimator != null && mAnimator.isRunning()) return;
        // Position 1 with offset 0.3 puts the underline 30% of the way from tab 1 to tab 2.
        animOffset = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Unlike changePosition, canChangePage is not asked here; the listener only receives
        // tabChange.
        if (position == mPosition || position >= getCount()) return;
        int old = mPosition;
        mPosition = position;
        startIndicatorAnim(position);
        if (mListener != null) {
            mListener.tabChange(this, old, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When the pager settles with no animation running, the underline snaps to mPosition and
        // drops any fractional leftover.
        if (state == ViewPager.SCROLL_STATE_IDLE && (mAnimator == null || !mAnimator.isRunning())) {
            animOffset = mPosition;
            invalidate();
        }
    }
}
