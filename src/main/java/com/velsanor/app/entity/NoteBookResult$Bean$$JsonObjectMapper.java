/*
 * Reads and writes one note entry made of content, entityID, operateTime and platName. It uses the
 * same token loop as the other mappers, with parseField matching each key and ignoring the rest.
 * Strings are written only when they are non-null, while the int id is always written.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoteBookResult$Bean$$JsonObjectMapper extends JsonMapper<NoteBookResult.Bean> {

  @Override
  public NoteBookResult.Bean parse(JsonParser jsonParser) throws IOException {
    NoteBookResult.Bean instance = new NoteBookResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A token other than an object start returns null, which the list mapper then stores as a null
    // element.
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
  public void parseField(NoteBookResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // With a null default, a JSON null or a non-scalar value leaves the field null.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("entityID".equals(fieldName)) {
      // Under Jackson's getValueAsInt, a value that cannot be converted, such as null or a
      // non-numeric string, yields 0.
      instance.entityID = jsonParser.getValueAsInt();
    } else if ("operateTime".equals(fieldName)) {
      instance.operateTime = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      // Keys that match none of these branches are dropped, and the caller's skipChildren consumes
      // their values.
      instance.platName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NoteBookResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // The primitive entityID is written even when it was never set, so an absent id comes back as
    // 0 after a round trip.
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
