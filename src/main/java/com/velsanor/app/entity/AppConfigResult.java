/*
 * Subclass of BaseResult that adds no fields or methods.
 */
package com.velsanor.app.entity;

public class AppConfigResult extends BaseResult {

}
