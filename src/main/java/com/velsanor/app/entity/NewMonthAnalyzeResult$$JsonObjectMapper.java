/*
 * Converts NewMonthAnalyzeResult to and from JSON using streaming Jackson tokens. parse walks the
 * top-level object and hands each key to parseField. parseField fills the three totals, builds
 * monthAnslyses through the MonthAnslysesBean mapper, and passes every other key to the HttpResult
 * mapper. serialize writes the same keys and then lets the HttpResult mapper add its fields inside
 * the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velsanor.app.entity.NewMonthAnalyzeResult.MonthAnslysesBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewMonthAnalyzeResult$$JsonObjectMapper extends JsonMapper<NewMonthAnalyzeResult> {
	/**
	 * Used for every key this class does not name, both when reading and when writing, so fields
	 * inherited from HttpResult take part in the same JSON object.
	 */
	private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
	private static final JsonMapper<MonthAnslysesBean> MONTHANSLYSESBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MonthAnslysesBean.class);
	
	@Override
	public NewMonthAnalyzeResult parse(JsonParser jsonParser) throws IOException {
		NewMonthAnalyzeResult object = new NewMonthAnalyzeResult();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as JSON null or an array, yields null. skipChildren
		// steps over an array or object so the caller's parser stays on the right token.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips any object or array value that parseField left unread. After a fully read
			// array the parser already sits on END_ARRAY, so this call does nothing.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(NewMonthAnalyzeResult object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("monthAnslyses".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<MonthAnslysesBean> collection1 = new ArrayList<MonthAnslysesBean>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// An element that is not an object, such as null, comes back as null and is
					// still added, so [{...}, null] gives a two-entry list.
					MonthAnslysesBean mappedObject1 = MONTHANSLYSESBEAN__JSONOBJECTMAPPER.parse(jsonParser);
					
					collection1.add(mappedObject1);
				}
				object.monthAnslyses = collection1;
			} else {
				// A JSON null or any non-array value sets the list to null rather than leaving an
				// earlier value in place.
				object.monthAnslyses = null;
			}
		} else if ("totalIncome".equals(fieldName)) {
			// A number is taken as its text, so 4.5 becomes "4.5". JSON null gives null.
			object.totalIncome = jsonParser.getValueAsString(null);
		} else if ("totalMoney".equals(fieldName)) {
			object.totalMoney = jsonParser.getValueAsString(null);
		} else if ("totalYearRate".equals(fieldName)) {
			object.totalYearRate = jsonParser.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(NewMonthAnalyzeResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		List<MonthAnslysesBean> list1 = object.monthAnslyses;
		if (list1 != null) {
			jsonGenerator.writeFieldName("monthAnslyses");
			jsonGenerator.writeStartArray();
			
			// Null entries are skipped, so a list holding [bean, null] is written back as a
			// one-element array.
			for (MonthAnslysesBean listItem1 : list1) {
				if (listItem1 != null) {
					MONTHANSLYSESBEAN__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
				}
			}
			
			jsonGenerator.writeEndArray();
		}
		if (object.totalIncome != null) {
			jsonGenerator.writeStringField("totalIncome", object.totalIncome);
		}
		if (object.totalMoney != null) {
			jsonGenerator.writeStringField("totalMoney", object.totalMoney);
		}
		if (object.totalYearRate != null) {
			jsonGenerator.writeStringField("totalYearRate", object.totalYearRate);
		}
		
		// Passing false stops the parent from opening its own object, so its fields land inside
		// this one. The call must come before writeEndObject.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
