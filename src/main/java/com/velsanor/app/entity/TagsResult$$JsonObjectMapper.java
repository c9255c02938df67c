/*
 * Reads and writes TagsResult as JSON through LoganSquare on Jackson's streaming API. parse walks
 * one object and hands each field to parseField. parseField builds appInvestTags by passing each
 * array element to the Tag mapper and sends every other name to the HttpResult mapper. serialize
 * mirrors this: it writes the tag array, then the parent's fields, inside one shared object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

public final class TagsResult$$JsonObjectMapper extends JsonMapper<com.velsanor.app.entity.TagsResult> {
  private static final JsonMapper<com.velsanor.app.entity.HttpResult> parentObjectMapper = LoganSquare.mapperFor(com.velsanor.app.entity.HttpResult.class);
  private static final JsonMapper<com.velsanor.app.entity.TagsResult.Tag> tagMapper = LoganSquare.mapperFor(com.velsanor.app.entity.TagsResult.Tag.class);

  public TagsResult parse(JsonParser jsonParser) throws IOException {
    com.velsanor.app.entity.TagsResult instance = new com.velsanor.app.entity.TagsResult();
    // A fresh parser has no current token yet, so it is advanced once; a parser that a caller
    // already placed on START_OBJECT stays where it is.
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
      // After parseField reads a value, skipChildren moves past any nested object or array it left
      // unread, so the next nextToken lands on a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.velsanor.app.entity.TagsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appInvestTags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<com.velsanor.app.entity.TagsResult.Tag> collection1 = new ArrayList<com.velsanor.app.entity.TagsResult.Tag>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.velsanor.app.entity.TagsResult.Tag item = tagMapper.parse(jsonParser);
          collection1.add(item);
        }
        instance.appInvestTags = collection1;
      } else {
        instance.appInvestTags = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(com.velsanor.app.entity.TagsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<com.velsanor.app.entity.TagsResult.Tag> lappInvestTags = object.appInvestTags;
    if (lappInvestTags != null) {
      jsonGenerator.writeFieldName("appInvestTags");
      jsonGenerator.writeStartArray();
      for (com.velsanor.app.entity.TagsResult.Tag tagsResultTag : lappInvestTags) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array.
        if (tagsResultTag != null) {
          tagMapper.serialize(tagsResultTag, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside this object's braces instead of opening a
    // second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
