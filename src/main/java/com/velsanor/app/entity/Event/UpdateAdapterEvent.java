/*
 * Event with a type code; the named codes are 6 and 7, and the empty constructor leaves the code
 * at 0.
 */
package com.velsanor.app.entity.Event;

public class UpdateAdapterEvent {
    public int mType;

    public static final int addBankCardType = 6;
    public static final int addPlatfromType = 7;

    public UpdateAdapterEvent(int type) {
        mType = type;
    }

    public UpdateAdapterEvent() {}
}
