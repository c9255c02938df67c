/*
 * Hour and minute picker dialog. It slides in on show. A tap on submit, cancel or the backdrop
 * calls the listener and slides the content out, and the popup closes only when that animation
 * ends. Callers preset the pickers with initTo or initToCurr and read them back with
 * getHourMinute.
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

import java.util.Calendar;

public class SelectTimeDialog extends BasePopup implements View.OnClickListener {

    private final PopupListener mPopupListener;
    private final View vAnimLayout;
    NumberPickerView vHour, vMinute;

    public SelectTimeDialog(Context context, PopupListener listener) {
        super(context);
        mPopupListener = listener;
        getRootView().setOnClickListener(this);
        findView(R.id.cancel).setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);
        vAnimLayout = findView(R.id.popup_anim_content_view);
        vHour = findView(R.id.picker_hour);
        vMinute = findView(R.id.picker_minute);
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.dialog_select_time_layout, null);
    }

    @Override
    public int getBgColor() {
        // Transparent so that only the sliding content layer shows.
        return Color.TRANSPARENT;
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        vAnimLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
    }

    @Override
    public void dismiss() {
        // The real dismiss runs in onAnimationEnd, so the popup stays on screen for the whole
        // slide_out_bottom animation.
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SelectTimeDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        outAnim.setAnimationListener(animationListener);
        vAnimLayout.startAnimation(outAnim);
    }

    @Override
    public void onClick(View v) {
        // Anything other than submit, including backdrop taps, is reported as cancel. The listener
        // runs before the slide-out, so the pickers still hold their values.
        if (v.getId() == R.id.submit)
            mPopupListener.submit();
        else
            mPopupListener.cancel();
        dismiss();
    }

    public void initToCurr() {
        Calendar calendar = Calendar.getInstance();
        // Reads the device's current hour of day (0 to 23) and minute.
        initTo(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void initTo(final int hour, final int minute) {
        // Posted to vHour's message queue so the scroll runs after the current UI work, such as
        // the layout of a newly shown popup.
        vHour.post(new Runnable() {
            @Override
            public void run() {
                // The hour picker is scrolled to hour + 1 and the minute picker to minute as
                // given; for 9:30 that is 10 and 30.
                vHour.smoothScrollToValue(hour + 1);
                vMinute.smoothScrollToValue(minute);
            }
        });
    }

    public int[] getHourMinute() {
        // Values come back as the pickers hold them, hour first, with no offset applied.
        return new int[]{vHour.getValue(), vMinute.getValue()};
    }
}
