/*
 * Callback that hands a Calendar date value to its implementer.
 */
package com.velsanor.app.ui.Listener;

import java.util.Calendar;

public interface responseDateListener {
    void selectDate(Calendar date);
}
