/*
 * Builds news list items from an org.json array and marks each one as read or unread by looking up
 * its ID in the ReadNews table through DBFlow. The predicate methods sort items by their tag label
 * and by their openType string.
 */
package com.velsanor.app.entity;

import android.database.Cursor;
import android.graphics.Color;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsanor.app.entity.dabatase.ReadNews;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsEntity {
	public int commentCount;
	public int imageCount;
	public int newsID;
	public String publishTime;
	public String source;

	public String tagName;
	public int tagColor;

	public String openType;

	public String[] images;

	public String title;

	public String url;

	private boolean isBigImage;

	public boolean isRead;

	/**
	 * Reads each element's required keys with getXxx. A missing or mistyped key throws
	 * JSONException, which is printed, and that element is left out of the result. Each kept
	 * element runs one database query.
	 */
	public static List<NewsEntity> ParseData(JSONArray jsonArray) {
		int size = jsonArray.length();
		List<NewsEntity> datas = new ArrayList<NewsEntity>(size);
		if (size != 0) {
			for (int i = 0; size > i; i++) {
				JSONObject obj = jsonArray.optJSONObject(i);
				NewsEntity entity = new NewsEntity();
				try {
					entity.commentCount = obj.getInt("commentCount");
					entity.imageCount = obj.getInt("imageCount");
					entity.newsID = obj.getInt("newsID");
					entity.publishTime = obj.getString("publishTime");
					entity.source = obj.getString("source");
					entity.tagName = obj.getString("tagName");
					entity.openType = obj.getString("openType");
					entity.url = obj.getString("url");

					// A tag of "-" leaves tagColor at 0, and a color string that cannot be parsed
					// also leaves it at 0.
					if (!entity.tagName.equals("-")) {

						try {
							entity.tagColor = Color.parseColor(obj.getString("tagColor"));
						} catch (Exception e) {
						}
					}
					// Only an imgSize of exactly "B" marks the item as a big image.
					entity.isBigImage = obj.has("imgSize") && "B".equals(obj.getString("imgSize"));
					entity.title = obj.getString("title");
					if (entity.imageCount > 0 && obj.has("imagePaths")) {

						// "a.jpg;b.jpg" gives two paths. images stays null when imageCount is 0 or
						// imagePaths is missing.
						entity.images = obj.getString("imagePaths").split(";");
					}
					// The item is added before the read lookup, so it appears even when the cursor
					// is null, with isRead false.
					datas.add(entity);
					Cursor cr = new Select(ColumnAlias.column("news_id")).from(ReadNews.class).where(Condition.column("news_id").eq(entity.newsID)).query();
					if (cr != null) {
						entity.isRead = cr.getCount() > 0;
						cr.close();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

		return datas;
	}

	public boolean isTop() {
		return "置顶".equals(tagName);
	}

	public boolean isOtherType() {
		// True for every named open type below, since each has more than one character.
		return openType.length() > 1;
	}

	public boolean isActivityType() {
		return "APP_ACTIVITY".equals(openType);
	}

	public boolean isAppInsideType() {
		return "APP_INSIDE".equals(openType);
	}

	public boolean isAppOutsideType() {
		return "APP_OUTSIDE".equals(openType);
	}

	public boolean isBrowserType() {
		return "BROWSER".equals(openType);
	}

	public boolean isDownloadType() {
		return "APP_DOWNLOAD".equals(openType);
	}

	/**
	 * Returns the same value, 2, for every instance.
	 */
	public int getType() {
		return 2;
	}
}
