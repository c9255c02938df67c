/*
 * Carries a stock list response: summary figures kept as strings, a list of Stock rows, and the
 * fields inherited from HttpResult. With the nonprivate-field policy, each public field maps to a
 * JSON key of the same name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class StockResult extends HttpResult {
	/**
	 * Null when the JSON has no array under this key; entries are null for array elements that are
	 * not objects.
	 */
	public List<Stock> appStockList;
	public String dailyFloat;
	public String dailyFloatRate;
	public String holdFloat;
	public String holdFloatRate;
	public String totalFloat;
	public String totalFloatRate;
	public String totalMarketValue;


	/**
	 * Parsing sets only the keys present in the JSON, so any int field whose key is missing stays
	 * 0.
	 */
	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class Stock {
		public int ascOrder;
		public String changePercent;
		public String changePrice;
		public String code;
		public String currentPrice;
		public int defaultOrder;
		public int descOrder;
		public String floatRate;
		public int marketAsc;
		public int marketDesc;
		public String marketValue;
		public String name;
		public String price;
		public String sgTotalFloat;
		public String sgTotalFloatRate;
		public String stockFloat;
		public int stockID;
		public int stockPositionID;
	}

}
