/*
 * Callback contract that delivers an untyped Object result, so implementers must cast it
 * themselves.
 */
package com.velsanor.app.view;

public interface RequestEntityView extends BaseView {

    void requestEntitySuccess(Object result);
}
