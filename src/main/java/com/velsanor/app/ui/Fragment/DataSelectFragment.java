/*
 * Date picker dialog that wraps a SublimePicker opened on the date picker, with an optional time
 * selection. Picker events go to mListener, which forwards them to an optional Callback and then
 * dismisses the dialog. The dialog therefore closes after either a cancel or a chosen date, even
 * when no callback is set. showTimeSelect must be called before the view is created, and
 * setSelectDate only has an effect after that.
 */
package com.velsanor.app.ui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.velsanor.app.R;
import com.zennolio.library.utils.AndroidUtil;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DataSelectFragment extends DialogFragment {
    private boolean isShowTimeSelect;
   /**
    * Receives the picker result, with year, month, day, hour, minute and recurrence values passed
    * through unchanged from the picker.
    */
   public static interface Callback{
        void onCancelled();

        void onDateTimeRecurrenceSet(int year, int monthOfYear, int dayOfMonth,
                                              int hourOfDay, int minute,
                                              SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                              String recurrenceRule);
    }
    SublimePicker mSublimePicker;
    SublimeListenerAdapter mListener = new SublimeListenerAdapter() {
        @Override public void onCancelled() {
            if (mCallback != null) {
                mCallback.onCancelled();
            }

            dismiss();
        }

        @Override
        public void clickDate(Calendar calendar) {
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimePicker,
                                            int year, int monthOfYear, int dayOfMonth,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (mCallback != null) {
                mCallback.onDateTimeRecurrenceSet(year, monthOfYear, dayOfMonth,
                        hourOfDay, minute, recurrenceOption, recurrenceRule);
            }

            dismiss();
        }
    };
    Callback mCallback;

    DateFormat mDateFormatter;
    DateFormat mTimeFormatter;

    public DataSelectFragment() {
        mDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM,
                Locale.getDefault());
        mTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        // Times are formatted in GMT+0 rather than the device time zone.
        mTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    public void show(FragmentManager manager, String tag){
        // Skips showing when a fragment with the same tag already exists;
        // executePendingTransactions adds the dialog at once, so a quick second call finds it
        // under that tag.
        if(manager.findFragmentByTag(tag)==null){
            super.show(manager,tag);
            manager.executePendingTransactions();
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSublimePicker = (SublimePicker) getActivity().getLayoutInflater().inflate(R.layout.sublime_picker, container);
        // The flag is read only here, so showTimeSelect works only if it is called before the
        // dialog's view is created.
        if(isShowTimeSelect){
            mSublimePicker.showSelectTime();
        }
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        mSublimePicker.initializePicker(options, mListener);
        return mSublimePicker;
    }

    public void setSelectDate(final Calendar calendar) {
        // Ignored until onCreateView has built the picker; the update runs after a 200 ms delay,
        // and a null calendar selects the current date and time.
        if(mSublimePicker!=null) {
          AndroidUtil.runDelayOperator(new Runnable() {
              @Override
              public void run() {
                  mSublimePicker.setSelectDate(calendar==null? Calendar.getInstance(): calendar);
              }
          },200);
        }
    }

    public void showTimeSelect() {
         isShowTimeSelect =true;
    }
}
