/*
 * View callback receiving a PlatActivityResult, beside BaseView's loading and failure hooks.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlatActivityResult;

public interface PlatActivityView extends BaseView {

    void platActivitySuccess(PlatActivityResult result);
}
