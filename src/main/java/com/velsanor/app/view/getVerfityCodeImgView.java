/*
 * Callback contract whose success hook passes an image URL string.
 */
package com.velsanor.app.view;

public interface getVerfityCodeImgView extends BaseView {

    void getVerfityCodeImgSuccess(String imgUrl);
}
