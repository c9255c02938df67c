package com.velsanor.app.view;

/**
 * Adds a loadSuccess overload that also hands back one of the request's parameters (e.g. the
 * year or platform id asked for), beside NewBaseView's.
 */
public interface ParamsView extends NewBaseView {

    void loadSuccess(String request, String param, String data);
}
