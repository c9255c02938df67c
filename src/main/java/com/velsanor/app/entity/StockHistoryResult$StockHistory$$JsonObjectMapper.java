/*
 * Reads and writes one StockHistoryResult.StockHistory as a flat JSON object. parse checks that
 * the current value is an object and passes each field to parseField. serialize writes
 * stockPositionID every time and the four text fields only when set.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StockHistoryResult$StockHistory$$JsonObjectMapper extends JsonMapper<StockHistoryResult.StockHistory> {

  @Override
  public StockHistoryResult.StockHistory parse(JsonParser jsonParser) throws IOException {
    StockHistoryResult.StockHistory instance = new StockHistoryResult.StockHistory();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(StockHistoryResult.StockHistory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("stockPositionID".equals(fieldName)) {
      // getValueAsInt returns 0 for JSON null or text that is not a number, and parses numeric
      // text: "12" gives 12.
      instance.stockPositionID = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("totalReturn".equals(fieldName)) {
      // Both returns are kept as text. A numeric JSON value becomes its text, so 1.5 is stored as
      // "1.5".
      instance.totalReturn = jsonParser.getValueAsString(null);
    } else if ("returnRate".equals(fieldName)) {
      // Unlisted names are ignored, and parse's skipChildren steps past any nested value they
      // carry.
      instance.returnRate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StockHistoryResult.StockHistory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally because an int cannot be null. An entry that never had an ID goes
    // out as 0.
    jsonGenerator.writeNumberField("stockPositionID", object.stockPositionID);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.totalReturn != null) {
      jsonGenerator.writeStringField("totalReturn", object.totalReturn);
    }
    if (object.returnRate != null) {
      jsonGenerator.writeStringField("returnRate", object.returnRate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
