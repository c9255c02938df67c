/*
 * Switches an EditText between a focused look and an unfocused look. Focused means 18 sp, one
 * color, the caret at the end (or focus requested when empty) and the keyboard shown. Unfocused
 * means 13 sp and another color. A null view is ignored.
 */
package com.velsanor.app.util;

import android.util.TypedValue;
import android.widget.EditText;

import com.zennolio.library.utils.ViewUtils;

public class EditViewUtil {

    public static void handlerFocus(final EditText view, boolean isFocus) {

        if (view != null) {
            if (isFocus) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                view.setTextColor(0xFF337EEE);
                if (view.length() > 0) {
                    // The caret moves to the end 180 ms later through the view's message queue,
                    // not at once.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null)
                                view.setSelection(view.length());
                        }
                    }, 180);

                } else {
                    view.requestFocus();
                }
                ViewUtils.ShowInput(view);
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                view.setTextColor(0xFF3A3A3A);
            }
        }
    }
}
