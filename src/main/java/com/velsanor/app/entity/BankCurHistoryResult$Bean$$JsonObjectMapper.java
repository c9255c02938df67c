/*
 * Maps BankCurHistoryResult.Bean to and from JSON for LoganSquare: parse walks one object and
 * parseField copies the four string fields by name, while serialize writes each one that is not
 * null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankCurHistoryResult$Bean$$JsonObjectMapper extends JsonMapper<BankCurHistoryResult.Bean> {

  @Override
  public BankCurHistoryResult.Bean parse(JsonParser jsonParser) throws IOException {
    BankCurHistoryResult.Bean instance = new BankCurHistoryResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null element in the flow list, is skipped and returns
    // null.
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
  public void parseField(BankCurHistoryResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no parent mapper, so names other than these four are ignored here and any object or
    // array under them is then skipped by parse.
    if ("bankCurrentID".equals(fieldName)) {
      instance.bankCurrentID = jsonParser.getValueAsString(null);
    } else if ("currentMoney".equals(fieldName)) {
      instance.currentMoney = jsonParser.getValueAsString(null);
    } else if ("currentTime".equals(fieldName)) {
      instance.currentTime = jsonParser.getValueAsString(null);
    } else if ("currentType".equals(fieldName)) {
      instance.currentType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BankCurHistoryResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }


    // A null field is left out rather than written as null; parsing that output back leaves the
    // same field null, so the round trip keeps its value.
    if (object.bankCurrentID != null) {
      jsonGenerator.writeStringField("bankCurrentID", object.bankCurrentID);
    }

    if (object.currentMoney != null) {
      jsonGenerator.writeStringField("currentMoney", object.currentMoney);
    }

    if (object.currentTime != null) {
      jsonGenerator.writeStringField("currentTime", object.currentTime);
    }

    if (object.currentType != null) {
      jsonGenerator.writeStringField("currentType", object.currentType);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
