package com.appeaser.sublimepickerlibrary.helpers;

/**
 * Stand-in for SublimePicker's SublimeOptions: which picker the SublimePicker opens with.
 */
public class SublimeOptions {

    public enum Picker {
        DATE_PICKER, TIME_PICKER
    }

    private Picker mPickerToShow = Picker.DATE_PICKER;

    public SublimeOptions setPickerToShow(Picker picker) {
        mPickerToShow = picker;
        return this;
    }

    public Picker getPickerToShow() {
        return mPickerToShow;
    }
}
