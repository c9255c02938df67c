/*
 * Maps DownloadTask objects to and from the DownloadTask table for DBFlow. Inserts run through a
 * prepared statement with four placeholders, the content-value methods build column maps with or
 * without the id, and loadFromCursor fills a model from a query row. The id column
 * auto-increments: exists treats any positive id as a stored row, and updateAutoIncrement writes
 * the new id back after an insert. The boolean finish flag passes through DBFlow's Boolean type
 * converter in both directions.
 */
package com.velsanor.app.entity.dabatase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 * DownloadTask
 */
public final class DownloadTask$Adapter extends ModelAdapter<DownloadTask> {

  public DownloadTask$Adapter() {
  }

  @Override
  public final Class<DownloadTask> getModelClass() {
    return DownloadTask.class;
  }

  @Override
  public final String getTableName() {
    return "DownloadTask";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // SQLite matches column names case-insensitively, so these uppercase names reach the lowercase
    // columns created below.
    return  "INSERT INTO `DownloadTask` (`DOWNLOAD_URL`, `SAVE_NAME`, `DOWNLOAD_ID`, `DOWNLOAD_COMPLE_FINISH`) VALUES (?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, DownloadTask model) {
    // Placeholder indexes are 1-based and follow the insert column order; a null string is bound
    // as SQL NULL.
    if (model.download_url != null) {
      statement.bindString(1, model.download_url);
    }
    else {
      statement.bindNull(1);
    }
    if (model.save_name != null) {
      statement.bindString(2, model.save_name);
    }
    else {
      statement.bindNull(2);
    }
    // download_id is a primitive long, so it is always bound and never NULL.
    statement.bindLong(3, model.download_id);
    // The converter result is cast to Integer, so a converter yielding any other type would throw
    // ClassCastException here.
    Object modeldownload_comple_finish = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.download_comple_finish);
    if (modeldownload_comple_finish != null) {
      statement.bindLong(4, ((Integer)modeldownload_comple_finish).intValue());
    }
    else {
      statement.bindNull(4);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadTask model) {
    // Unlike the insert values, this map includes the id column.
    contentValues.put("id", model.id);
    if (model.download_url != null) {
      contentValues.put("download_url", model.download_url);
    }
    else {
      contentValues.putNull("download_url");
    }
    if (model.save_name != null) {
      contentValues.put("save_name", model.save_name);
    }
    else {
      contentValues.putNull("save_name");
    }
    contentValues.put("download_id", model.download_id);
    Object modeldownload_comple_finish = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.download_comple_finish);
    if (modeldownload_comple_finish != null) {
      contentValues.put("download_comple_finish", (Integer)modeldownload_comple_finish);
    }
    else {
      contentValues.putNull("download_comple_finish");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DownloadTask model) {
    // Leaves out id so the database assigns it on insert.
    if (model.download_url != null) {
      contentValues.put("download_url", model.download_url);
    }
    else {
      contentValues.putNull("download_url");
    }
    if (model.save_name != null) {
      contentValues.put("save_name", model.save_name);
    }
    else {
      contentValues.putNull("save_name");
    }
    contentValues.put("download_id", model.download_id);
    Object modeldownload_comple_finish = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.download_comple_finish);
    if (modeldownload_comple_finish != null) {
      contentValues.put("download_comple_finish", (Integer)modeldownload_comple_finish);
    }
    else {
      contentValues.putNull("download_comple_finish");
    }
  }

  @Override
  public final boolean exists(DownloadTask model) {
    // A new model keeps id 0 until an insert assigns one, so only positive ids count as stored.
    return model.id > 0;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DownloadTask model) {
    int indexid = cursor.getColumnIndex("id");
    // getColumnIndex returns -1 when the row lacks the column, and the field then keeps its
    // current value.
    if (indexid != -1) {
      model.id = cursor.getLong(indexid);
    }
    int indexdownload_url = cursor.getColumnIndex("download_url");
    if (indexdownload_url != -1) {
      if (cursor.isNull(indexdownload_url)) {
        model.download_url = null;
      }
      else {
        model.download_url = cursor.getString(indexdownload_url);
      }
    }
    int indexsave_name = cursor.getColumnIndex("save_name");
    if (indexsave_name != -1) {
      if (cursor.isNull(indexsave_name)) {
        model.save_name = null;
      }
      else {
        model.save_name = cursor.getString(indexsave_name);
      }
    }
    int indexdownload_id = cursor.getColumnIndex("download_id");
    if (indexdownload_id != -1) {
      model.download_id = cursor.getLong(indexdownload_id);
    }
    int indexdownload_comple_finish = cursor.getColumnIndex("download_comple_finish");
    if (indexdownload_comple_finish != -1) {
      // Reads the stored integer and lets the Boolean converter turn it back into the model's
      // flag.
      model.download_comple_finish = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexdownload_comple_finish));
    }
  }

  @Override
  public final void updateAutoIncrement(DownloadTask model, long id) {
    // Takes the row id from an insert, so later exists checks see the model as stored.
    model.id = id;
  }

  @Override
  public final long getAutoIncrementingId(DownloadTask model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ConditionQueryBuilder<DownloadTask> getPrimaryModelWhere(DownloadTask model) {
    // Matches exactly one row by this model's id.
    return new ConditionQueryBuilder<DownloadTask>(DownloadTask.class, Condition.column("id").is(model.id));
  }

  @Override
  public final ConditionQueryBuilder<DownloadTask> createPrimaryModelWhere() {
    // Builds the id condition with a ? placeholder instead of a concrete id.
    return new ConditionQueryBuilder<DownloadTask>(DownloadTask.class, Condition.column("id").is("?"));
  }

  @Override
  public final String getCreationQuery() {
    // Column types mirror the model: strings as TEXT, the long ids and the boolean flag as
    // INTEGER; IF NOT EXISTS makes a repeat run harmless.
    return "CREATE TABLE IF NOT EXISTS `DownloadTask`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `download_url` TEXT, `save_name` TEXT, `download_id` INTEGER, `download_comple_finish` INTEGER);";
  }

  @Override
  public final DownloadTask newInstance() {
    // Relies on DownloadTask's no-argument constructor.
    return new DownloadTask();
  }
}
