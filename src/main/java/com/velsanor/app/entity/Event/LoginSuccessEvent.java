/*
 * Field-less marker type whose instances carry no data beyond their class.
 */
package com.velsanor.app.entity.Event;

public class LoginSuccessEvent {
}
