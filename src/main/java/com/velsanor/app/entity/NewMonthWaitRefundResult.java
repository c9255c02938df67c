/*
 * Holds seven tj totals as text and a list of Bean entries on top of the HttpResult fields.
 * LoganSquare maps each non-private field under its own name, so a field's name is its JSON key.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 月代收回款实体类
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NewMonthWaitRefundResult extends HttpResult {

	public String tjWaitTotalMoney;
	public String tjWaitPricipal;
	public String tjWaitIncome;
	public String tjDuetoTotalMoney;
	public String tjDuetoPricipal;
	public String tjDuetoIncome;
	public String tjCount;

	/**
	 * This is null when the JSON had no array under monthRefundList. Its entries can be null.
	 */
	public List<Bean> monthRefundList;
	
	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class Bean{
		public String duetoIncome;
		public String duetoPricipal;
		public String duetoTotalMoney;
		public String monthDate;
		public String refundCount;
		public String waitIncome;
		public String waitPricipal;
		public String waitTotalMoney;
	}

}
