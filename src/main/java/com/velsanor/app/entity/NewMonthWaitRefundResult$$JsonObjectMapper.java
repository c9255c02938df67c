/*
 * Converts NewMonthWaitRefundResult to and from JSON using streaming Jackson tokens. parse walks
 * the top-level object and sends each key to parseField. parseField sets the seven tj fields as
 * text and builds monthRefundList through the Bean mapper. Any other key goes to the HttpResult
 * mapper. serialize writes the list, then the tj fields, then the parent's fields, all within one
 * object, and leaves out nulls.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velsanor.app.entity.NewMonthWaitRefundResult.Bean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewMonthWaitRefundResult$$JsonObjectMapper extends JsonMapper<NewMonthWaitRefundResult> {
	/**
	 * Handles every key outside this class's eight, on both the read and the write path, so
	 * HttpResult fields share the same JSON object.
	 */
	private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
	private static final JsonMapper<Bean> BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Bean.class);
	
	@Override
	public NewMonthWaitRefundResult parse(JsonParser jsonParser) throws IOException {
		NewMonthWaitRefundResult object = new NewMonthWaitRefundResult();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, such as JSON null, yields null. skipChildren moves past
		// an array or object value so the caller's parser stays on the right token.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips any nested value that parseField did not consume. After monthRefundList has
			// been read the parser is already on END_ARRAY, so this call does nothing.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(NewMonthWaitRefundResult object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("monthRefundList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Bean> collection1 = new ArrayList<Bean>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A non-object element, such as null, is returned as null and still added, so
					// the list keeps one entry per array element.
					Bean mappedObject1 = BEAN__JSONOBJECTMAPPER.parse(jsonParser);
					
					collection1.add(mappedObject1);
				}
				object.monthRefundList = collection1;
			} else {
				// A JSON null or a non-array value sets the list to null.
				object.monthRefundList = null;
			}
		} else if ("tjCount".equals(fieldName)) {
			// A numeric value is taken as its text, so a tjCount of 3 is stored as "3". JSON null
			// gives null.
			object.tjCount = jsonParser.getValueAsString(null);
		} else if ("tjDuetoIncome".equals(fieldName)) {
			object.tjDuetoIncome = jsonParser.getValueAsString(null);
		} else if ("tjDuetoPricipal".equals(fieldName)) {
			object.tjDuetoPricipal = jsonParser.getValueAsString(null);
		} else if ("tjDuetoTotalMoney".equals(fieldName)) {
			object.tjDuetoTotalMoney = jsonParser.getValueAsString(null);
		} else if ("tjWaitIncome".equals(fieldName)) {
			object.tjWaitIncome = jsonParser.getValueAsString(null);
		} else if ("tjWaitPricipal".equals(fieldName)) {
			object.tjWaitPricipal = jsonParser.getValueAsString(null);
		} else if ("tjWaitTotalMoney".equals(fieldName)) {
			object.tjWaitTotalMoney = jsonParser.getValueAsString(null);
		} else {
			// Keys are compared exactly, so a differently cased key such as "TjCount" also ends up
			// here.
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(NewMonthWaitRefundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		List<Bean> list1 = object.monthRefundList;
		if (list1 != null) {
			jsonGenerator.writeFieldName("monthRefundList");
			jsonGenerator.writeStartArray();
			
			// Null entries are skipped, so a list holding three beans and one null writes a
			// three-element array.
			for (Bean listItem1 : list1) {
				if (listItem1 != null) {
					BEAN__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
				}
			}
			
			jsonGenerator.writeEndArray();
		}
		if (object.tjCount != null) {
			jsonGenerator.writeStringField("tjCount", object.tjCount);
		}
		if (object.tjDuetoIncome != null) {
			jsonGenerator.writeStringField("tjDuetoIncome", object.tjDuetoIncome);
		}
		if (object.tjDuetoPricipal != null) {
			jsonGenerator.writeStringField("tjDuetoPricipal", object.tjDuetoPricipal);
		}
		if (object.tjDuetoTotalMoney != null) {
			jsonGenerator.writeStringField("tjDuetoTotalMoney", object.tjDuetoTotalMoney);
		}
		if (object.tjWaitIncome != null) {
			jsonGenerator.writeStringField("tjWaitIncome", object.tjWaitIncome);
		}
		if (object.tjWaitPricipal != null) {
			jsonGenerator.writeStringField("tjWaitPricipal", object.tjWaitPricipal);
		}
		if (object.tjWaitTotalMoney != null) {
			jsonGenerator.writeStringField("tjWaitTotalMoney", object.tjWaitTotalMoney);
		}
		
		// Passing false makes the parent write only its fields into the object already open here.
		// This must happen before writeEndObject.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
