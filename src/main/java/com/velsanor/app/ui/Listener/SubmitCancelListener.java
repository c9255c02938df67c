/*
 * Callback pair of submit and cancel notifications, neither taking arguments.
 */
package com.velsanor.app.ui.Listener;

public interface SubmitCancelListener {
    void submitListener();
    void cancelListener();
}
