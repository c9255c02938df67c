/*
 * Same no-argument AddInvestSuccess callback as AddFixedInvestView, declared as a separate type.
 */
package com.velsanor.app.view;

public interface AddNoFixedInvestView extends BaseView {

    void AddInvestSuccess();

}
