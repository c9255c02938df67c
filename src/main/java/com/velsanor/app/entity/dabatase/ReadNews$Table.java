package com.velsanor.app.entity.dabatase;

/**
 * This is generated code. Please do not modify
 * ReadNews
 */
public final class ReadNews$Table {
  /**
   * These names must match the columns in the adapter's creation query.
   */
  public static final String TABLE_NAME = "ReadNews";

  public static final String ID = "id";

  public static final String NEWS_ID = "news_id";
}
