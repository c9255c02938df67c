/*
 * Holds a public name string and an int img value, both set through the constructor.
 */
package com.velsanor.app.entity;

public class MyAccountBean{
    public String name;
    public int img;

    public MyAccountBean(String name, int img) {
        this.name = name;
        this.img = img;
    }
}
