/*
 * View told, with no payload, when a bid is deleted.
 */
package com.velsanor.app.view;

public interface DeleteBidView extends BaseView {

    void deleteBidSuccess();
}
