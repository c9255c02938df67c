/*
 * Lays out its children in a row as mutually exclusive options. Clicking a child asks the
 * SelectListener whether it may be chosen; if so, the listener gets unSelect for the old choice
 * and select for the new one. When no child is tracked as selected and a listener is set, the
 * measure pass reports every child: unSelect for each child that is not at mSelectIndex, and
 * select for the one that is. This means setSelectIndex and setSelectListener take effect on the
 * next layout. An optional middle drawable is drawn as a thin vertical divider between
 * neighbouring children.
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

public class SingleOptionLayout extends LinearLayout implements View.OnClickListener {

    private Drawable mMiddleDrawable;
    int mSelectIndex;
    View mSelectView;
    private SelectListener mSelectListener;

    public SingleOptionLayout(Context context) {
        this(context, null);
    }

    public SingleOptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout skips onDraw by default, so without this the dividers would never be drawn.
        setWillNotDraw(false);

        // The divider is 10 dp tall and is centred vertically in onMeasure.
        dividerHeight = ViewUtils.DIP2PX(getContext(), 10);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleOptionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);

        dividerHeight = ViewUtils.DIP2PX(getContext(), 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total;
        if (mMiddleDrawable != null) {
            int left = 0;
            int i = 0;
            total = getChildCount() - 1;
            // Draws one divider after each child except the last. For children 100, 120 and 80 px
            // wide, dividers sit at x=100 and x=220. Offsets come from measured widths only, so
            // padding and child margins are not counted.
            while (total > i) {
                canvas.save();
                left += getChildAt(i).getMeasuredWidth();
                canvas.translate(left, 0);
                mMiddleDrawable.draw(canvas);
                canvas.restore();
                ++i;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Wires each inflated child to this layout's onClick; children added later in code get no
        // listener here.
        for (int i = 0, size = getChildCount(); size > i; ++i) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    private int dividerHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMiddleDrawable != null) {
            int height = getMeasuredHeight();
            // Example: a 60 px tall layout with a 10 dp divider at density 2 (20 px) gives a top
            // of 20, so the divider spans y=20 to y=40.
            int dividerTop = (height - dividerHeight) / 2;
            mMiddleDrawable.setBounds(0, dividerTop, ViewUtils.DIP2PX(getContext(), 1), dividerTop + dividerHeight);
        }
        // mSelectView is null before the first pass and after setSelectIndex. Once a child is
        // found, later measures skip this block. Every unSelect call passes mSelectIndex as the
        // position, not the child's own index. If mSelectIndex matches no child, select is never
        // called and the block repeats on each measure.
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
        // requestLayout leads to onMeasure, which recomputes the divider bounds for the new
        // drawable.
        requestLayout();
    }

    public void setSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
        // Clearing the tracked view makes the next measure pass re-announce the whole selection to
        // the listener.
        mSelectView = null;
        requestLayout();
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
        // Clicking the option that is already selected does nothing, and without a listener all
        // clicks are ignored.
        if (null == mSelectListener || mSelectView == v) {
            return;
        }
        // 未找到对应子控件时按第 0 项处理
        int pos = 0;
        for (int i = 0, size = getChildCount(); size > i; ++i) {
            if (getChildAt(i) == v) {
                pos = i;
                break;
            }
        }
        // If canSelect returns false, neither the index nor the tracked view changes and no
        // callbacks fire.
        if (mSelectListener.canSelect(this, v, pos)) {
            if (null != mSelectView) {
                mSelectListener.unSelect(this, mSelectView, mSelectIndex);
            }
            mSelectView = v;
            mSelectIndex = pos;
            mSelectListener.select(this, mSelectView, mSelectIndex);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.mSelectListener = selectListener;
        requestLayout();
    }


    /**
     * Returns -1 when the view is not a direct child.
     */
    int getIndexByView(View v) {
        for (int i = 0, len = getChildCount(); len > i; ++i) {
            if (getChildAt(i) == v) return i;
        }
        return -1;
    }

    /**
     * canSelect allows every choice by default; subclasses must implement select and unSelect to
     * restyle the views.
     */
    public abstract static class SelectListener {
        protected boolean canSelect(SingleOptionLayout parent, View view, int position) {
            return true;
        }

        protected abstract void select(SingleOptionLayout parent, View view, int position);

        protected abstract void unSelect(SingleOptionLayout parent, View view, int position);
    }
}
