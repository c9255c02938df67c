/*
 * Converts between JSON objects and HomeTopResult.InvestorTitleBean, reading and writing three
 * string fields: type, title and count. parse walks the object and hands each value to parseField,
 * which drops unknown keys. serialize writes only the non-null fields, wrapped in braces when
 * asked.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeTopResult$InvestorTitleBean$$JsonObjectMapper extends JsonMapper<HomeTopResult.InvestorTitleBean> {

  @Override
  public HomeTopResult.InvestorTitleBean parse(JsonParser jsonParser) throws IOException {
    HomeTopResult.InvestorTitleBean instance = new HomeTopResult.InvestorTitleBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, which the list parser keeps as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown keys so the next token read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTopResult.InvestorTitleBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // count is read as text, so a JSON number 5 is stored as "5" and is written back as the
      // string "5".
      instance.count = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeTopResult.InvestorTitleBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as null.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.count != null) {
      jsonGenerator.writeStringField("count", object.count);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
