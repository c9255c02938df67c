/*
 * Plain holder of an int img and two strings, text and type.
 */
package com.velsanor.app.entity;

public class AccountBean {


    public int img;
    public String text;
    public String type;
}
