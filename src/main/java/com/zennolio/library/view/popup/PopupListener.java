/*
 * Declares two no-argument callbacks, Submit and Cancel, for implementers to receive.
 */
package com.zennolio.library.view.popup;

public interface PopupListener {
    void Submit();
    void Cancel();
}
