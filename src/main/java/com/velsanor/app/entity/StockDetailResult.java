/*
 * Holds one stock's detail response on top of the fields inherited from HttpResult: string-valued
 * figures, three int fields and a list of trades. With the nonprivate-field policy, each public
 * field maps to a JSON key of the same name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

//个股详情接口
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class StockDetailResult extends HttpResult {
	public String changePercent;
	public String code;
	public String currentPrice;
	public String dailyFloat;
	public String dailyFloatRate;
	public String holdFloat;
	public String holdFloatRate;
	public int holdNum;
	public String marketValue;
	public String name;
	public String price;
	public String status;
	public int stockID;
	public int stockPositionID;
	/**
	 * Null when the JSON has no array under this key; an empty array gives an empty list, and
	 * entries may be null.
	 */
	public List<StockTrade> stockTradeList;
	public String totalFloat;
	public String totalFloatRate;

	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public 	static  class StockTrade {
		public String amount;
		public String price;
		public String remark;
		public int stockTradeID;
		public String totalPrice;
		public String tradeDate;
		public String type;
		public String typeShow;
	}

}
