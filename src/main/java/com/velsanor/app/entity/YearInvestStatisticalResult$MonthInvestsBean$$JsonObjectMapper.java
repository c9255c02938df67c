/*
 * Reads and writes one month's investment figures as a JSON object. parse confirms it is at an
 * object, then feeds each member's name and value to parseField. Numeric fields are read as
 * doubles and narrowed to float; text fields are read as strings. serialize always writes the
 * three float fields, and writes the four string fields only when they are not null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class YearInvestStatisticalResult$MonthInvestsBean$$JsonObjectMapper extends JsonMapper<YearInvestStatisticalResult.MonthInvestsBean> {

  @Override
  public YearInvestStatisticalResult.MonthInvestsBean parse(JsonParser jsonParser) throws IOException {
    YearInvestStatisticalResult.MonthInvestsBean instance = new YearInvestStatisticalResult.MonthInvestsBean();
    // The parser is advanced only when it has not yet produced a token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null rather than a partly filled bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YearInvestStatisticalResult.MonthInvestsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("income".equals(fieldName)) {
      // getValueAsDouble accepts numbers and numeric strings and gives 0.0 for what it cannot
      // convert, such as null. The cast to float can round, so 1234567.89 becomes 1234567.9.
      instance.income = (float) jsonParser.getValueAsDouble();
    }
    else if ("incomeShow".equals(fieldName)) {
      instance.incomeShow = jsonParser.getValueAsString(null);
    }
    else if ("investMoney".equals(fieldName)) {
      instance.investMoney = (float) jsonParser.getValueAsDouble();
    }
    else if ("investMoneyShow".equals(fieldName)) {
      instance.investMoneyShow = jsonParser.getValueAsString(null);
    }
    else if ("month".equals(fieldName)) {
      // month and time keep the text as received; no date parsing happens here.
      instance.month = jsonParser.getValueAsString(null);
    }
    else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    }
    else if ("totalYearRate".equals(fieldName)) {
      // Names that match no branch are ignored, and parse's loop skips any nested value they hold.
      instance.totalYearRate = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(YearInvestStatisticalResult.MonthInvestsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Floats are written unconditionally, so a missing income is read as 0.0 and later written as
    // 0.0.
    jsonGenerator.writeNumberField("income", object.income);
    
    // String fields are left out when null instead of being written as JSON null.
    if (object.incomeShow != null) {
      jsonGenerator.writeStringField("incomeShow", object.incomeShow);
    }
    
    jsonGenerator.writeNumberField("investMoney", object.investMoney);
    
    if (object.investMoneyShow != null) {
      jsonGenerator.writeStringField("investMoneyShow", object.investMoneyShow);
    }
    
    if (object.month != null) {
      jsonGenerator.writeStringField("month", object.month);
    }
    
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    
    jsonGenerator.writeNumberField("totalYearRate", object.totalYearRate);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
