/*
 * Reads and writes one news item as a flat JSON object. parse does the same object check and skip
 * loop as the other mappers. parseField matches six keys and ignores the rest. serialize always
 * writes the three primitive fields and writes each string only when it is not null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewsResult$News$$JsonObjectMapper extends JsonMapper<NewsResult.News> {

  @Override
  public NewsResult.News parse(JsonParser jsonParser) throws IOException {
    NewsResult.News instance = new NewsResult.News();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // The NewsResult mapper adds this null to its list as it is.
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
  public void parseField(NewsResult.News instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("commentCount".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot read as a number, e.g. a non-numeric string.
      instance.commentCount = jsonParser.getValueAsInt();
    } else if ("isRead".equals(fieldName)) {
      // A JSON isRead value can be replaced later when NewsResult.checkReadStatus queries the
      // database.
      instance.isRead = jsonParser.getValueAsBoolean();
    } else if ("newsID".equals(fieldName)) {
      instance.newsID = jsonParser.getValueAsInt();
    } else if ("publishTime".equals(fieldName)) {
      instance.publishTime = jsonParser.getValueAsString(null);
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewsResult.News object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("commentCount", object.commentCount);
    // isRead is written as held in the object, so the output shows the local read status if
    // checkReadStatus ran before.
    jsonGenerator.writeBooleanField("isRead", object.isRead);
    jsonGenerator.writeNumberField("newsID", object.newsID);
    if (object.publishTime != null) {
      jsonGenerator.writeStringField("publishTime", object.publishTime);
    }
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
