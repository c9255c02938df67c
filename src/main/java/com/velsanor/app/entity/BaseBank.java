/*
 * A serializable bank record whose annotation has LoganSquare map every non-private field; the
 * generated mapper reads and writes exactly these seven public fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BaseBank implements Serializable {

    private static final long serialVersionUID = 7523967970034938905L;
    public String bankID;
    public String bankName;
    public String bankPic;
    public String category;
    public int orderIndex;
    public String pinyin;
    public String pyFirLet;
}
