/*
 * Converts CurrentRankingResult to and from JSON. parse checks for an opening brace and hands each
 * key to parseField, which fills the currentRanking list through the Bean mapper, reads updateTime
 * as text and passes any other key to the HttpResult mapper. serialize writes currentRanking and
 * updateTime, then lets the HttpResult mapper add its fields inside the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentRankingResult$$JsonObjectMapper extends JsonMapper<CurrentRankingResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<CurrentRankingResult.Bean> COM_VELSANOR_APP_ENTITY_CURRENTRANKINGRESULT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentRankingResult.Bean.class);

  public CurrentRankingResult parse(JsonParser jsonParser) throws IOException {
    CurrentRankingResult instance = new CurrentRankingResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value; skipChildren steps over an array so the parser ends
    // past it.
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

  public void parseField(CurrentRankingResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentRanking".equals(fieldName)) {
      // A non-array value sets currentRanking to null. Each array element is parsed as a Bean, and
      // non-object elements come back null but stay in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CurrentRankingResult.Bean> collection0 = new java.util.ArrayList<CurrentRankingResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CurrentRankingResult.Bean 
          item = COM_VELSANOR_APP_ENTITY_CURRENTRANKINGRESULT_BEAN__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item);
        }
        instance.currentRanking = collection0;
      } else {
        instance.currentRanking = null;
      }
    } else if ("updateTime".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * An empty list writes "currentRanking":[], a null list omits the key, and null elements are
   * skipped on write.
   */
  public void serialize(CurrentRankingResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
     
    java.util.List<CurrentRankingResult.Bean> collection0 = object.currentRanking;
    if (collection0 != null) {
      jsonGenerator.writeFieldName("currentRanking");
      jsonGenerator.writeStartArray();
      for (CurrentRankingResult.Bean element : collection0) {
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_CURRENTRANKINGRESULT_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.updateTime != null) {
      jsonGenerator.writeStringField("updateTime", object.updateTime);
    }

    // Passes false because the braces were already opened here, so the superclass fields appear
    // after updateTime.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
