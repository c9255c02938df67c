/*
 * Event carrying a fixed sign-in status plus a mutable image-display flag that defaults to false.
 */
package com.velsanor.app.entity.Event;

public class SigninStatueChange {
    public final boolean mSinginStatue;
    public boolean isShowSigninImage;

    public SigninStatueChange(boolean singinStatue) {
        mSinginStatue = singinStatue;
    }
}
