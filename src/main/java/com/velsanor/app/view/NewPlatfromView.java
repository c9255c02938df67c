/*
 * View callback receiving the new platform list as a raw string.
 */
package com.velsanor.app.view;

public interface NewPlatfromView extends BaseView{
    void loadNewPlatfromListSuccess(String result);

}
