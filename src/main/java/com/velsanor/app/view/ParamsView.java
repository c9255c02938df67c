package com.velsanor.app.view;

/**
 * Adds a loadSuccess overload that also carries JSON, beside NewBaseView's.
 */
public interface ParamsView extends NewBaseView {

    void loadSuccess(String code, String message, String json);
}
