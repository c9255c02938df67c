/*
 * Reads and writes one PlatBean object as JSON; PlansResult's mapper uses it for the elements of
 * all three of its lists. parse walks the object's keys and lets parseField copy the eight string
 * fields and the int isAheadRefund, and keys it doesn't know are skipped. serialize writes each
 * string only when it is non-null but always writes isAheadRefund.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlansResult$PlatBean$$JsonObjectMapper extends JsonMapper<PlansResult.PlatBean> {
  @Override
  public PlansResult.PlatBean parse(JsonParser jsonParser) throws IOException {
    PlansResult.PlatBean instance = new PlansResult.PlatBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null for a non-object, as for a null array element, lets the caller keep a null
      // entry in its list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any object or array value, which no branch of parseField reads, so
      // the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlansResult.PlatBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no fallback branch, so keys other than these nine leave the instance untouched.
    if ("cashPrize".equals(fieldName)) {
      instance.cashPrize = jsonParser.getValueAsString(null);
    } else if ("earnedIncome".equals(fieldName)) {
      instance.earnedIncome = jsonParser.getValueAsString(null);
    } else if ("investMoney".equals(fieldName)) {
      instance.investMoney = jsonParser.getValueAsString(null);
    } else if ("isAheadRefund".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value can't be read as a number, such as a JSON
      // null or "yes"; a numeric string like "1" gives 1.
      instance.isAheadRefund = jsonParser.getValueAsInt();
    } else if ("limitTime".equals(fieldName)) {
      instance.limitTime = jsonParser.getValueAsString(null);
    } else if ("platLogo".equals(fieldName)) {
      instance.platLogo = jsonParser.getValueAsString(null);
    } else if ("platLogoXml".equals(fieldName)) {
      instance.platLogoXml = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlansResult.PlatBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cashPrize != null) {
      jsonGenerator.writeStringField("cashPrize", object.cashPrize);
    }
    if (object.earnedIncome != null) {
      jsonGenerator.writeStringField("earnedIncome", object.earnedIncome);
    }
    if (object.investMoney != null) {
      jsonGenerator.writeStringField("investMoney", object.investMoney);
    }
    // This is written every time because an int has no null, so a bean read without this key still
    // serializes it as "isAheadRefund":0.
    jsonGenerator.writeNumberField("isAheadRefund", object.isAheadRefund);
    if (object.limitTime != null) {
      jsonGenerator.writeStringField("limitTime", object.limitTime);
    }
    if (object.platLogo != null) {
      jsonGenerator.writeStringField("platLogo", object.platLogo);
    }
    if (object.platLogoXml != null) {
      jsonGenerator.writeStringField("platLogoXml", object.platLogoXml);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
