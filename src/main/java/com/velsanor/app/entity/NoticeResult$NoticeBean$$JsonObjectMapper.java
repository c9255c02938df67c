/*
 * Reads and writes the fields of one notice, made of four booleans and four strings. Parsing
 * follows the shared loop: each key goes to parseField, and unknown keys are ignored.
 * Serialization always writes the booleans and writes the strings only when they are non-null, so
 * a round trip turns missing booleans into explicit false values.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeResult$NoticeBean$$JsonObjectMapper extends JsonMapper<NoticeResult.NoticeBean> {

  @Override
  public NoticeResult.NoticeBean parse(JsonParser jsonParser) throws IOException {
    NoticeResult.NoticeBean instance = new NoticeResult.NoticeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input. The enclosing mapper then stores that null as its
    // appNotice.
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
  public void parseField(NoticeResult.NoticeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("closeable".equals(fieldName)) {
      // Under Jackson's getValueAsBoolean, a missing or unconvertible value such as null or an
      // object gives false. Numeric 0 and 1 and the strings "true" and "false" are converted.
      instance.closeable = jsonParser.getValueAsBoolean();
    } else if ("content".equals(fieldName)) {
      // String fields use a null default, so a JSON null or a non-scalar value leaves them null.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("enable".equals(fieldName)) {
      instance.enable = jsonParser.getValueAsBoolean();
    } else if ("gotoTitle".equals(fieldName)) {
      instance.gotoTitle = jsonParser.getValueAsString(null);
    } else if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    } else if ("openType".equals(fieldName)) {
      instance.openType = jsonParser.getValueAsString(null);
    } else if ("openable".equals(fieldName)) {
      instance.openable = jsonParser.getValueAsBoolean();
    } else if ("scrollable".equals(fieldName)) {
      // Unmatched keys fall through every branch and change nothing on the instance.
      instance.scrollable = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(NoticeResult.NoticeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive booleans have no unset state, so each flag is written on every call, while the
    // nullable strings are guarded.
    jsonGenerator.writeBooleanField("closeable", object.closeable);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeBooleanField("enable", object.enable);
    if (object.gotoTitle != null) {
      jsonGenerator.writeStringField("gotoTitle", object.gotoTitle);
    }
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (object.openType != null) {
      jsonGenerator.writeStringField("openType", object.openType);
    }
    jsonGenerator.writeBooleanField("openable", object.openable);
    // The field order here is the output order. It matches the order parseField checks, but
    // parsing does not depend on that order.
    jsonGenerator.writeBooleanField("scrollable", object.scrollable);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
