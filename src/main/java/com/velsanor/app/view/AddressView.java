/*
 * View callbacks for a loaded AddressResult and for an add or modify succeeding.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.AddressResult;

public interface AddressView extends BaseView {

    void getAddressList(AddressResult entity);

    void addAndModifyAddressSucces();
}
