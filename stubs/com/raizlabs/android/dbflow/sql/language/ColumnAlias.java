package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 2.x's ColumnAlias: one column named in a SELECT.
 */
public class ColumnAlias {

    private final String mName;

    private ColumnAlias(String name) {
        mName = name;
    }

    public static ColumnAlias column(String columnName) {
        return new ColumnAlias(columnName);
    }

    public String getQuery() {
        return "`" + mName + "`";
    }
}
