/*
 * Converts a ShellInvestResult to and from JSON using Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each
 * value to parseField. parseField fills the three own fields and passes every other key to the
 * HttpResult mapper. serialize writes the own fields, then lets the HttpResult mapper add its
 * fields inside the same object. List items are handed one by one to the FetchShellMonth mapper.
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

public final class ShellInvestResult$$JsonObjectMapper extends JsonMapper<ShellInvestResult> {
  /**
   * Superclass mapper, so inherited HttpResult fields are read and written through the same JSON
   * object as this class's own fields.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<ShellInvestResult.FetchShellMonth> FETCHSHELLMONTH__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShellInvestResult.FetchShellMonth.class);

  @Override
  public ShellInvestResult parse(JsonParser jsonParser) throws IOException {
    ShellInvestResult instance = new ShellInvestResult();
    // A parser that has not been advanced yet has no current token, so it is stepped once and the
    // START_OBJECT check sees the real first value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, yields null; skipChildren consumes an
    // array so the stream stays positioned after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // If a field's value was an object or array that parseField did not consume, this skips to
        // its end so the next nextToken lands on the following key; for scalars it does nothing.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(ShellInvestResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fetchShellMonthTjInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShellInvestResult.FetchShellMonth> collection12 = new ArrayList<ShellInvestResult.FetchShellMonth>();
        // Elements that are not objects parse to null and are still added, so [{...}, null] gives
        // a two-item list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShellInvestResult.FetchShellMonth value12 = FETCHSHELLMONTH__JSONOBJECTMAPPER.parse(jsonParser);
          collection12.add(value12);
        }
        instance.fetchShellMonthTjInfoList = collection12;
      } else {
        instance.fetchShellMonthTjInfoList = null;
      }
    } else if ("monthDecPriMOney".equals(fieldName)) {
      // getValueAsString(null) returns text for scalar values, so a number such as 12.5 becomes
      // "12.5"; JSON null or a nested value gives null.
      instance.monthDecPriMOney = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShellInvestResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ShellInvestResult.FetchShellMonth> lslist = object.fetchShellMonthTjInfoList;
    // A null list writes no key at all, and null items are skipped, so [a, null, b] is written as
    // a two-element array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("fetchShellMonthTjInfoList");
      jsonGenerator.writeStartArray();
      for (ShellInvestResult.FetchShellMonth lsItem : lslist) {
        if (lsItem != null) {
          FETCHSHELLMONTH__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.monthDecPriMOney != null) {
      jsonGenerator.writeStringField("monthDecPriMOney", object.monthDecPriMOney);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    // Passing false makes the parent write its fields into the object already opened here; they
    // come after totalMoney.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
