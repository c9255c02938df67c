/*
 * Reads and writes SelectStockResult as JSON through Jackson's streaming parser and generator for
 * LoganSquare. parse walks one object field by field and hands each value to parseField.
 * parseField fills appStocks through the Stock mapper, reads version as an int, and passes every
 * other name to the HttpResult mapper. serialize writes appStocks and version, then the HttpResult
 * fields into the same object.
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

public final class SelectStockResult$$JsonObjectMapper extends JsonMapper<SelectStockResult> {
  /**
   * Handles the inherited HttpResult fields on both reading and writing, so the base fields share
   * one JSON object with this class's own.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<SelectStockResult.Stock> SELECT_STOCK_RESULT__STOCK__JSONOBJECTMAPPER = LoganSquare.mapperFor(SelectStockResult.Stock.class);

  @Override
  public SelectStockResult parse(JsonParser jsonParser) throws IOException {
    SelectStockResult instance = new SelectStockResult();
    // A fresh parser has no current token yet. Advancing once makes a top-level call and a call
    // from an enclosing mapper both start on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null, is skipped whole and yields null instead of an empty
    // result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, as for an unknown field, this moves
      // past its end so the next token is the next field name. After a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectStockResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appStocks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SelectStockResult.Stock> collection = new ArrayList<SelectStockResult.Stock>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(SELECT_STOCK_RESULT__STOCK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.appStocks = collection;
      } else {
        instance.appStocks = null;
      }
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SelectStockResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SelectStockResult.Stock> listappStocks = object.appStocks;
    if (listappStocks != null) {
      jsonGenerator.writeFieldName("appStocks");
      jsonGenerator.writeStartArray();
      for (SelectStockResult.Stock element : listappStocks) {
        if (element != null) {
          SELECT_STOCK_RESULT__STOCK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // version is a primitive int, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("version", object.version);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
