/*
 * Event carrying a background path string, set at construction.
 */
package com.velsanor.app.entity.UIEntity;

public class EventBgChange {
    public String bgPath;

    public EventBgChange(String bgPath) {
        this.bgPath = bgPath;
    }
}
