/*
 * Converts between JSON objects and HomeAccBookResult.AppAccBookListBean. It reads and writes
 * three int fields (entityID, status, orderIndex) and two string fields (type, accBookName). parse
 * walks the object and hands each value to parseField, which ignores unknown keys. serialize
 * writes the ints every time and the strings only when they are non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeAccBookResult$AppAccBookListBean$$JsonObjectMapper extends JsonMapper<HomeAccBookResult.AppAccBookListBean> {

  @Override
  public HomeAccBookResult.AppAccBookListBean parse(JsonParser jsonParser) throws IOException {
    HomeAccBookResult.AppAccBookListBean instance = new HomeAccBookResult.AppAccBookListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null array element, yields null. The caller then stores that
    // null as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested values of unknown keys so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeAccBookResult.AppAccBookListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entityID".equals(fieldName)) {
      // getValueAsInt gives 0 for null or text that is not a number, parses numeric text, and
      // gives 1 for true. "12" becomes 12 and "abc" becomes 0.
      instance.entityID = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("accBookName".equals(fieldName)) {
      instance.accBookName = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // A missing status also stays at the int default of 0.
      instance.status = jsonParser.getValueAsInt();
    } else if ("orderIndex".equals(fieldName)) {
      instance.orderIndex = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(HomeAccBookResult.AppAccBookListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are written even when they are 0. A bean parsed from {} therefore writes back
    // as {"entityID":0,"status":0,"orderIndex":0}, while its null strings are left out.
    jsonGenerator.writeNumberField("entityID", object.entityID);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.accBookName != null) {
      jsonGenerator.writeStringField("accBookName", object.accBookName);
    }
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("orderIndex", object.orderIndex);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
