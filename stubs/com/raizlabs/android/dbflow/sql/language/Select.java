package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for DBFlow 2.x's Select: "SELECT columns" (all columns when none are named),
 * continued by from().
 */
public class Select {

    private final ColumnAlias[] mColumns;

    public Select(ColumnAlias... columns) {
        mColumns = columns;
    }

    public <ModelClass> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>(this, table);
    }

    String getQuery() {
        if (mColumns == null || mColumns.length == 0) {
            return "SELECT *";
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int i = 0; i < mColumns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(mColumns[i].getQuery());
        }
        return sql.toString();
    }
}
