/*
 * Reads and writes one PlatGradeNewListEntity as a flat object of three string fields: newsID,
 * title and tagName. It uses the same parse loop as the other item mappers and has no parent
 * mapper.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankingResult$PlatGradeNewListEntity$$JsonObjectMapper extends JsonMapper<RankingResult.PlatGradeNewListEntity> {

  @Override
  public RankingResult.PlatGradeNewListEntity parse(JsonParser jsonParser) throws IOException {
    RankingResult.PlatGradeNewListEntity instance = new RankingResult.PlatGradeNewListEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for any non-object value, such as a null element in platGradeNewList.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested value under an ignored key, so its keys are not read as this object's
      // own.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankingResult.PlatGradeNewListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("newsID".equals(fieldName)) {
      // newsID is read as text, so a numeric id such as 42 is stored as "42" and written back as a
      // string.
      instance.newsID = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("tagName".equals(fieldName)) {
      instance.tagName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RankingResult.PlatGradeNewListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted on output, so serializing a fresh instance with no fields set writes
    // an empty object.
    if (object.newsID != null) {
      jsonGenerator.writeStringField("newsID", object.newsID);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.tagName != null) {
      jsonGenerator.writeStringField("tagName", object.tagName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
