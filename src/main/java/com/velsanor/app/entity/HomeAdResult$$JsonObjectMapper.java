/*
 * Converts HomeAdResult to and from JSON with Jackson's streaming parser and generator. It handles
 * only the appMessage key itself; every other key, and all inherited fields, go to the HttpResult
 * mapper. The nested object goes through the Bean mapper in both directions, and both mappers are
 * static and shared by every call.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeAdResult$$JsonObjectMapper extends JsonMapper<HomeAdResult> {
  private static final JsonMapper<HomeAdResult.Bean> beanMapper = LoganSquare.mapperFor(HomeAdResult.Bean.class);
  private static final JsonMapper<com.velsanor.app.entity.HttpResult> parentObjectMapper = LoganSquare.mapperFor(com.velsanor.app.entity.HttpResult.class);

  @Override
  public HomeAdResult parse(JsonParser jsonParser) throws IOException {
    HomeAdResult instance = new HomeAdResult();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // one; a parser already on a value is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, yields null. skipChildren
    // consumes an array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread; after a scalar or a fully read
      // nested object it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeAdResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appMessage".equals(fieldName)) {
      instance.appMessage = beanMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeAdResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appMessage != null) {
      jsonGenerator.writeFieldName("appMessage");
      beanMapper.serialize(object.appMessage, jsonGenerator, true);
    }
    // Passing false writes the inherited fields into the object already opened here, not into a
    // new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
