package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow 2.x's BaseModel: a row object that writes itself through its
 * generated adapter.
 */
public class BaseModel {

    /**
     * Inserts this model as a new row; the new row id is put back on the model.
     */
    @SuppressWarnings("unchecked")
    public void insert() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        adapter.insert(this);
    }
}
