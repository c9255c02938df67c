/*
 * Plain holder of five string amounts plus HttpResult fields; its public fields are filled by the
 * paired mapper.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class StatisticalMonthDetailResult extends HttpResult {
    public String count;
    public String dueInterest;
    public String duePricipal;
    public String dueTotal;
    public String dueprize;
}
