/*
 * A single hook that lets an implementer clear its own data.
 */
package com.zennolio.library.base.Interface;

public interface IClearData {
    void ClearData();
}
