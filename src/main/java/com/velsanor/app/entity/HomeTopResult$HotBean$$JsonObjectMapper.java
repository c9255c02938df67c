/*
 * Converts between JSON objects and HomeTopResult.HotBean. It reads and writes one int field,
 * investorDyID, and four string fields: title, titleColor, keyWords and dynamicTime. parse walks
 * the object and hands each value to parseField, which ignores unknown keys. serialize writes the
 * int every time and each string only when it is non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeTopResult$HotBean$$JsonObjectMapper extends JsonMapper<HomeTopResult.HotBean> {

  @Override
  public HomeTopResult.HotBean parse(JsonParser jsonParser) throws IOException {
    HomeTopResult.HotBean instance = new HomeTopResult.HotBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null and is skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTopResult.HotBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("investorDyID".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric text and parses numeric text, so "42"
      // becomes 42 and a missing or unreadable ID stays 0.
      instance.investorDyID = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("titleColor".equals(fieldName)) {
      // titleColor is kept as raw text and is not converted to a color here.
      instance.titleColor = jsonParser.getValueAsString(null);
    } else if ("keyWords".equals(fieldName)) {
      instance.keyWords = jsonParser.getValueAsString(null);
    } else if ("dynamicTime".equals(fieldName)) {
      instance.dynamicTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeTopResult.HotBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // investorDyID is written even when it is 0, so a parsed {} writes back as {"investorDyID":0}.
    jsonGenerator.writeNumberField("investorDyID", object.investorDyID);
    // The string fields are left out when null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.titleColor != null) {
      jsonGenerator.writeStringField("titleColor", object.titleColor);
    }
    if (object.keyWords != null) {
      jsonGenerator.writeStringField("keyWords", object.keyWords);
    }
    if (object.dynamicTime != null) {
      jsonGenerator.writeStringField("dynamicTime", object.dynamicTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
