/*
 * View callbacks, without arguments, for addPlat and modifyPlat succeeding.
 */
package com.velsanor.app.view;

public interface EditPlatView extends BaseView {
    void addPlatSuccess();

    void modifyPlatSuccess();
}
