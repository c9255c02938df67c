/*
 * Pair of callbacks, show and hide, with no arguments.
 */
package com.velsanor.app.helper.callback;

public interface KeyBoardListener {
    void show();

    void hide();
}
