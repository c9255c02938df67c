/*
 * Reads and writes PlatInfosBean as a flat JSON object of six string fields. parse checks that the
 * current token starts an object, then loops over its members and passes each name to parseField,
 * which stores the value by name. serialize writes back only the fields that are not null, so a
 * null field and a missing key look the same in the output.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WaitRefundResult$PlatInfosBean$$JsonObjectMapper extends JsonMapper<WaitRefundResult.PlatInfosBean> {

  @Override
  public WaitRefundResult.PlatInfosBean parse(JsonParser jsonParser) throws IOException {
    WaitRefundResult.PlatInfosBean instance = new WaitRefundResult.PlatInfosBean();
    // The parser is advanced only when it has not started yet. When called from the list loop in
    // WaitRefundResult's mapper, it already sits on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, including JSON null, is skipped and returns null, and the list caller
    // stores that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested objects or arrays that parseField did not read, such as an unknown key
      // holding an object, so the loop stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WaitRefundResult.PlatInfosBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns scalars into text, so a number 12.5 becomes "12.5". It gives
    // null for JSON null, objects and arrays. Names that match no branch are ignored.
    if ("earnedIncome".equals(fieldName)) {
      instance.earnedIncome = jsonParser.getValueAsString(null);
    }
    else if ("myPlatID".equals(fieldName)) {
      instance.myPlatID = jsonParser.getValueAsString(null);
    }
    else if ("platIco".equals(fieldName)) {
      instance.platIco = jsonParser.getValueAsString(null);
    }
    else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    }
    else if ("totalRefund".equals(fieldName)) {
      instance.totalRefund = jsonParser.getValueAsString(null);
    }
    else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WaitRefundResult.PlatInfosBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Null fields are skipped rather than written as JSON null. A value that arrived as a number
    // goes out as a quoted string.
    if (object.earnedIncome != null) {
      jsonGenerator.writeStringField("earnedIncome", object.earnedIncome);
    }
    
    if (object.myPlatID != null) {
      jsonGenerator.writeStringField("myPlatID", object.myPlatID);
    }
    
    if (object.platIco != null) {
      jsonGenerator.writeStringField("platIco", object.platIco);
    }
    
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    
    if (object.totalRefund != null) {
      jsonGenerator.writeStringField("totalRefund", object.totalRefund);
    }
    
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
