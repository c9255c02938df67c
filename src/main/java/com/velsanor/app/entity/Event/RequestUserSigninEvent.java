/*
 * Event carrying a fixed date plus a refresh flag that starts false and is set through a chainable
 * call returning the same event.
 */
package com.velsanor.app.entity.Event;

import java.util.Date;

public class RequestUserSigninEvent {
    public final Date mDate;

    public boolean isRefreshSignin;

    public RequestUserSigninEvent(Date date) {
        mDate = date;
    }

    public RequestUserSigninEvent setRefreshSignin() {
        isRefreshSignin = true;
        return this;
    }
}
