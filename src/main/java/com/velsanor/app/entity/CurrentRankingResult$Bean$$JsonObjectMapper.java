/*
 * Converts one CurrentRankingResult.Bean, an item of the currentRanking array, to and from JSON.
 * parse walks the object's keys and parseField fills the matching field, while serialize writes
 * the fields back in a fixed order.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentRankingResult$Bean$$JsonObjectMapper extends JsonMapper<CurrentRankingResult.Bean> {
  public CurrentRankingResult.Bean parse(JsonParser jsonParser) throws IOException {
    CurrentRankingResult.Bean instance = new CurrentRankingResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object element yields null, which the list mapper still adds to
    // currentRanking.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so this call is what skips an object or array they hold.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * currentRkID becomes 0 if its value is null or non-numeric; a grade sent as the number 5.0 is
   * stored as the text "5.0".
   */
  public void parseField(CurrentRankingResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentRkID".equals(fieldName)) {
      instance.currentRkID = jsonParser.getValueAsInt();
    } else if ("grade".equals(fieldName)) {
      instance.grade = jsonParser.getValueAsString(null);
    } else if ("logoUrl".equals(fieldName)) {
      instance.logoUrl = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("withdrawTime".equals(fieldName)) {
      instance.withdrawTime = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    }
  }

  /**
   * currentRkID is always written, even when 0; the string fields only when not null.
   */
  public void serialize(CurrentRankingResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("currentRkID", object.currentRkID);
    
    if (object.grade != null) {
      jsonGenerator.writeStringField("grade", object.grade);
    }
    
    if (object.logoUrl != null) {
      jsonGenerator.writeStringField("logoUrl", object.logoUrl);
    }
    
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    
    if (object.withdrawTime != null) {
      jsonGenerator.writeStringField("withdrawTime", object.withdrawTime);
    }
    
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
