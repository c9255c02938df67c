package com.appeaser.sublimepickerlibrary.helpers;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Stand-in for SublimePicker's SublimeListenerAdapter: what the SublimePicker reports.
 */
public abstract class SublimeListenerAdapter {

    /** The user left the picker without choosing. */
    public abstract void onCancelled();

    /** A day was tapped in the date picker. */
    public abstract void clickDate(Calendar calendar);

    /** The user confirmed the date (and time, when shown). monthOfYear counts from 0. */
    public abstract void onDateTimeRecurrenceSet(SublimePicker sublimePicker, int year, int monthOfYear, int dayOfMonth,
                                                 int hourOfDay, int minute,
                                                 SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                 String recurrenceRule);
}
