/*
 * Reads and writes one InvestNotebook entry: three string fields and the int entityID. Keys other
 * than these four are ignored in parseField and skipped in parse.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundInvestNoteResult$InvestNotebook$$JsonObjectMapper extends JsonMapper<FundInvestNoteResult.InvestNotebook> {

  @Override
  public FundInvestNoteResult.InvestNotebook parse(JsonParser jsonParser) throws IOException {
    FundInvestNoteResult.InvestNotebook instance = new FundInvestNoteResult.InvestNotebook();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values such as JSON null return null, which the caller keeps as a list entry.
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
  public void parseField(FundInvestNoteResult.InvestNotebook instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // JSON null leaves content null, and a number is stored as its text.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("entityID".equals(fieldName)) {
      // getValueAsInt gives 0 when the value is null or cannot be converted. It also parses
      // numeric text, so "42" becomes 42.
      instance.entityID = jsonParser.getValueAsInt();
    } else if ("operateTime".equals(fieldName)) {
      instance.operateTime = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FundInvestNoteResult.InvestNotebook object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // entityID is written even when it is 0, so an entry whose JSON lacked the key is written back
    // with "entityID":0.
    jsonGenerator.writeNumberField("entityID", object.entityID);
    if (object.operateTime != null) {
      jsonGenerator.writeStringField("operateTime", object.operateTime);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
