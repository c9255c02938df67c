/*
 * Converts CurrentDetailResult.AppUpdateCurrentBean to and from JSON; the CurrentDetailResult
 * mapper calls it for the appUpdateCurrent value. parse walks the object's keys and parseField
 * fills the matching field, while serialize writes them back in a fixed order. It has no
 * superclass mapper, so keys it does not know are skipped rather than passed on.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentDetailResult$AppUpdateCurrentBean$$JsonObjectMapper extends JsonMapper<CurrentDetailResult.AppUpdateCurrentBean> {
  public CurrentDetailResult.AppUpdateCurrentBean parse(JsonParser jsonParser) throws IOException {
    CurrentDetailResult.AppUpdateCurrentBean instance = new CurrentDetailResult.AppUpdateCurrentBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null under appUpdateCurrent, gives null, which the outer mapper
    // stores as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array under an unknown key, since parseField ignores such keys and
      // leaves the parser on the opening token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * The three int fields read 0 when the value is null or non-numeric text; string fields take
   * null for JSON null and the number's text for numbers, so investMoney 10300 becomes "10300".
   */
  public void parseField(CurrentDetailResult.AppUpdateCurrentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("investDate".equals(fieldName)) {
      instance.investDate = jsonParser.getValueAsString(null);
    } else if ("investID".equals(fieldName)) {
      instance.investID = jsonParser.getValueAsInt();
    } else if ("investMoney".equals(fieldName)) {
      instance.investMoney = jsonParser.getValueAsString(null);
    } else if ("myPlatID".equals(fieldName)) {
      instance.myPlatID = jsonParser.getValueAsInt();
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else if ("yearRateType".equals(fieldName)) {
      instance.yearRateType = jsonParser.getValueAsInt();
    }
  }

  /**
   * investID, myPlatID and yearRateType are always written, 0 included, and the string fields only
   * when not null. Output order follows these calls, not the order the keys were read in.
   */
  public void serialize(CurrentDetailResult.AppUpdateCurrentBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.investDate != null) {
      jsonGenerator.writeStringField("investDate", object.investDate);
    }
    jsonGenerator.writeNumberField("investID", object.investID);
    
    if (object.investMoney != null) {
      jsonGenerator.writeStringField("investMoney", object.investMoney);
    }
    jsonGenerator.writeNumberField("myPlatID", object.myPlatID);
    
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    jsonGenerator.writeNumberField("yearRateType", object.yearRateType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
