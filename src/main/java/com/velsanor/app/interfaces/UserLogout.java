/*
 * Single callback, with no arguments, through which callers ask the implementer to log out.
 */
package com.velsanor.app.interfaces;

public interface UserLogout {
    void logout();
}
