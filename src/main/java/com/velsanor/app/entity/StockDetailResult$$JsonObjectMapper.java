/*
 * Converts StockDetailResult objects to and from JSON for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks one JSON object token by token and hands each field to
 * parseField. parseField fills the matching public field, builds stockTradeList with the
 * StockTrade mapper, and passes any other name to the HttpResult mapper. serialize writes the same
 * keys back, then lets the HttpResult mapper add its keys inside the same object. Both helper
 * mappers are looked up once, when the class loads, and every call shares them.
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

public final class StockDetailResult$$JsonObjectMapper extends JsonMapper<StockDetailResult> {
  /**
   * Handles the fields StockDetailResult inherits from HttpResult: parseField sends it names it
   * does not know, and serialize calls it last.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<StockDetailResult.StockTrade> stockTradeMapper = LoganSquare.mapperFor(StockDetailResult.StockTrade.class);

  @Override
  public StockDetailResult parse(JsonParser jsonParser) throws IOException {
    StockDetailResult instance = new StockDetailResult();
    // A fresh parser has no current token yet, so it is advanced once. Because of this, parse
    // works both at the start of a stream and when a caller has already put the parser on the
    // object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including a JSON null, gives null rather than an empty result.
    // skipChildren moves past a whole array so that the caller's next token follows it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and nextToken then moves onto its value before
    // parseField runs.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the START_OBJECT or START_ARRAY of a value it did not
      // read, this jumps to the matching end, so the loop's next token is the following field
      // name. After a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StockDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("changePercent".equals(fieldName)) {
      instance.changePercent = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("currentPrice".equals(fieldName)) {
      instance.currentPrice = jsonParser.getValueAsString(null);
    } else if ("dailyFloat".equals(fieldName)) {
      instance.dailyFloat = jsonParser.getValueAsString(null);
    } else if ("dailyFloatRate".equals(fieldName)) {
      instance.dailyFloatRate = jsonParser.getValueAsString(null);
    } else if ("holdFloat".equals(fieldName)) {
      instance.holdFloat = jsonParser.getValueAsString(null);
    } else if ("holdFloatRate".equals(fieldName)) {
      instance.holdFloatRate = jsonParser.getValueAsString(null);
    } else if ("holdNum".equals(fieldName)) {
      instance.holdNum = jsonParser.getValueAsInt();
    } else if ("marketValue".equals(fieldName)) {
      instance.marketValue = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("stockID".equals(fieldName)) {
      instance.stockID = jsonParser.getValueAsInt();
    } else if ("stockPositionID".equals(fieldName)) {
      instance.stockPositionID = jsonParser.getValueAsInt();
    } else if ("stockTradeList".equals(fieldName)) {
      // Only a JSON array fills the list; [] gives an empty list. A null or any other value sets
      // the field to null, replacing whatever an earlier duplicate key stored.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StockDetailResult.StockTrade> collection1 = new ArrayList<StockDetailResult.StockTrade>();
        // Each element is parsed from its own token by the StockTrade mapper. An element that is
        // not an object becomes a null entry, so the list always has one entry per array element
        // and may hold nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StockDetailResult.StockTrade instance1 = stockTradeMapper.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.stockTradeList = collection1;
      } else {
        instance.stockTradeList = null;
      }
    } else if ("totalFloat".equals(fieldName)) {
      instance.totalFloat = jsonParser.getValueAsString(null);
    } else if ("totalFloatRate".equals(fieldName)) {
      instance.totalFloatRate = jsonParser.getValueAsString(null);
    } else {
      // Names not handled above go to the HttpResult mapper, which fills the base-class fields.
      // Anything it also ignores is skipped afterwards by parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StockDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.changePercent != null) {
      jsonGenerator.writeStringField("changePercent", object.changePercent);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.currentPrice != null) {
      jsonGenerator.writeStringField("currentPrice", object.currentPrice);
    }
    if (object.dailyFloat != null) {
      jsonGenerator.writeStringField("dailyFloat", object.dailyFloat);
    }
    if (object.dailyFloatRate != null) {
      jsonGenerator.writeStringField("dailyFloatRate", object.dailyFloatRate);
    }
    if (object.holdFloat != null) {
      jsonGenerator.writeStringField("holdFloat", object.holdFloat);
    }
    if (object.holdFloatRate != null) {
      jsonGenerator.writeStringField("holdFloatRate", object.holdFloatRate);
    }
    jsonGenerator.writeNumberField("holdNum", object.holdNum);
    if (object.marketValue != null) {
      jsonGenerator.writeStringField("marketValue", object.marketValue);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    jsonGenerator.writeNumberField("stockID", object.stockID);
    jsonGenerator.writeNumberField("stockPositionID", object.stockPositionID);
    List<StockDetailResult.StockTrade> lstStockTrade = object.stockTradeList;
    if (lstStockTrade != null) {
      jsonGenerator.writeFieldName("stockTradeList");
      jsonGenerator.writeStartArray();
      // Null entries are dropped. A list parsed from [{...}, null] is therefore written back with
      // one element.
      for (StockDetailResult.StockTrade stockTrade : lstStockTrade) {
        if (stockTrade != null) {
          stockTradeMapper.serialize(stockTrade, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.totalFloat != null) {
      jsonGenerator.writeStringField("totalFloat", object.totalFloat);
    }
    if (object.totalFloatRate != null) {
      jsonGenerator.writeStringField("totalFloatRate", object.totalFloatRate);
    }
    // The inherited keys go into the object that is already open, after this class's own keys, so
    // the closing brace below must come after this call.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
