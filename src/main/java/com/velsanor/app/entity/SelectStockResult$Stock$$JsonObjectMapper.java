/*
 * Reads and writes one SelectStockResult.Stock as a flat JSON object of five text fields. parse
 * checks for an object, then feeds each field to parseField. serialize writes only the fields that
 * are set, and adds the braces around them only when writeStartAndEnd is true. The
 * SelectStockResult mapper calls it once per array element.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SelectStockResult$Stock$$JsonObjectMapper extends JsonMapper<SelectStockResult.Stock> {

  @Override
  public SelectStockResult.Stock parse(JsonParser jsonParser) throws IOException {
    SelectStockResult.Stock instance = new SelectStockResult.Stock();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, JSON null included, yields null; in an array that null is still added
      // to the list.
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
  public void parseField(SelectStockResult.Stock instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively. Any other field is ignored, and parse's
    // skipChildren steps over its nested value if it has one.
    if ("stockID".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string or number value, and null for JSON null,
      // an object or an array.
      instance.stockID = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("pinyin".equals(fieldName)) {
      instance.pinyin = jsonParser.getValueAsString(null);
    } else if ("pinyinHead".equals(fieldName)) {
      instance.pinyinHead = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SelectStockResult.Stock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a Stock written and parsed
    // again keeps them null.
    if (object.stockID != null) {
      jsonGenerator.writeStringField("stockID", object.stockID);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.pinyin != null) {
      jsonGenerator.writeStringField("pinyin", object.pinyin);
    }
    if (object.pinyinHead != null) {
      jsonGenerator.writeStringField("pinyinHead", object.pinyinHead);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
