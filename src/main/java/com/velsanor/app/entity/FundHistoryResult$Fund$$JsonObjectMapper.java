/*
 * Converts one FundHistoryResult.Fund to and from a flat JSON object of five string fields. The
 * FundHistoryResult mapper calls parse for each element of appFundPositionList, and calls
 * serialize with writeStartAndEnd true for each non-null element. parse dispatches each key to
 * parseField, and serialize writes only the fields that are non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundHistoryResult$Fund$$JsonObjectMapper extends JsonMapper<FundHistoryResult.Fund> {

  @Override
  public FundHistoryResult.Fund parse(JsonParser jsonParser) throws IOException {
    FundHistoryResult.Fund instance = new FundHistoryResult.Fund();
    // Only a fresh parser is advanced. For an array element the parser is already on the element's
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as JSON null, yields null instead of a Fund.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value, including one under an unknown key, so the next
      // token read is a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundHistoryResult.Fund instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fundCode".equals(fieldName)) {
      // Numbers and booleans become their text, and JSON null, objects and arrays become null.
      instance.fundCode = jsonParser.getValueAsString(null);
    } else if ("fundName".equals(fieldName)) {
      instance.fundName = jsonParser.getValueAsString(null);
    } else if ("ifundID".equals(fieldName)) {
      instance.ifundID = jsonParser.getValueAsString(null);
    } else if ("prftAndLsPCT".equals(fieldName)) {
      instance.prftAndLsPCT = jsonParser.getValueAsString(null);
    } else if ("totalProfit".equals(fieldName)) {
      instance.totalProfit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FundHistoryResult.Fund object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, so parsing the output gives back
    // null for it.
    if (object.fundCode != null) {
      jsonGenerator.writeStringField("fundCode", object.fundCode);
    }
    if (object.fundName != null) {
      jsonGenerator.writeStringField("fundName", object.fundName);
    }
    if (object.ifundID != null) {
      jsonGenerator.writeStringField("ifundID", object.ifundID);
    }
    if (object.prftAndLsPCT != null) {
      jsonGenerator.writeStringField("prftAndLsPCT", object.prftAndLsPCT);
    }
    if (object.totalProfit != null) {
      jsonGenerator.writeStringField("totalProfit", object.totalProfit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
