package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Stand-in for SublimePicker's SublimeRecurrencePicker (the library is not served by any
 * registry). The picker stand-in offers no repeat choice, so its only option is that the
 * date does not repeat.
 */
public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
