/*
 * Reads and writes one NewMonthWaitRefundResult.Bean as a flat JSON object with eight string
 * fields. parse loops over the object's keys and lets parseField fill the matching fields.
 * serialize writes each non-null field under the same key.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velsanor.app.entity.NewMonthWaitRefundResult.Bean;

import java.io.IOException;

public final class NewMonthWaitRefundResult$Bean$$JsonObjectMapper extends JsonMapper<Bean> {

	@Override
	public Bean parse(JsonParser jsonParser) throws IOException {
		Bean object = new Bean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Returns null for anything other than an object. In a monthRefundList array, a null
		// element therefore becomes a null entry in the list.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Values of ignored keys may be objects or arrays; this skips them whole so the next
			// nextToken lands on a key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(Bean object, String fieldName, JsonParser jsonParser) throws IOException {
		// A key that matches none of the eight names is silently dropped, because there is no
		// parent mapper here.
		if ("duetoIncome".equals(fieldName)) {
			// A number such as 120.5 is stored as "120.5". JSON null, or an object or array value,
			// gives null.
			object.duetoIncome = jsonParser.getValueAsString(null);
		} else if ("duetoPricipal".equals(fieldName)) {
			object.duetoPricipal = jsonParser.getValueAsString(null);
		} else if ("duetoTotalMoney".equals(fieldName)) {
			object.duetoTotalMoney = jsonParser.getValueAsString(null);
		} else if ("monthDate".equals(fieldName)) {
			object.monthDate = jsonParser.getValueAsString(null);
		} else if ("refundCount".equals(fieldName)) {
			object.refundCount = jsonParser.getValueAsString(null);
		} else if ("waitIncome".equals(fieldName)) {
			object.waitIncome = jsonParser.getValueAsString(null);
		} else if ("waitPricipal".equals(fieldName)) {
			object.waitPricipal = jsonParser.getValueAsString(null);
		} else if ("waitTotalMoney".equals(fieldName)) {
			object.waitTotalMoney = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		// Keys appear in output only for non-null fields. An all-null bean writes {} when
		// writeStartAndEnd is true.
		if (object.duetoIncome != null) {
			jsonGenerator.writeStringField("duetoIncome", object.duetoIncome);
		}
		if (object.duetoPricipal != null) {
			jsonGenerator.writeStringField("duetoPricipal", object.duetoPricipal);
		}
		if (object.duetoTotalMoney != null) {
			jsonGenerator.writeStringField("duetoTotalMoney", object.duetoTotalMoney);
		}
		if (object.monthDate != null) {
			jsonGenerator.writeStringField("monthDate", object.monthDate);
		}
		if (object.refundCount != null) {
			jsonGenerator.writeStringField("refundCount", object.refundCount);
		}
		if (object.waitIncome != null) {
			jsonGenerator.writeStringField("waitIncome", object.waitIncome);
		}
		if (object.waitPricipal != null) {
			jsonGenerator.writeStringField("waitPricipal", object.waitPricipal);
		}
		if (object.waitTotalMoney != null) {
			jsonGenerator.writeStringField("waitTotalMoney", object.waitTotalMoney);
		}
		// When writeStartAndEnd is false, the caller must open and close the object itself. The
		// list mapper always passes true.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
