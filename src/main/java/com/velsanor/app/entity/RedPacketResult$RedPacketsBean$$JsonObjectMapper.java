/*
 * Reads and writes one RedPacketsBean as a flat JSON object. parse steps through the object's
 * fields, and parseField copies each known key into the matching field; unknown keys are ignored
 * and parse skips their values. serialize always writes id and writes each string field only when
 * it is non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RedPacketResult$RedPacketsBean$$JsonObjectMapper extends JsonMapper<RedPacketResult.RedPacketsBean> {
  @Override
  public RedPacketResult.RedPacketsBean parse(JsonParser jsonParser) throws IOException {
    RedPacketResult.RedPacketsBean instance = new RedPacketResult.RedPacketsBean();
    // Advances a fresh parser to its first token; inside an array loop the current token is
    // already START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element, or any non-object, returns null, which the list parser adds as a null
    // entry.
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
  public void parseField(RedPacketResult.RedPacketsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("descript".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and the text of other scalars, so
      // "descript": 5 reads as "5".
      instance.descript = jsonParser.getValueAsString(null);
    } else if ("effectDate".equals(fieldName)) {
      instance.effectDate = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric text, and a missing key leaves the default,
      // so a bad or absent id reads as 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("redMoney".equals(fieldName)) {
      instance.redMoney = jsonParser.getValueAsString(null);
    } else if ("redPacketsType".equals(fieldName)) {
      instance.redPacketsType = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedPacketResult.RedPacketsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null.
    if (object.descript != null) {
      jsonGenerator.writeStringField("descript", object.descript);
    }
    if (object.effectDate != null) {
      jsonGenerator.writeStringField("effectDate", object.effectDate);
    }
    // id is a primitive, so it is always written, including 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.redMoney != null) {
      jsonGenerator.writeStringField("redMoney", object.redMoney);
    }
    if (object.redPacketsType != null) {
      jsonGenerator.writeStringField("redPacketsType", object.redPacketsType);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
