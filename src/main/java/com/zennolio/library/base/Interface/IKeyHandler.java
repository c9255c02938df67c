/*
 * Key event hook. Its boolean result tells whether the key was handled.
 */
package com.zennolio.library.base.Interface;

import android.view.KeyEvent;

public interface IKeyHandler {
    boolean KeyHandler(int keyCode, KeyEvent event);
}
