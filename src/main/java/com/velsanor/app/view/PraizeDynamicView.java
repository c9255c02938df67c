/*
 * Callback contract with a success hook that takes no data and a second hook that carries a
 * message string.
 */
package com.velsanor.app.view;

public interface PraizeDynamicView extends BaseView {

    void praizeDynamicSuccess();

    void dynamicAlreadyPraize(String message);
}
