/*
 * Bottom sheet holding a NumberPickerView. Each set*Style call loads a pair of string arrays:
 * labels to display and a parallel array of keys. The content slides in on show and slides out on
 * dismiss, and the base dismiss runs only once the exit animation ends. Submit, cancel and a
 * background tap all notify the listener and then dismiss. getSelect maps the picker position back
 * to its label, key and index.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.zennolio.library.view.popup.BasePopup;

public class NumberPickerPopup extends BasePopup implements View.OnClickListener {

    /**
     * Keys parallel to the displayed labels: index i of both arrays describes the same choice. It
     * stays null until a style method runs.
     */
    String[] values;

    NumberPickerView vPicker;
    private final PopupListener mPopupListener;

    /**
     * Container that carries the slide-in and slide-out animations.
     */
    private final View vAnimLayout;

    public NumberPickerPopup(Context context, PopupListener listener) {
        super(context);
        mPopupListener = listener;
        getRootView().setOnClickListener(this);
        findView(R.id.cancel).setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);
        vAnimLayout = findView(R.id.popup_anim_content_view);
        vPicker = findView(R.id.picker);
    }

    /**
     * A style method must run before getSelect, because values and the picker's labels are loaded
     * together here.
     */
    public void setPlanCycleStyle() {
        vPicker.refreshByNewDisplayedValues(mContext.getResources().getStringArray(R.array.planningycle));
        values = mContext.getResources().getStringArray(R.array.planningycle_key);
    }


    public void setWorkdayStyle() {
        vPicker.refreshByNewDisplayedValues(mContext.getResources().getStringArray(R.array.workday));
        values = mContext.getResources().getStringArray(R.array.workday_key);
    }

    public void setDaysStyle() {
        vPicker.refreshByNewDisplayedValues(mContext.getResources().getStringArray(R.array.days));
        values = mContext.getResources().getStringArray(R.array.days_key);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.popup_number_picker, null);
    }

    @Override
    public int getBgColor() {
        // A transparent background, so only the sliding content is visible.
        return Color.TRANSPARENT;
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        vAnimLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
    }

    @Override
    public void dismiss() {
        // Instead of closing at once, this plays the slide-out animation and performs the real
        // dismiss in onAnimationEnd.
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Qualified super call. A plain dismiss() here would re-enter this override and
                // start the animation again.
                NumberPickerPopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        animOut.setAnimationListener(animationListener);
        vAnimLayout.startAnimation(animOut);
    }

    @Override
    public void onClick(View v) {
        // Any click other than submit, including a tap on the background, is reported as a cancel.
        if (v.getId() == R.id.submit) {
            mPopupListener.submit();
        } else {
            mPopupListener.cancel();
        }
        dismiss();
    }

    public String[] getSelect() {
        String[] selection = null;
        String[] displays = vPicker.getDisplayedValues();
        if (displays != null) {
            // The picker value is offset by its minimum. For example, min 1 and value 3 give index
            // 2.
            int index = vPicker.getValue() - vPicker.getMinValue();
            // Result is {label, key, index as text}. It is null when the picker has no displayed
            // values.
            selection = new String[]{displays[index], values[index], index + ""};
        }
        return selection;
    }
}
