/*
 * Holds seven calculation result values as public strings, all null until assigned.
 */
package com.velsanor.app.entity;

public class CalculCardResult {
    public String day;
    public String fee;
    public String month;
    public String principal;
    public String term;
    public String total;
    public String week;
}
