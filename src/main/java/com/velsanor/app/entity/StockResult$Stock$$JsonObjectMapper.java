/*
 * Maps one StockResult.Stock to and from a flat JSON object and serves as the element mapper for
 * StockResult's appStockList. parse visits each field and hands it to parseField. serialize writes
 * the fields back in name order: the seven int fields always, and the eleven strings only when
 * non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StockResult$Stock$$JsonObjectMapper extends JsonMapper<StockResult.Stock> {
  @Override
  public StockResult.Stock parse(JsonParser jsonParser) throws IOException {
    StockResult.Stock instance = new StockResult.Stock();
    // This advance is skipped when the parser already sits on the element's START_OBJECT, as it
    // does when called from the appStockList loop.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object element, such as a JSON null inside appStockList, returns null. skipChildren
    // steps over a nested array element as a whole, so the outer loop resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown names without reading their value, so nested objects or arrays
      // under them are skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StockResult.Stock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ascOrder".equals(fieldName)) {
      instance.ascOrder = jsonParser.getValueAsInt();
    } else if ("changePercent".equals(fieldName)) {
      instance.changePercent = jsonParser.getValueAsString(null);
    } else if ("changePrice".equals(fieldName)) {
      instance.changePrice = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("currentPrice".equals(fieldName)) {
      instance.currentPrice = jsonParser.getValueAsString(null);
    } else if ("defaultOrder".equals(fieldName)) {
      instance.defaultOrder = jsonParser.getValueAsInt();
    } else if ("descOrder".equals(fieldName)) {
      instance.descOrder = jsonParser.getValueAsInt();
    } else if ("floatRate".equals(fieldName)) {
      instance.floatRate = jsonParser.getValueAsString(null);
    } else if ("marketAsc".equals(fieldName)) {
      instance.marketAsc = jsonParser.getValueAsInt();
    } else if ("marketDesc".equals(fieldName)) {
      instance.marketDesc = jsonParser.getValueAsInt();
    } else if ("marketValue".equals(fieldName)) {
      instance.marketValue = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sgTotalFloat".equals(fieldName)) {
      instance.sgTotalFloat = jsonParser.getValueAsString(null);
    } else if ("sgTotalFloatRate".equals(fieldName)) {
      instance.sgTotalFloatRate = jsonParser.getValueAsString(null);
    } else if ("stockFloat".equals(fieldName)) {
      instance.stockFloat = jsonParser.getValueAsString(null);
    } else if ("stockID".equals(fieldName)) {
      instance.stockID = jsonParser.getValueAsInt();
    } else if ("stockPositionID".equals(fieldName)) {
      instance.stockPositionID = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StockResult.Stock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("ascOrder", object.ascOrder);
    if (object.changePercent != null) {
      jsonGenerator.writeStringField("changePercent", object.changePercent);
    }
    if (object.changePrice != null) {
      jsonGenerator.writeStringField("changePrice", object.changePrice);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.currentPrice != null) {
      jsonGenerator.writeStringField("currentPrice", object.currentPrice);
    }
    jsonGenerator.writeNumberField("defaultOrder", object.defaultOrder);
    jsonGenerator.writeNumberField("descOrder", object.descOrder);
    if (object.floatRate != null) {
      jsonGenerator.writeStringField("floatRate", object.floatRate);
    }
    jsonGenerator.writeNumberField("marketAsc", object.marketAsc);
    jsonGenerator.writeNumberField("marketDesc", object.marketDesc);
    if (object.marketValue != null) {
      jsonGenerator.writeStringField("marketValue", object.marketValue);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.sgTotalFloat != null) {
      jsonGenerator.writeStringField("sgTotalFloat", object.sgTotalFloat);
    }
    if (object.sgTotalFloatRate != null) {
      jsonGenerator.writeStringField("sgTotalFloatRate", object.sgTotalFloatRate);
    }
    if (object.stockFloat != null) {
      jsonGenerator.writeStringField("stockFloat", object.stockFloat);
    }
    jsonGenerator.writeNumberField("stockID", object.stockID);
    jsonGenerator.writeNumberField("stockPositionID", object.stockPositionID);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
