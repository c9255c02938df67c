/*
 * Callback contract that delivers a PropListResult through its single propList hook.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PropListResult;

public interface StorePropView extends BaseView {

    void propList(PropListResult result);
}
