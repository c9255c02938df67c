/*
 * A row of options in which a click anywhere on the layout advances the selection to the next
 * child, wrapping to the first, instead of choosing the tapped child. Each step asks canSelect,
 * then sends unSelect for the old view and select for the new one. When no view is tracked and a
 * listener exists, the measure pass sends unSelect to every other child and select to the child at
 * mSelectIndex. Dividers are drawn between children, offset by the left padding.
 */
package com.velsanor.app.ui.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolio.library.utils.ViewUtils;

public class TallyOptionLayout extends LinearLayout implements View.OnClickListener {

    private Drawable mMiddleDrawable;
    int mSelectIndex;
    View mSelectView;
    private SelectListener mSelectListener;

    public TallyOptionLayout(Context context) {
        this(context,null);
    }

    public TallyOptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TallyOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The layout itself is the click target; its children are not given listeners.
        setOnClickListener(this);
        dividerHeight = ViewUtils.DIP2PX(getContext(), 10);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TallyOptionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
        setOnClickListener(this);
        dividerHeight = ViewUtils.DIP2PX(getContext(), 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMiddleDrawable != null) {
            int left = 0;
            // Places one divider after each child except the last, at the running sum of widths
            // plus left padding. Widths 100 and 120 with 16 px padding give x=116 and x=236.
            for (int i = 0, size = getChildCount() - 1; size > i; ++i) {
                left += getChildAt(i).getMeasuredWidth();
                canvas.save();
                canvas.translate(left + getPaddingLeft(), 0);
                mMiddleDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    private int dividerHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMiddleDrawable != null) {
            int height = getMeasuredHeight();
            // Centres a 1 dp wide divider of height dividerHeight within the measured height.
            int dividerTop = (height - dividerHeight) / 2;
            mMiddleDrawable.setBounds(0, dividerTop, ViewUtils.DIP2PX(getContext(), 1), dividerTop + dividerHeight);
        }
        // Only runs while mSelectView is null. All unSelect calls here pass mSelectIndex rather
        // than the child's own index.
        if (null == mSelectView && null != mSelectListener) {
            for (int i = 0, size = getChildCount(); size > i; ++i) {
                View view = getChildAt(i);
                if (i != mSelectIndex) {
                    mSelectListener.unSelect(this, view, mSelectIndex);
                } else {
                    mSelectView = view;
                }
            }
            if (null != mSelectView) mSelectListener.select(this, mSelectView, mSelectIndex);
        }
    }

    public void setMiddleDrawable(Drawable mMiddleDrawable) {
        this.mMiddleDrawable = mMiddleDrawable;
        requestLayout();
    }

    public void setSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
        mSelectView = null;
        requestLayout();
    }

    public void setOnlySelectIndex(int index) {
        // Stores index minus one so the cycling onClick lands on index itself:
        // setOnlySelectIndex(2) stores 1, and onClick advances to 2. The old view's unSelect
        // receives the adjusted index. Without a listener, mSelectIndex is left at index minus
        // one.
        this.mSelectIndex = index - 1;
        onClick(null);
    }


    public int getSelectIndex() {
        return mSelectIndex;
    }

    public boolean open() {
        // True only when the second child (index 1) is selected.
        return mSelectIndex == 1;
    }

    @Override
    public void onClick(View v) {
        if (null == mSelectListener) {
            return;
        }
        // 每次点击循环切换到下一项
        int pos = mSelectIndex + 1;
        if (pos >= getChildCount()) {
            pos = 0;
        }
        v = getChildAt(pos);
        // A veto from canSelect leaves both the index and the tracked view unchanged.
        if (mSelectListener.canSelect(this, v, pos)) {
            if (null != mSelectView) {
                mSelectListener.unSelect(this, mSelectView, mSelectIndex);
            }
            mSelectView = v;
            mSelectIndex = pos;
            mSelectListener.select(this, v, pos);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.mSelectListener = selectListener;
        requestLayout();
    }


    int getIndexByView(View v) {
        for (int i = 0, len = getChildCount(); len > i; ++i) {
            if (getChildAt(i) == v) return i;
        }
        // Returns -1 when the view is not a direct child.
        return -1;
    }

    /**
     * canSelect allows every step by default; subclasses must implement select and unSelect.
     */
    public abstract static class SelectListener {
        protected boolean canSelect(TallyOptionLayout parent, View view, int position) {
            return true;
        }

        protected abstract void select(TallyOptionLayout parent, View view, int position);

        protected abstract void unSelect(TallyOptionLayout parent, View view, int position);
    }
}
