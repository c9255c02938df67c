/*
 * Converts JSON to and from NewsResult through the LoganSquare JsonMapper contract, with Jackson
 * doing the token work. parse does the object check and field loop, and parseField fills the three
 * time strings and the news list. Each list element goes through the News mapper, and any other
 * key goes to the HttpResult mapper. serialize writes the class's own fields first and then has
 * the parent add its fields to the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsResult$$JsonObjectMapper extends JsonMapper<NewsResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<NewsResult.News> NEWS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsResult.News.class);

  @Override
  public NewsResult parse(JsonParser jsonParser) throws IOException {
    NewsResult instance = new NewsResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, so the loop stays on field
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("firstNewsTime".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, and the time strings are kept exactly
      // as sent.
      instance.firstNewsTime = jsonParser.getValueAsString(null);
    } else if ("lastNewsTime".equals(fieldName)) {
      instance.lastNewsTime = jsonParser.getValueAsString(null);
    } else if ("newsForLists".equals(fieldName)) {
      // An array gives a new list, and any other token, null included, leaves newsForLists null. A
      // non-object element becomes a null entry in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<com.velsanor.app.entity.NewsResult.News> temp = new ArrayList<com.velsanor.app.entity.NewsResult.News>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.velsanor.app.entity.NewsResult.News item = NEWS__JSONOBJECTMAPPER.parse(jsonParser);
          temp.add(item);
        }
        instance.newsForLists = temp;
      } else {
        instance.newsForLists = null;
      }
    } else if ("systemTime".equals(fieldName)) {
      instance.systemTime = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above is passed to the HttpResult mapper, so a response's inherited
      // fields fill from the same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewsResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, and parsing the output leaves them null through the field
    // defaults.
    if (object.firstNewsTime != null) {
      jsonGenerator.writeStringField("firstNewsTime", object.firstNewsTime);
    }
    if (object.lastNewsTime != null) {
      jsonGenerator.writeStringField("lastNewsTime", object.lastNewsTime);
    }
    List<NewsResult.News> lslocalnewsForLists = object.newsForLists;
    if (lslocalnewsForLists != null) {
      jsonGenerator.writeFieldName("newsForLists");
      jsonGenerator.writeStartArray();
      // Null entries are dropped when writing, so the list length after a round trip can shrink.
      for (NewsResult.News lslocalnewsForListsitem : lslocalnewsForLists) {
        if (lslocalnewsForListsitem != null) {
          NEWS__JSONOBJECTMAPPER.serialize(lslocalnewsForListsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.systemTime != null) {
      jsonGenerator.writeStringField("systemTime", object.systemTime);
    }
    // false keeps the parent's fields inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
