package com.raizlabs.android.dbflow.sql.builder;

/**
 * Stand-in for DBFlow 2.x's Condition: "column operator value" in a WHERE clause. The
 * value is handed to SQLite as a bound argument, never written into the SQL text.
 */
public class Condition {

    private final String mColumn;
    private String mOperation = "=";
    private Object mValue;

    private Condition(String column) {
        mColumn = column;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition is(Object value) {
        mOperation = "=";
        mValue = value;
        return this;
    }

    public Condition eq(Object value) {
        return is(value);
    }

    public Object value() {
        return mValue;
    }

    /**
     * The SQL of this condition; a null value becomes IS NULL and takes no argument.
     */
    public String toSql() {
        if (mValue == null) {
            return "`" + mColumn + "` IS NULL";
        }
        return "`" + mColumn + "`" + mOperation + "?";
    }
}
