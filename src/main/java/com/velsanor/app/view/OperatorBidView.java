/*
 * View told, without arguments, when a bid is modified or added.
 */
package com.velsanor.app.view;

public interface OperatorBidView extends BaseView {

    void modifyBidSuccess();

    void addBidSuccess();
}
