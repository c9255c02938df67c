/*
 * Lets an implementer say whether its status bar uses the dark style.
 */
package com.zennolio.library.base.Impl;

public interface IStatusBarStyle {
    boolean isDarkStyle();
}
