/*
 * Event carrying one fixed type code, with named codes 6 through 9 for name, header, mobile
 * binding and info reload.
 */
package com.velsanor.app.entity.Event;

public class UserInfoChangeEvent {
    public static final int ChangeUserName = 6;
    public static final int ChangeUserHeader = 7;
    public static final int BindMobile = 8;
    public static final int ReloadUserInfo = 9;

    public final int mType;

    public UserInfoChangeEvent(int mType) {
        this.mType = mType;
    }
}
