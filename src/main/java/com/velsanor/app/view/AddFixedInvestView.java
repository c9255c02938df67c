/*
 * View told, with no payload, when a fixed investment is added.
 */
package com.velsanor.app.view;

public interface AddFixedInvestView extends BaseView {

    void AddInvestSuccess();

}
