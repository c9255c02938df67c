/*
 * Holds a platform with a key and value as mutable parameters.
 */
package com.velsanor.app.entity.Event;

import com.velsanor.app.entity.NewSelectPlatfromResult;

public class EventParams {
    public NewSelectPlatfromResult.AppPlatForm plat;
    public String value;
    public String key;
}
