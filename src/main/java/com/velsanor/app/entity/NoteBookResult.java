/*
 * Describes a response that extends HttpResult with a list of note entries. The LoganSquare
 * annotations make the public fields mappable by the mapper classes.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The NONPRIVATE_FIELDS policy maps each non-private field without per-field annotations, so
 * changing a field name changes its JSON key.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NoteBookResult extends HttpResult {
    public List<Bean> appNotebookList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        public String content;
        public int entityID;
        public String operateTime;
        public String platName;
    }
}
