/*
 * Callback pair: submit carries an int code, and cancel carries nothing.
 */
package com.velsanor.app.ui.Listener;

public interface SimpleOperatorListener {
    void submitOperator(int what);
    void cancelOperator();
}
