/*
 * View callback receiving news content as an HTML string.
 */
package com.velsanor.app.view;

public interface NewsInfoView extends BaseView{

    void newsHtml(String html);
}
