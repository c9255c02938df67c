/*
 * Plain holder for LoganSquare. Its mapper needs the no-argument constructor, and the two-argument
 * one builds entries in code.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 记账首页的快捷功能:名称和 assets 中的图标名
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class TallyCategory {

    public String name;

    public String icon;

    public TallyCategory() {
    }

    public TallyCategory(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }
}
