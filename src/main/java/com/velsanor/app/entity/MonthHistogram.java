/*
 * Holds a monthly histogram response on top of HttpResult: four string values, a list of integers
 * in dataList, a list of strings in timeList, and an int max.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

public 	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
class MonthHistogram extends HttpResult {
	public String backed;
	public String backedCount;
	public List<Integer> dataList;
	/**
	 * Unlike the other fields, max is a primitive. It defaults to 0 and always appears in the
	 * serialized output.
	 */
	public int max;
	public List<String> timeList;
	public String unBack;
	public String unBackCount;
}
