/*
 * Converts a PlatInvestHistoryResult to and from JSON with LoganSquare over Jackson's streaming
 * API. parse hands each field to parseField, which builds investRecordListHistory through the
 * entity mapper and passes every other name to the HttpResult mapper. serialize writes the list,
 * then lets that parent mapper add its fields inside the same object.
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

public final class PlatInvestHistoryResult$$JsonObjectMapper extends JsonMapper<PlatInvestHistoryResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatInvestHistoryResult.InvestHistoryEntity> COM_VELSANOR_APP_ENTITY_PLATINVESTHISTORYRESULT_INVESTHISTORYENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlatInvestHistoryResult.InvestHistoryEntity.class);

  public PlatInvestHistoryResult parse(JsonParser jsonParser) throws IOException {
    PlatInvestHistoryResult instance = new PlatInvestHistoryResult();
    // A parser that has not been advanced has no current token, so one step moves it onto the
    // first token; a value that is not an object, such as null, is skipped and yields null.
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
      // Skips any object or array value the handler left unread, such as one under an unknown key,
      // so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PlatInvestHistoryResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("investRecordListHistory".equals(fieldName)) {
      // A non-array value such as null sets the list to null rather than empty; a JSON null
      // element makes the entity mapper return null, which is still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatInvestHistoryResult.InvestHistoryEntity> collection1 = new ArrayList<PlatInvestHistoryResult.InvestHistoryEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatInvestHistoryResult.InvestHistoryEntity value1 = COM_VELSANOR_APP_ENTITY_PLATINVESTHISTORYRESULT_INVESTHISTORYENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.investRecordListHistory = collection1;
      } else {
        instance.investRecordListHistory = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(PlatInvestHistoryResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlatInvestHistoryResult.InvestHistoryEntity> lslocalinvestRecordListHistory = object.investRecordListHistory;
    // A null list leaves the key out entirely, and null elements are skipped, so the written array
    // can be shorter than the list.
    if (lslocalinvestRecordListHistory != null) {
      jsonGenerator.writeFieldName("investRecordListHistory");
      jsonGenerator.writeStartArray();
      for (PlatInvestHistoryResult.InvestHistoryEntity element1 : lslocalinvestRecordListHistory) {
        if (element1 != null) {
          COM_VELSANOR_APP_ENTITY_PLATINVESTHISTORYRESULT_INVESTHISTORYENTITY__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
