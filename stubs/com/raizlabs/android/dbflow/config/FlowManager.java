package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow 2.x's FlowManager (the library is not served by any registry).
 * Keeps one SQLite database (android.database.sqlite), finds each model's generated
 * "X$Adapter" class by name and creates its table from the adapter's creation query
 * the first time the model is used.
 */
public class FlowManager {

    /** File name of the database that holds every model table. */
    private static final String DATABASE_NAME = "dbflow.db";

    private static final int DATABASE_VERSION = 1;

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Map<Class<?>, ModelAdapter> sAdapters = new HashMap<>();
    private static final Map<Class<?>, TypeConverter> sConverters = new HashMap<>();

    static {
        sConverters.put(Boolean.class, new BooleanConverter());
    }

    /**
     * Opens (or reopens, for a new application context) the database. Tables are created
     * when their model is first used.
     */
    public static synchronized void init(Context context) {
        if (sHelper != null) {
            sHelper.close();
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAdapters.clear();
        sHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return sHelper.getWritableDatabase();
    }

    /**
     * The converter that turns values of the given class into what the database stores.
     */
    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return sConverters.get(clazz);
    }

    /**
     * The generated adapter of a model class ("X$Adapter" beside class X). Its table is
     * created on first use.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = sAdapters.get(modelClass);
        if (adapter == null) {
            try {
                Class<?> adapterClass = Class.forName(modelClass.getName() + "$Adapter", true, modelClass.getClassLoader());
                adapter = (ModelAdapter<T>) adapterClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("No generated adapter for " + modelClass.getName(), e);
            }
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            sAdapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
