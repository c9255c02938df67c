/*
 * Declares an empty class with no fields or methods.
 */
package com.velsanor.app.helper;

public class ToastHelper {
}
