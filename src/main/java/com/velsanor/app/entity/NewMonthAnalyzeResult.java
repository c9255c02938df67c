/*
 * Holds three totals as text and a list of MonthAnslysesBean entries on top of the HttpResult
 * fields. LoganSquare maps each non-private field under its own name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 月分析实体类
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NewMonthAnalyzeResult extends HttpResult {

	public String totalIncome, totalMoney, totalYearRate;
	
	public List<MonthAnslysesBean> monthAnslyses;
	
	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class MonthAnslysesBean{
		public String dueIncome, investMoney, time, yearRate;
		
	}

}
