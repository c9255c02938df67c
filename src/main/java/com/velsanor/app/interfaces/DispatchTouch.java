/*
 * Hook that takes a MotionEvent and returns a boolean result.
 */
package com.velsanor.app.interfaces;

import android.view.MotionEvent;

public interface DispatchTouch {
    boolean dispatchTouch(MotionEvent ev);
}
