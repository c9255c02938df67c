/*
 * Data model that extends HttpResult with an int version, three lists of banks or cards, and a map
 * from string keys to bank lists. NONPRIVATE_FIELDS makes each non-private field a JSON field
 * under its Java name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SelectBankResult extends HttpResult {
	public int version;
	
	public List<BaseBank> commonBankList;
	public List<CustomBank> myBankList;
	public List<MyBankCard> myBankCardList;
	/**
	 * Declared as a HashMap, which matches the HashMap the mapper builds when parsing.
	 */
	public HashMap<String, List<BaseBank>> mapParam;

	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class CustomBank {
		public String bankID;
		public String bankName;
		public String bankType;
		public String category;
	}
	
	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class MyBankCard extends BaseBank{
		public int myBankCardID;
		public String tailNum;
		public String tailNumShow;
		public String alias;
		public String totalMoney;
		public int currentMoney;
	}
	
}
