/*
 * Holds a days string, a month flag and a list of rate strings.
 */
package com.velsanor.app.entity.Event;

import java.util.ArrayList;

public class IncreaseRateResult {
    public String days;

    public boolean isMonth;

    public ArrayList<String> rates;
}
