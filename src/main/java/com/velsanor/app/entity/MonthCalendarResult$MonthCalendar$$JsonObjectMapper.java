/*
 * Converts MonthCalendarResult.MonthCalendar, an object of five string fields, to and from JSON.
 * The MonthCalendarResult mapper calls it once for each element of its three day lists. parse
 * reads one object and sends each name to parseField, which ignores names it does not know, and
 * serialize writes only the non-null fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MonthCalendarResult$MonthCalendar$$JsonObjectMapper extends JsonMapper<MonthCalendarResult.MonthCalendar> {
  @Override
  public MonthCalendarResult.MonthCalendar parse(JsonParser jsonParser) throws IOException {
    MonthCalendarResult.MonthCalendar instance = new MonthCalendarResult.MonthCalendar();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for an element that is not an object; the calling list loop still adds that
    // null as an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not read, so the next pass starts at a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthCalendarResult.MonthCalendar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dataColor".equals(fieldName)) {
      instance.dataColor = jsonParser.getValueAsString(null);
    } else if ("gregorianTime".equals(fieldName)) {
      instance.gregorianTime = jsonParser.getValueAsString(null);
    } else if ("isRefundRecord".equals(fieldName)) {
      instance.isRefundRecord = jsonParser.getValueAsString(null);
    } else if ("isToday".equals(fieldName)) {
      instance.isToday = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MonthCalendarResult.MonthCalendar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields left null are not written, so the output contains only the keys that were set.
    if (object.dataColor != null) {
      jsonGenerator.writeStringField("dataColor", object.dataColor);
    }
    if (object.gregorianTime != null) {
      jsonGenerator.writeStringField("gregorianTime", object.gregorianTime);
    }
    if (object.isRefundRecord != null) {
      jsonGenerator.writeStringField("isRefundRecord", object.isRefundRecord);
    }
    if (object.isToday != null) {
      jsonGenerator.writeStringField("isToday", object.isToday);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
