/*
 * Callback contract that hands a Tally object to the implementing view through tallyCenter.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.Tally;

public interface TallyView extends BaseView {

    void tallyCenter(Tally result);

}
