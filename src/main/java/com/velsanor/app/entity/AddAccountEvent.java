/*
 * Empty class: it holds no fields and defines no methods.
 */
package com.velsanor.app.entity;

public class AddAccountEvent {


}
