/*
 * Callback contract that delivers a ChangeBidData result to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.ChangeBidData;

public interface getChangeBidDateView extends BaseView {


    void getChangeBidDateSuccess(ChangeBidData result);
}
