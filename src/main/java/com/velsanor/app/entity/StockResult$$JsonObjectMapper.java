/*
 * Converts StockResult objects to and from JSON for LoganSquare with Jackson's streaming API.
 * parse steps through one JSON object and gives each field to parseField. parseField sets the
 * summary strings, builds appStockList element by element with the Stock mapper, and forwards
 * every other name to the HttpResult mapper. serialize writes the list first, then the summary
 * strings, then the inherited keys inside the same object.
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

public final class StockResult$$JsonObjectMapper extends JsonMapper<StockResult> {
  /**
   * Both mappers are resolved once when the class loads, and every call shares them.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<StockResult.Stock> stockMapper = LoganSquare.mapperFor(StockResult.Stock.class);

  @Override
  public StockResult parse(JsonParser jsonParser) throws IOException {
    StockResult instance = new StockResult();
    // The parser is advanced only when it has not started, so parse also works on a parser already
    // placed on an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object top-level value gives null instead of an empty
    // StockResult.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handlers left unread, which keeps the loop on
      // field-name tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StockResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appStockList".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves appStockList null, while [] gives an empty
      // list. A non-object element is added as null, so [{"stockID":1}, null] yields a list with
      // two entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StockResult.Stock> collection1 = new ArrayList<StockResult.Stock>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StockResult.Stock instance1 = stockMapper.parse(jsonParser);
          collection1.add(instance1);
        }
        instance.appStockList = collection1;
      } else {
        instance.appStockList = null;
      }
    } else if ("dailyFloat".equals(fieldName)) {
      instance.dailyFloat = jsonParser.getValueAsString(null);
    } else if ("dailyFloatRate".equals(fieldName)) {
      instance.dailyFloatRate = jsonParser.getValueAsString(null);
    } else if ("holdFloat".equals(fieldName)) {
      instance.holdFloat = jsonParser.getValueAsString(null);
    } else if ("holdFloatRate".equals(fieldName)) {
      instance.holdFloatRate = jsonParser.getValueAsString(null);
    } else if ("totalFloat".equals(fieldName)) {
      instance.totalFloat = jsonParser.getValueAsString(null);
    } else if ("totalFloatRate".equals(fieldName)) {
      instance.totalFloatRate = jsonParser.getValueAsString(null);
    } else if ("totalMarketValue".equals(fieldName)) {
      instance.totalMarketValue = jsonParser.getValueAsString(null);
    } else {
      // Names not handled here, including those of HttpResult, go to the parent mapper; parse
      // skips anything it leaves unread.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StockResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<StockResult.Stock> lstappStock = object.appStockList;
    if (lstappStock != null) {
      jsonGenerator.writeFieldName("appStockList");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so the written array can be shorter than the list.
      for (StockResult.Stock appStock : lstappStock) {
        if (appStock != null) {
          stockMapper.serialize(appStock, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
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
    if (object.totalFloat != null) {
      jsonGenerator.writeStringField("totalFloat", object.totalFloat);
    }
    if (object.totalFloatRate != null) {
      jsonGenerator.writeStringField("totalFloatRate", object.totalFloatRate);
    }
    if (object.totalMarketValue != null) {
      jsonGenerator.writeStringField("totalMarketValue", object.totalMarketValue);
    }
    // Written last and without its own braces, so HttpResult's keys share this object; it must
    // come before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
