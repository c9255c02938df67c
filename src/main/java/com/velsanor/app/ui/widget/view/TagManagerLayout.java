/*
 * Holds a copied list of tags and a Paint whose text size is applied lazily. setTags replaces the
 * list and raises needMeasure. The next onMeasure clears the flag and copies textSize into the
 * paint before delegating to the standard ViewGroup measure. onLayout positions no children.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.velsanor.app.entity.TagsResult;

import java.util.ArrayList;

public class TagManagerLayout extends ViewGroup {
    /**
     * The public spacing and size fields are set by callers; of these, only textSize is read here,
     * in onMeasure.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int margin;
    public float textSize;

    private ArrayList<TagsResult.Tag> mTags = new ArrayList<>();


    boolean  needMeasure;
    SparseArray<TagsResult.Tag> caclWs= new SparseArray<>() ;


    public TagManagerLayout(Context context) {
        super(context);
    }

    public TagManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagManagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    Paint paint = new Paint();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TagManagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    int MeasureW,MeasureH;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The flag is cleared first, so the paint is updated once per setTags call rather than on
        // every measure.
        needMeasure = false;
        paint.setTextSize(textSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setTags(ArrayList<TagsResult.Tag> tags) {
        mTags.clear();
        // Copies the entries, so later changes to the caller's list do not affect this layout; a
        // null argument would throw here.
        mTags.addAll(tags);
        // setTags does not request a layout, so the paint update waits for a measure pass
        // triggered elsewhere.
        needMeasure = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
