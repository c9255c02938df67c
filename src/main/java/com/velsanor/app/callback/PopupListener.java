/*
 * Has two abstract methods, so it cannot be a lambda; implementers must supply both handlers.
 */
package com.velsanor.app.callback;

/**
 * 弹窗的确认和取消回调
 */
public interface PopupListener {
    void submit();

    void cancel();
}
