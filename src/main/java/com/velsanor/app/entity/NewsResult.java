/*
 * Response entity for a page of news: the first and last publish times, the current server time
 * and the list of items, mapped to JSON by LoganSquare. checkReadStatus fills each item's read
 * flag from the ReadNews table and is meant to run after parsing.
 */
package com.velsanor.app.entity;

import android.database.Cursor;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsanor.app.entity.dabatase.ReadNews;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NewsResult extends HttpResult {

	/** 第一条新闻发布时间 */
	public String firstNewsTime;

	/** 最后一条新闻发布时间 */
	public String lastNewsTime;

	/** 新闻列表 */
	public List<News> newsForLists;

	/** 当前系统时间 */
	public String systemTime;

	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class News {
		/** 标题 */
		public String title;

		/** 评论数 */
		public int commentCount;

		/** 发布时间 */
		public String publishTime;

		/** 新闻来源 */
		public String source;

		/** 新闻唯一编号 */
		public int newsID;

		/** 已读为 true，反之未读 */
		public boolean isRead;
	}

	/**
	 * A null list counts as empty and nothing happens. Each item runs one DBFlow query on news_id,
	 * and a row found sets isRead true. A null cursor leaves the value from JSON untouched.
	 */
	public void checkReadStatus() {
		int size = (newsForLists == null) ? 0 : newsForLists.size();
		News item = null;
		for (int i = 0; size > i; i++) {
			item = newsForLists.get(i);
			Cursor cr = new Select(ColumnAlias.column("news_id")).from(ReadNews.class).where(Condition.column("news_id").eq(item.newsID)).query();
			if (cr != null) {
				item.isRead = cr.getCount() > 0;
				cr.close();
			}
		}

	}
}
