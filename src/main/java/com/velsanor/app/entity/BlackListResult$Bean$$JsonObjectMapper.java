/*
 * Reads and writes the three string fields of a BlackListResult.Bean from a Jackson stream, one
 * element of proPlatList at a time. Unknown keys are ignored. Input that is not an object parses
 * to null. Null fields are left out when writing.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BlackListResult$Bean$$JsonObjectMapper extends JsonMapper<BlackListResult.Bean> {
  @Override
  public BlackListResult.Bean parse(JsonParser jsonParser) throws IOException {
    BlackListResult.Bean instance = new BlackListResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null for a JSON null element lets the list parser add a null entry instead of
      // failing.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under a key, keeping the loop aligned on field names, because
      // parseField only reads scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BlackListResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("badTime".equals(fieldName)) {
      instance.badTime = jsonParser.getValueAsString(null);
    } else if ("cause".equals(fieldName)) {
      instance.cause = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BlackListResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // BlackListResult's mapper passes true, so each element becomes a complete object of its own
    // inside the array.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.badTime != null) {
      jsonGenerator.writeStringField("badTime", object.badTime);
    }
    if (object.cause != null) {
      jsonGenerator.writeStringField("cause", object.cause);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
