/*
 * Reads and writes one StockDetailResult.StockTrade as a flat JSON object of eight scalar fields;
 * StockDetailResult's mapper uses it for each stockTradeList element. parse loops over the
 * object's fields and hands each one to parseField. serialize writes them back in a fixed order.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StockDetailResult$StockTrade$$JsonObjectMapper extends JsonMapper<StockDetailResult.StockTrade> {
  @Override
  public StockDetailResult.StockTrade parse(JsonParser jsonParser) throws IOException {
    StockDetailResult.StockTrade instance = new StockDetailResult.StockTrade();
    // When this is called from the stockTradeList loop, the parser already sits on the element's
    // first token, so this advance only happens at the start of a stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object element returns null, and the list loop stores that null
    // as an entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown names without reading their value, so a nested object or array
      // under such a name is skipped here as a whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StockDetailResult.StockTrade instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("stockTradeID".equals(fieldName)) {
      instance.stockTradeID = jsonParser.getValueAsInt();
    } else if ("totalPrice".equals(fieldName)) {
      instance.totalPrice = jsonParser.getValueAsString(null);
    } else if ("tradeDate".equals(fieldName)) {
      instance.tradeDate = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("typeShow".equals(fieldName)) {
      instance.typeShow = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StockDetailResult.StockTrade object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    jsonGenerator.writeNumberField("stockTradeID", object.stockTradeID);
    if (object.totalPrice != null) {
      jsonGenerator.writeStringField("totalPrice", object.totalPrice);
    }
    if (object.tradeDate != null) {
      jsonGenerator.writeStringField("tradeDate", object.tradeDate);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.typeShow != null) {
      jsonGenerator.writeStringField("typeShow", object.typeShow);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
