/*
 * Reads and writes a single MonthAnslysesBean as a flat JSON object with four string fields. parse
 * loops over the keys and lets parseField set the matching field. serialize writes the same four
 * keys and leaves out any that are null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velsanor.app.entity.NewMonthAnalyzeResult.MonthAnslysesBean;

import java.io.IOException;

public final class NewMonthAnalyzeResult$MonthAnslysesBean$$JsonObjectMapper extends JsonMapper<MonthAnslysesBean> {

	@Override
	public MonthAnslysesBean parse(JsonParser jsonParser) throws IOException {
		MonthAnslysesBean object = new MonthAnslysesBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Returns null for anything other than an object. This is how a null element in the
		// parent's monthAnslyses array becomes a null list entry.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// A key that parseField ignores may carry an object or array; this skips it whole so
			// the loop resumes at the next key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(MonthAnslysesBean object, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys outside these four match no branch and are dropped, since this class has no parent
		// mapper to pass them to.
		if ("dueIncome".equals(fieldName)) {
			object.dueIncome = jsonParser.getValueAsString(null);
		} else if ("investMoney".equals(fieldName)) {
			object.investMoney = jsonParser.getValueAsString(null);
		} else if ("time".equals(fieldName)) {
			object.time = jsonParser.getValueAsString(null);
		} else if ("yearRate".equals(fieldName)) {
			object.yearRate = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MonthAnslysesBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		// A null field writes no key at all, so a bean with only time set becomes an object with a
		// single key.
		if (object.dueIncome != null) {
			jsonGenerator.writeStringField("dueIncome", object.dueIncome);
		}
		if (object.investMoney != null) {
			jsonGenerator.writeStringField("investMoney", object.investMoney);
		}
		if (object.time != null) {
			jsonGenerator.writeStringField("time", object.time);
		}
		if (object.yearRate != null) {
			jsonGenerator.writeStringField("yearRate", object.yearRate);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
