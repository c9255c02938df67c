/*
 * A response carrying a count, kept as a string, and a list of Bean records with time, cause and
 * platform name, added to HttpResult's fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BlackListResult extends HttpResult {
    public String proPlatCount;
    public ArrayList<Bean> proPlatList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        public String badTime;
        public String cause;
        public String platName;

    }
}
