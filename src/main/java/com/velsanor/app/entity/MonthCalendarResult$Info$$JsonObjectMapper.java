/*
 * Converts MonthCalendarResult.Info, an object of seven string fields, to and from JSON. parse
 * steps through one JSON object and calls parseField for each name, and serialize writes each
 * non-null field as a string. No parent mapper is involved, so parsing drops any name other than
 * the seven.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MonthCalendarResult$Info$$JsonObjectMapper extends JsonMapper<MonthCalendarResult.Info> {
  @Override
  public MonthCalendarResult.Info parse(JsonParser jsonParser) throws IOException {
    MonthCalendarResult.Info instance = new MonthCalendarResult.Info();
    // Advances a parser that has not started yet. When this is called for an array element, the
    // parser is already on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes nested objects or arrays under names that were not read, which keeps the loop on
      // field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthCalendarResult.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as text: a JSON number comes back as its text, while null, an object or
    // an array gives null.
    if ("monthData".equals(fieldName)) {
      instance.monthData = jsonParser.getValueAsString(null);
    } else if ("monthRecTotalMoney".equals(fieldName)) {
      instance.monthRecTotalMoney = jsonParser.getValueAsString(null);
    } else if ("monthTotalCount".equals(fieldName)) {
      instance.monthTotalCount = jsonParser.getValueAsString(null);
    } else if ("monthTotalIncome".equals(fieldName)) {
      instance.monthTotalIncome = jsonParser.getValueAsString(null);
    } else if ("monthTotalMoney".equals(fieldName)) {
      instance.monthTotalMoney = jsonParser.getValueAsString(null);
    } else if ("monthTotalPricipal".equals(fieldName)) {
      instance.monthTotalPricipal = jsonParser.getValueAsString(null);
    } else if ("monthWaitTotalMoney".equals(fieldName)) {
      instance.monthWaitTotalMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MonthCalendarResult.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a caller can write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.monthData != null) {
      jsonGenerator.writeStringField("monthData", object.monthData);
    }
    if (object.monthRecTotalMoney != null) {
      jsonGenerator.writeStringField("monthRecTotalMoney", object.monthRecTotalMoney);
    }
    if (object.monthTotalCount != null) {
      jsonGenerator.writeStringField("monthTotalCount", object.monthTotalCount);
    }
    if (object.monthTotalIncome != null) {
      jsonGenerator.writeStringField("monthTotalIncome", object.monthTotalIncome);
    }
    if (object.monthTotalMoney != null) {
      jsonGenerator.writeStringField("monthTotalMoney", object.monthTotalMoney);
    }
    if (object.monthTotalPricipal != null) {
      jsonGenerator.writeStringField("monthTotalPricipal", object.monthTotalPricipal);
    }
    if (object.monthWaitTotalMoney != null) {
      jsonGenerator.writeStringField("monthWaitTotalMoney", object.monthWaitTotalMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
