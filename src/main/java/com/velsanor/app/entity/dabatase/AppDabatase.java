/*
 * Constants for the database name and its schema version number.
 */
package com.velsanor.app.entity.dabatase;

public class AppDabatase
{
    //库名
    public static final String NAME = "App";
    //库版本
    public static final int VERSION = 1;
}
