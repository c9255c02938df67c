package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;

/**
 * Stand-in for DBFlow 2.x's From: the table part of a query, continued by where().
 */
public class From<ModelClass> {

    private final Select mSelect;
    private final Class<ModelClass> mTable;

    From(Select select, Class<ModelClass> table) {
        mSelect = select;
        mTable = table;
    }

    public Where<ModelClass> where(Condition... conditions) {
        return new Where<>(this, conditions);
    }

    Class<ModelClass> getTable() {
        return mTable;
    }

    String getQuery() {
        return mSelect.getQuery() + " FROM `" + FlowManager.getModelAdapter(mTable).getTableName() + "`";
    }
}
