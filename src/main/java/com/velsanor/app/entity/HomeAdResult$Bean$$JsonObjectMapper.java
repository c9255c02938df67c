/*
 * Reads and writes the flat object stored in HomeAdResult.appMessage: seven strings and the enable
 * flag, with no nested types and no parent mapper. parse walks the object key by key and hands
 * each value to parseField, which keeps only the eight keys it names. serialize writes those
 * fields back, with each key appearing only if its value is present.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeAdResult$Bean$$JsonObjectMapper extends JsonMapper<HomeAdResult.Bean> {
  @Override
  public HomeAdResult.Bean parse(JsonParser jsonParser) throws IOException {
    HomeAdResult.Bean instance = new HomeAdResult.Bean();
    // A fresh parser has no current token yet, so it is stepped onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object value returns null, and an array value is consumed whole.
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
  public void parseField(HomeAdResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("enable".equals(fieldName)) {
      // getValueAsBoolean gives true for true, for a non-zero integer or for the text true, and
      // false for JSON null, false, 0 and most other values. A missing key leaves the primitive at
      // false.
      instance.enable = jsonParser.getValueAsBoolean();
    } else if ("gotoTitle".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or the text form of a number or
      // boolean, so 12 becomes "12". It returns null for JSON null, an object or an array.
      instance.gotoTitle = jsonParser.getValueAsString(null);
    } else if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("openType".equals(fieldName)) {
      instance.openType = jsonParser.getValueAsString(null);
    } else if ("repeatType".equals(fieldName)) {
      instance.repeatType = jsonParser.getValueAsString(null);
    } else if ("showDate".equals(fieldName)) {
      instance.showDate = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      // There is no final else, so keys not named here are ignored, and the loop in parse skips
      // any object or array they carry.
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeAdResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // enable is written on every call, false included. Each string below is written only when it
    // is non-null, so null strings are left out rather than written as null.
    jsonGenerator.writeBooleanField("enable", object.enable);
    if (object.gotoTitle != null) {
      jsonGenerator.writeStringField("gotoTitle", object.gotoTitle);
    }
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.openType != null) {
      jsonGenerator.writeStringField("openType", object.openType);
    }
    if (object.repeatType != null) {
      jsonGenerator.writeStringField("repeatType", object.repeatType);
    }
    if (object.showDate != null) {
      jsonGenerator.writeStringField("showDate", object.showDate);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
