/*
 * View callback receiving the guide image URL as a string.
 */
package com.velsanor.app.view;

public interface GuideView extends BaseView {

    void getGuideImageSuccess(String url);
}
