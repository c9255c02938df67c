/*
 * Response type whose one field of its own is the list of investment tags. With NONPRIVATE_FIELDS,
 * LoganSquare maps the public fields here and in Tag, and Tag's toString prints all three of its
 * strings.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class TagsResult extends HttpResult {


    public List<Tag> appInvestTags;


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Tag implements Serializable{
        private static final long serialVersionUID = -6849794470754667710L;
        public String investTagID;
        public String tagName;
        public String tagColor;

        /**
         * Output has the form Tag{investTagID='7', tagColor='red', tagName='New'}, and prints null
         * for any unset field.
         */
        @Override
        public String toString() {
            return "Tag{" +
                    "investTagID='" + investTagID + '\'' +
                    ", tagColor='" + tagColor + '\'' +
                    ", tagName='" + tagName + '\'' +
                    '}';
        }
    }
}
