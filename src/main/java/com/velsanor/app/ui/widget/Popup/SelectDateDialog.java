/*
 * Date picker dialog around a GregorianLunarCalendarView. Showing slides the content in from the
 * bottom. A tap on submit, cancel or the backdrop reports to the listener and then slides the
 * content out, and the popup is only closed when that animation ends. Callers read the chosen date
 * through getCalendarData, typically from the submit callback.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.ui.widget.SelectDate.GregorianLunarCalendarView;
import com.zennolio.library.view.popup.BasePopup;

import java.util.Calendar;

public class SelectDateDialog extends BasePopup implements View.OnClickListener {

    private final PopupListener mPopupListener;
    private final View vAnimLayout;

    public SelectDateDialog(Context context, PopupListener listener) {
        super(context);
        mPopupListener = listener;
        // Backdrop taps go through onClick and count as cancel.
        getRootView().setOnClickListener(this);
        findView(R.id.cancel).setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);
        vAnimLayout = findView(R.id.popup_anim_content_view);
        view = (GregorianLunarCalendarView) findView(R.id.calendar_view);
        view.init();
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.dialog_select_date_layout, null);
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
        // The real dismiss runs in onAnimationEnd, so the popup stays visible for the whole
        // slide_out_bottom animation; each call starts a new slide-out.
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SelectDateDialog.super.dismiss();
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
        // The listener runs before the slide-out starts, so the calendar still holds the chosen
        // value when submit reads it.
        if (v.getId() == R.id.submit)
            mPopupListener.submit();
        else
            mPopupListener.cancel();
        dismiss();
    }

    /**
     * Set and initialised once in the constructor; getCalendarData and hideDayPickerView both
     * delegate to it.
     */
    GregorianLunarCalendarView view;
    public Calendar getCalendarData() {
        return view.getCalendarData().getCalendar();
    }

    public void hideDayPickerView() {
        view.hideDayPickerView();
    }
}
