/*
 * Holds a month-calendar response on top of the fields of HttpResult. It carries the labels of the
 * neighbouring months, three lists of day entries and a list of month summaries.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS makes every non-private field a JSON key under its own name, which is how this
 * class's mapper picks up all six fields. Making a field private would take it out of the JSON.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class MonthCalendarResult extends HttpResult {
	public String lastMonth;
	public String nextMonth;

	public List<MonthCalendar> thisMonthData;
	public List<MonthCalendar> lastMonthData;
	public List<MonthCalendar> nextMonthData;

	public List<Info> monthTJDataList;

	/**
	 * Each nested class carries its own annotation so that it gets its own mapper, which the outer
	 * mapper looks up for the list elements.
	 */
	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class MonthCalendar {
		/**
		 * gregorianTime公历日期
		 totalMoney当前日期所需还款总金额
		 dataColor当前日期的颜色
		 isToday是否为今天
		 isRefundRecord是否有还款记录
		 */
		public String gregorianTime;
		/**
		 * Amounts and flags are kept as strings exactly as the JSON gives them; no number or
		 * boolean conversion happens here.
		 */
		public String totalMoney;
		public String dataColor;
		public String isToday;
		public String isRefundRecord;
	}

	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class Info {
		/**
		 * monthTotalMoney当月需还款的总金额
		 monthData月信息
		 monthTotalPricipal当月本金
		 monthRecTotalMoney当月待收金额
		 monthTotalIncome当月收益
		 monthWaitTotalMoney待收总额（待收本金加待收利息）
		 monthTotalCount当月总笔数
		 */
		public String monthTotalMoney;
		/**
		 * All seven summary values are strings, and a key missing from the JSON leaves its field
		 * null.
		 */
		public String monthTotalPricipal;
		public String monthData;
		public String monthRecTotalMoney;
		public String monthTotalIncome;
		public String monthWaitTotalMoney;
		public String monthTotalCount;
	}
}
