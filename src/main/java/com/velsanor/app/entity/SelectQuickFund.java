/*
 * Declares an empty class with no fields or methods.
 */
package com.velsanor.app.entity;

public class SelectQuickFund {
}
