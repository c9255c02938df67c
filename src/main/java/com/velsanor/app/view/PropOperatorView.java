/*
 * Callback contract with three success hooks: one takes a PropDetailResult and two take message
 * strings.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PropDetailResult;

public interface PropOperatorView extends BaseView {

    void getPropDetailSuccess(PropDetailResult result);

    void confirmUsePropSuccess(String message);

    void propBuySuccess(String message);
}
