/*
 * Callback contract with a single success hook, changeTallyAheadSuccess, that takes no data.
 */
package com.velsanor.app.view;

public interface changeTallyAeadView extends BaseView {

    void changeTallyAheadSuccess();

}
