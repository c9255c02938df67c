/*
 * Splits its padded height evenly among the sections and draws each label centred in its slot. It
 * maps a touch's y to a slot index clamped to the first and last slot, and calls the listener only
 * when that index changes. Lifting or cancelling clears the highlight and hides the float view.
 */
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyRecyclerViewSidebar (the library is not served by any registry): a
 * vertical strip of section labels beside a list. Touching or dragging over it reports the
 * section under the finger to the listener and shows the float view until the finger lifts.
 */
public class EasyRecyclerViewSidebar extends View {

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private final ArrayList<EasySection> mSections = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchSectionListener mListener;
    private View mFloatView;
    private int mTouchedIndex = -1;

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        mListener = listener;
    }

    /**
     * The view shown while the sidebar is touched (it is hidden until then).
     */
    public void setFloatView(View floatView) {
        mFloatView = floatView;
        if (mFloatView != null) {
            mFloatView.setVisibility(INVISIBLE);
        }
    }

    public void setSections(String[] sections) {
        mSections.clear();
        if (sections != null) {
            for (String section : sections) {
                mSections.add(new EasySection(section));
            }
        }
        invalidate();
    }

    public void setSections(List<EasySection> sections) {
        // Copied first: the caller may hand back the list that getSections returned.
        ArrayList<EasySection> copy = sections == null ? new ArrayList<EasySection>() : new ArrayList<>(sections);
        mSections.clear();
        mSections.addAll(copy);
        invalidate();
    }

    public ArrayList<EasySection> getSections() {
        return mSections;
    }

    public void clearSections() {
        mSections.clear();
        invalidate();
    }

    private float sectionHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return mSections.isEmpty() ? 0 : height / (float) mSections.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = sectionHeight();
        if (itemHeight <= 0) {
            return;
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float textOffset = (itemHeight - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
        for (int i = 0; i < mSections.size(); i++) {
            mPaint.setColor(i == mTouchedIndex ? Color.rgb(0xF6, 0x5E, 0x2F) : Color.GRAY);
            // Image sections are drawn here as their label text, whereas the library draws their
            // picture.
            String letter = mSections.get(i).letter;
            canvas.drawText(letter == null ? "" : letter, x, getPaddingTop() + i * itemHeight + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSections.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float itemHeight = sectionHeight();
                if (itemHeight <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(mSections.size() - 1, index));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mFloatView != null) {
                        mFloatView.setVisibility(VISIBLE);
                    }
                    EasySection section = mSections.get(index);
                    if (mListener != null) {
                        if (section instanceof EasyImageSection) {
                            mListener.onTouchImageSection(index, (EasyImageSection) section);
                        } else {
                            mListener.onTouchLetterSection(index, section);
                        }
                    }
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                if (mFloatView != null) {
                    mFloatView.setVisibility(INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
