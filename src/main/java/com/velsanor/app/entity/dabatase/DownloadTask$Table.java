/*
 * Column name constants for the DownloadTask table, matching the lowercase names the adapter uses
 * in its queries and cursor reads.
 */
package com.velsanor.app.entity.dabatase;

/**
 * This is generated code. Please do not modify
 * DownloadTask
 */
public final class DownloadTask$Table {
  public static final String TABLE_NAME = "DownloadTask";

  public static final String ID = "id";

  public static final String DOWNLOAD_URL = "download_url";

  public static final String SAVE_NAME = "save_name";

  public static final String DOWNLOAD_ID = "download_id";

  public static final String DOWNLOAD_COMPLE_FINISH = "download_comple_finish";
}
