/*
 * Reads and writes StockHistoryResult as JSON for LoganSquare through Jackson's streaming API.
 * parse loops over the object's fields and calls parseField for each. parseField builds
 * appStockList with the StockHistory mapper and hands every other name to the HttpResult mapper.
 * serialize writes the list and then the inherited fields into the same object.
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

public final class StockHistoryResult$$JsonObjectMapper extends JsonMapper<StockHistoryResult> {
  /**
   * Base-class mapper, so fields declared on HttpResult are read and written alongside
   * appStockList.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<StockHistoryResult.StockHistory> STOCK_HISTORY_RESULT__STOCK_HISTORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(StockHistoryResult.StockHistory.class);

  @Override
  public StockHistoryResult parse(JsonParser jsonParser) throws IOException {
    StockHistoryResult instance = new StockHistoryResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value, parses it, and then skips any part of a
    // nested value that was left unread. This keeps the loop aligned on the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StockHistoryResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appStockList".equals(fieldName)) {
      // A JSON null or any non-array value sets the list to null, not to an empty list. An empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StockHistoryResult.StockHistory> collection = new ArrayList<StockHistoryResult.StockHistory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(STOCK_HISTORY_RESULT__STOCK_HISTORY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.appStockList = collection;
      } else {
        instance.appStockList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StockHistoryResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<StockHistoryResult.StockHistory> listappStockList = object.appStockList;
    // A null list is left out of the output entirely. Null elements inside a list are skipped, so
    // the written array can be shorter than the list.
    if (listappStockList != null) {
      jsonGenerator.writeFieldName("appStockList");
      jsonGenerator.writeStartArray();
      for (StockHistoryResult.StockHistory element : listappStockList) {
        if (element != null) {
          STOCK_HISTORY_RESULT__STOCK_HISTORY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes only the base fields, without opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
