package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for DBFlow 2.x's ConditionQueryBuilder: joins conditions with AND into a WHERE
 * clause and keeps their values as the bound arguments.
 */
public class ConditionQueryBuilder<ModelClass> {

    private final Class<ModelClass> mTable;
    private final List<Condition> mConditions = new ArrayList<>();

    public ConditionQueryBuilder(Class<ModelClass> table, Condition... conditions) {
        mTable = table;
        mConditions.addAll(Arrays.asList(conditions));
    }

    public String getQuery() {
        StringBuilder sql = new StringBuilder();
        for (Condition condition : mConditions) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append(condition.toSql());
        }
        return sql.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Condition condition : mConditions) {
            Object value = condition.value();
            if (value != null) {
                if (value instanceof Boolean) {
                    args.add(((Boolean) value) ? "1" : "0");
                } else {
                    args.add(String.valueOf(value));
                }
            }
        }
        return args.toArray(new String[args.size()]);
    }
}
