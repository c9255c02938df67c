/*
 * Reads and writes the three string fields of one fund value entry. Keys other than changePercent,
 * nav and publishDate are ignored here, and the loop in parse skips any nested content they carry.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundHistoryValueResult$FundValue$$JsonObjectMapper extends JsonMapper<FundHistoryValueResult.FundValue> {

  @Override
  public FundHistoryValueResult.FundValue parse(JsonParser jsonParser) throws IOException {
    FundHistoryValueResult.FundValue instance = new FundHistoryValueResult.FundValue();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null inside the list, returns null, and the caller stores
    // that null as it is.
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
  public void parseField(FundHistoryValueResult.FundValue instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("changePercent".equals(fieldName)) {
      // getValueAsString turns a scalar such as the number 1.05 into the text "1.05". It gives
      // null for JSON null or for an object or array value.
      instance.changePercent = jsonParser.getValueAsString(null);
    } else if ("nav".equals(fieldName)) {
      instance.nav = jsonParser.getValueAsString(null);
    } else if ("publishDate".equals(fieldName)) {
      instance.publishDate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FundHistoryValueResult.FundValue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so an entry parsed from JSON nulls writes no key for them.
    if (object.changePercent != null) {
      jsonGenerator.writeStringField("changePercent", object.changePercent);
    }
    if (object.nav != null) {
      jsonGenerator.writeStringField("nav", object.nav);
    }
    if (object.publishDate != null) {
      jsonGenerator.writeStringField("publishDate", object.publishDate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
