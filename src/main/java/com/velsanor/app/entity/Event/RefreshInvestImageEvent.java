/*
 * Event carrying one image string, set at construction and left mutable.
 */
package com.velsanor.app.entity.Event;

//刷新 马甲 头像
public class RefreshInvestImageEvent {
    public String mImage;

    public RefreshInvestImageEvent(String image) {
        mImage = image;
    }
}
