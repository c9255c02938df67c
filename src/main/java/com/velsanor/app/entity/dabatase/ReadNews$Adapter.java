/*
 * Maps ReadNews objects to the ReadNews table for DBFlow, which holds an auto-increment id and an
 * integer news id. Inserts bind only news_id, the full content-value map adds the id, and cursor
 * reads fill whichever of the two columns the row contains. A positive id marks a model as already
 * stored.
 */
package com.velsanor.app.entity.dabatase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 * ReadNews
 */
public final class ReadNews$Adapter extends ModelAdapter<ReadNews> {

  public ReadNews$Adapter() {
  }

  @Override
  public final Class<ReadNews> getModelClass() {
    return ReadNews.class;
  }

  @Override
  public final String getTableName() {
    return "ReadNews";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Uppercase NEWS_ID still matches the lowercase column, because SQLite column names are
    // case-insensitive.
    return  "INSERT INTO `ReadNews` (`NEWS_ID`) VALUES (?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, ReadNews model) {
    statement.bindLong(1, model.news_id);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ReadNews model) {
    contentValues.put("id", model.id);
    contentValues.put("news_id", model.news_id);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ReadNews model) {
    contentValues.put("news_id", model.news_id);
  }

  @Override
  public final boolean exists(ReadNews model) {
    return model.id > 0;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ReadNews model) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1) {
      model.id = cursor.getLong(indexid);
    }
    int indexnews_id = cursor.getColumnIndex("news_id");
    if (indexnews_id != -1) {
      // Read with getInt to match the model's int field.
      model.news_id = cursor.getInt(indexnews_id);
    }
  }

  @Override
  public final void updateAutoIncrement(ReadNews model, long id) {
    // Stores the id returned by the insert, so exists later returns true.
    model.id = id;
  }

  @Override
  public final long getAutoIncrementingId(ReadNews model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ConditionQueryBuilder<ReadNews> getPrimaryModelWhere(ReadNews model) {
    return new ConditionQueryBuilder<ReadNews>(ReadNews.class, Condition.column("id").is(model.id));
  }

  @Override
  public final ConditionQueryBuilder<ReadNews> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ReadNews>(ReadNews.class, Condition.column("id").is("?"));
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again without error once the table exists.
    return "CREATE TABLE IF NOT EXISTS `ReadNews`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `news_id` INTEGER);";
  }

  @Override
  public final ReadNews newInstance() {
    return new ReadNews();
  }
}
