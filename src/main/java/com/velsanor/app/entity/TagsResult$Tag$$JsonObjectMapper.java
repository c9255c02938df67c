/*
 * Converts TagsResult.Tag to and from a flat JSON object of three string fields. parse walks the
 * object and routes each field to parseField, and serialize writes the same three names back.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class TagsResult$Tag$$JsonObjectMapper extends JsonMapper<com.velsanor.app.entity.TagsResult.Tag> {

  public TagsResult.Tag parse(JsonParser jsonParser) throws IOException {
    com.velsanor.app.entity.TagsResult.Tag instance = new com.velsanor.app.entity.TagsResult.Tag();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.velsanor.app.entity.TagsResult.Tag instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns a JSON null into null and gives the text of a number or
    // boolean, so an investTagID of 42 is stored as "42".
    if ("investTagID".equals(fieldName)) {
      instance.investTagID = jsonParser.getValueAsString(null);
    } else if ("tagColor".equals(fieldName)) {
      instance.tagColor = jsonParser.getValueAsString(null);
    } else if ("tagName".equals(fieldName)) {
      // Names not matched here are ignored without error, because this mapper has no parent mapper
      // to pass them to.
      instance.tagName = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(com.velsanor.app.entity.TagsResult.Tag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, so a round trip turns an explicit
    // null into a missing key.
    if (object.investTagID != null) {
      jsonGenerator.writeStringField("investTagID", object.investTagID);
    }
    if (object.tagColor != null) {
      jsonGenerator.writeStringField("tagColor", object.tagColor);
    }
    if (object.tagName != null) {
      jsonGenerator.writeStringField("tagName", object.tagName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
