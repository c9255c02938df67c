/*
 * Holds a response that carries a list of activity investment entries on top of the HttpResult
 * fields, with every value kept as text.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class InvestActivityResult extends HttpResult {

	/**
	 * Null when the key is absent or not an array, and may hold null elements.
	 */
	public List<ActivityInvestBean> activityInvestList;

	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class ActivityInvestBean {
		public String content;
		public String gotoUrl;
		public String hongbaoUrl;
		public String imgUrl;
		public String investDate;
		public String investMoney;
		public String isTimeOut;
		public String message;
		public String platUrl;
		public String title;
		public String uuid;

		/**
		 * True only for the exact string "YES"; "yes" and null both give false.
		 */
		public boolean isTimeOut() {
			return "YES".equals(isTimeOut);
		}
	}
}
