/*
 * Cycles an ImageView through an array of image resources, one step per click, to show a sort
 * state. The index advances only when the changeSoft listener accepts the proposed index, so the
 * listener can reject a state. reset returns to the first image.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SortView extends ImageView implements View.OnClickListener {

    int[] bgs;
    public interface changeSoft{
        public boolean changeSoft(SortView view,int softType);
    }

    public int    index;

    public changeSoft mSoftListener;

    public SortView(Context context) {
        this(context,null);
    }

    public SortView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnClickListener(this);
    }

    public void setBgs(int[] bgs) {
        this.bgs = bgs;
        // Shows the image at the current index, so bgs must be non-null and longer than index.
        setImageResource(bgs[index]);
    }

    public void reset() {
        if (bgs == null) {
            return ;
        }
        index = 0;
        setImageResource(bgs[index]);
    }


    @Override
    public void onClick(View v) {
        if (mSoftListener == null || bgs == null) {
            return ;
        }
        // Wraps around: with three images, index 2 moves to 0.
        int newIndex = index + 1;
        if (newIndex >= bgs.length) {
            newIndex = 0;
        }
        // The listener receives the proposed index; on false, both the image and the index stay as
        // they were.
        if (mSoftListener.changeSoft(this,newIndex)) {
            index = newIndex;
            setImageResource(bgs[index]);
        }
    }
}
