/*
 * Event pairing a mutable type code with a fixed info string and an arbitrary data object.
 */
package com.velsanor.app.entity.Event;

/**
 * 用户事件
 */
public class UserEvent {
    public final String info;
    public int type;
    public final Object data;

    public static final int register = 1;

    public UserEvent(int type, String info, Object data) {
        this.type = type;
        this.info = info;
        this.data = data;
    }

    /**
     * True only when type equals 1, the register code.
     */
    public boolean isRegister() {
        return register == this.type;
    }
}
