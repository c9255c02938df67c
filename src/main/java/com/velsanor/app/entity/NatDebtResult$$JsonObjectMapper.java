/*
 * Converts the bond list response to and from JSON. parseField reads natDebtHistoryList into Bean
 * objects through the nested mapper and hands every other name to the HttpResult mapper. serialize
 * writes the list, then adds the inherited fields to the same object.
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

public final class NatDebtResult$$JsonObjectMapper extends JsonMapper<NatDebtResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<NatDebtResult.Bean> CDL_VELSANOR_APP_ENTITY_NATDEBTRESULT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NatDebtResult.Bean.class);

  /**
   * Advances a parser that has no current token yet. It returns null, after skipping the value,
   * when that token is not the start of an object.
   */
  public NatDebtResult parse(JsonParser jsonParser) throws IOException {
    NatDebtResult instance = new NatDebtResult();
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
      // Skips any array or object that parseField left unread, so the loop always continues from a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(NatDebtResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("natDebtHistoryList".equals(fieldName)) {
      // A JSON null or scalar here leaves the list null, while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.natDebtHistoryList = null;
        return;
      }
      ArrayList<NatDebtResult.Bean> collection1 = new ArrayList<NatDebtResult.Bean>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        NatDebtResult.Bean item1;
        item1 = CDL_VELSANOR_APP_ENTITY_NATDEBTRESULT_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
        // Non-object items come back from the Bean mapper as null and are kept in the list.
        collection1.add(item1);
      }
      instance.natDebtHistoryList = collection1;
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(NatDebtResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NatDebtResult.Bean> historyList = object.natDebtHistoryList;
    // A null list is omitted. Null items inside it are skipped, so the written array can be
    // shorter than the list.
    if (historyList != null) {
      jsonGenerator.writeFieldName("natDebtHistoryList");
      jsonGenerator.writeStartArray();
      for (NatDebtResult.Bean item1 : historyList) {
        if (item1 != null) {
          CDL_VELSANOR_APP_ENTITY_NATDEBTRESULT_BEAN__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false makes the parent mapper add the HttpResult fields to this object rather than open a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
