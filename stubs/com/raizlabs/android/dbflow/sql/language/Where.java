package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

/**
 * Stand-in for DBFlow 2.x's Where: runs the query on the database, the condition values
 * passed as bound arguments.
 */
public class Where<ModelClass> {

    private final From<ModelClass> mFrom;
    private final ConditionQueryBuilder<ModelClass> mConditions;

    Where(From<ModelClass> from, Condition... conditions) {
        mFrom = from;
        mConditions = new ConditionQueryBuilder<>(from.getTable(), conditions);
    }

    public String getQuery() {
        String where = mConditions.getQuery();
        return where.length() == 0 ? mFrom.getQuery() : mFrom.getQuery() + " WHERE " + where;
    }

    /**
     * The rows found, as a cursor the caller closes.
     */
    public Cursor query() {
        String sql = getQuery();
        return FlowManager.getWritableDatabase().rawQuery(sql, mConditions.getArgs());
    }
}
