/*
 * Serializable holder for an account type with its title and description; the constructor takes
 * title, description, then type.
 */
package com.velsanor.app.entity.UIEntity;

import java.io.Serializable;

public class AddAccountType implements Serializable {

    private static final long serialVersionUID = -6849794470754667710L;
    public String type;
    public String title;
    public String desrc;

    public AddAccountType(String title, String desrc, String type) {
        this.type = type;
        this.title = title;
        this.desrc = desrc;
    }
}
