/*
 * Callback contract whose single success hook passes back a uri string.
 */
package com.velsanor.app.view;

public interface changeUserImageView extends BaseView {

    void changeUserImageSuccess(String uri);

}
