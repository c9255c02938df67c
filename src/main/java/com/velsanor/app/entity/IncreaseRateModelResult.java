/*
 * Response carrying a list of Model entries in addition to the inherited status fields. Under
 * NONPRIVATE_FIELDS each public field maps to the JSON key of the same name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class IncreaseRateModelResult extends HttpResult {

    /**
     * This is null when the key is missing or its value is not an array. It can hold null entries
     * where the array had non-object elements.
     */
    public List<Model> modelList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Model {

        public String rateScope;
        public String termDays;
        public String terms;
        public String rateSet;
    }

}
