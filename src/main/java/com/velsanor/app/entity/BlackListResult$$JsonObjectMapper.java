/*
 * Maps JSON to BlackListResult and back by layering its two own fields over those of HttpResult.
 * parseField handles proPlatCount and proPlatList itself and hands every other key to the
 * HttpResult mapper. serialize writes its own fields first, then asks the parent mapper to add its
 * fields inside the same object. Each list element goes through the Bean mapper in both
 * directions.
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

public final class BlackListResult$$JsonObjectMapper extends JsonMapper<BlackListResult> {
  /**
   * Looked up once when the class loads and reused for every field inherited from HttpResult.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  /**
   * Shared mapper that parses and writes each proPlatList element.
   */
  private static final JsonMapper<BlackListResult.Bean> COM_VELSANOR_APP_ENTITY_BLACKLISTRESULT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BlackListResult.Bean.class);

  @Override
  public BlackListResult parse(JsonParser jsonParser) throws IOException {
    BlackListResult instance = new BlackListResult();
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
  public void parseField(BlackListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("proPlatCount".equals(fieldName)) {
      instance.proPlatCount = jsonParser.getValueAsString(null);
    } else if ("proPlatList".equals(fieldName)) {
      // Only a JSON array fills the list; a null or any other value sets proPlatList to null, and
      // the caller's skipChildren discards an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BlackListResult.Bean> list = new ArrayList<BlackListResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The parser sits on the element's first token; a non-object element such as null parses
          // to null and is still added, so the list can hold null entries.
          BlackListResult.Bean value = COM_VELSANOR_APP_ENTITY_BLACKLISTRESULT_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(value);
        }
        // A new list replaces any earlier value; an empty array gives an empty list, not null.
        instance.proPlatList =  list ;
      } else {
        instance.proPlatList = null;
      }
    } else {
      // Keys not handled here go to HttpResult's mapper, which decides whether to keep them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BlackListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.proPlatCount != null) {
      jsonGenerator.writeStringField("proPlatCount", object.proPlatCount);
    }
    List<BlackListResult.Bean> lslist = object.proPlatList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("proPlatList");
      jsonGenerator.writeStartArray();
      for (BlackListResult.Bean lsLanguage : lslist) {
        // Null elements are dropped on output, so a list of a, null and b is written as two
        // objects.
        if (lsLanguage != null) {
          COM_VELSANOR_APP_ENTITY_BLACKLISTRESULT_BEAN__JSONOBJECTMAPPER.serialize(lsLanguage, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passes false because the object is already open here or in the caller; the parent only adds
    // its fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
