/*
 * Empty class with no fields or methods, so an instance holds no data.
 */
package com.velsanor.app.entity;

public class RequestAddSigninEvent {
}
