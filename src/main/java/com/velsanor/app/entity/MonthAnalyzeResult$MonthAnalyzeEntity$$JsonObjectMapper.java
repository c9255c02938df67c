/*
 * Reads and writes one MonthAnalyzeEntity as a flat JSON object of seven string fields. parse
 * checks for an opening brace, then feeds each field name and its value to parseField. serialize
 * writes the non-null fields back in a fixed order. The MonthAnalyzeResult mapper calls both
 * methods once per element of its monthly list.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MonthAnalyzeResult$MonthAnalyzeEntity$$JsonObjectMapper extends JsonMapper<MonthAnalyzeResult.MonthAnalyzeEntity> {
  @Override
  public MonthAnalyzeResult.MonthAnalyzeEntity parse(JsonParser jsonParser) throws IOException {
    MonthAnalyzeResult.MonthAnalyzeEntity instance = new MonthAnalyzeResult.MonthAnalyzeEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null element arrives here and returns null, and the MonthAnalyzeResult mapper still
      // adds that null to its list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields are dropped here: parseField ignores their names, and this skips any nested
      // object or array they hold, so later fields still parse.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthAnalyzeResult.MonthAnalyzeEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avgEarnedMoney".equals(fieldName)) {
      // Numeric values come back as their text, so 3 becomes "3", and a JSON null leaves the field
      // null.
      instance.avgEarnedMoney = jsonParser.getValueAsString(null);
    } else if ("earnedInterest".equals(fieldName)) {
      instance.earnedInterest = jsonParser.getValueAsString(null);
    } else if ("jiaQuanYearRate".equals(fieldName)) {
      instance.jiaQuanYearRate = jsonParser.getValueAsString(null);
    } else if ("monthTime".equals(fieldName)) {
      instance.monthTime = jsonParser.getValueAsString(null);
    } else if ("thisMonthMoney".equals(fieldName)) {
      instance.thisMonthMoney = jsonParser.getValueAsString(null);
    } else if ("totalInvestMoney".equals(fieldName)) {
      instance.totalInvestMoney = jsonParser.getValueAsString(null);
    } else if ("totalPrizeMoney".equals(fieldName)) {
      instance.totalPrizeMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MonthAnalyzeResult.MonthAnalyzeEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an entity with only monthTime set writes an object with a single
    // field.
    if (object.avgEarnedMoney != null) {
      jsonGenerator.writeStringField("avgEarnedMoney", object.avgEarnedMoney);
    }
    if (object.earnedInterest != null) {
      jsonGenerator.writeStringField("earnedInterest", object.earnedInterest);
    }
    if (object.jiaQuanYearRate != null) {
      jsonGenerator.writeStringField("jiaQuanYearRate", object.jiaQuanYearRate);
    }
    if (object.monthTime != null) {
      jsonGenerator.writeStringField("monthTime", object.monthTime);
    }
    if (object.thisMonthMoney != null) {
      jsonGenerator.writeStringField("thisMonthMoney", object.thisMonthMoney);
    }
    if (object.totalInvestMoney != null) {
      jsonGenerator.writeStringField("totalInvestMoney", object.totalInvestMoney);
    }
    if (object.totalPrizeMoney != null) {
      jsonGenerator.writeStringField("totalPrizeMoney", object.totalPrizeMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
