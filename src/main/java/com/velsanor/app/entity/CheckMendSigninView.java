/*
 * View callback, extending BaseView, that receives the check's result as a string.
 */
package com.velsanor.app.entity;

import com.velsanor.app.view.BaseView;

public interface CheckMendSigninView extends BaseView {
    void checkMendSigninSuccess(String result);
}
