/*
 * Reads and writes one PlatGradeListEntity, a flat object of ten string fields, with no parent
 * mapper. parse feeds each key to parseField, and serialize writes the non-null fields back in the
 * same key order that parseField checks them.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankingResult$PlatGradeListEntity$$JsonObjectMapper extends JsonMapper<RankingResult.PlatGradeListEntity> {

  @Override
  public RankingResult.PlatGradeListEntity parse(JsonParser jsonParser) throws IOException {
    RankingResult.PlatGradeListEntity instance = new RankingResult.PlatGradeListEntity();
    // Moves a fresh parser onto its first token so the object check below has something to test.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a null array element this returns null, and the caller stores that null in the list as
    // is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys not matched in parseField are left unread. This skips any nested object or array they
      // hold, so the loop resumes at the next key of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankingResult.PlatGradeListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("platName".equals(fieldName)) {
      // getValueAsString(null) stores numbers and booleans as their text and stores null for a
      // JSON null, object or array, so a rank sent as 3 becomes "3".
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("platHeader".equals(fieldName)) {
      instance.platHeader = jsonParser.getValueAsString(null);
    } else if ("onlineTime".equals(fieldName)) {
      instance.onlineTime = jsonParser.getValueAsString(null);
    } else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("averageRevenue".equals(fieldName)) {
      instance.averageRevenue = jsonParser.getValueAsString(null);
    } else if ("zjRankNo".equals(fieldName)) {
      instance.zjRankNo = jsonParser.getValueAsString(null);
    } else if ("tyRankNo".equals(fieldName)) {
      instance.tyRankNo = jsonParser.getValueAsString(null);
    } else if ("tyGrade".equals(fieldName)) {
      instance.tyGrade = jsonParser.getValueAsString(null);
    } else if ("rongRankNO".equals(fieldName)) {
      instance.rongRankNO = jsonParser.getValueAsString(null);
    } else if ("rongGrade".equals(fieldName)) {
      instance.rongGrade = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RankingResult.PlatGradeListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A field left null is not written at all, so a parsed object that lacked address serializes
    // without that key.
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.platHeader != null) {
      jsonGenerator.writeStringField("platHeader", object.platHeader);
    }
    if (object.onlineTime != null) {
      jsonGenerator.writeStringField("onlineTime", object.onlineTime);
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    if (object.averageRevenue != null) {
      jsonGenerator.writeStringField("averageRevenue", object.averageRevenue);
    }
    if (object.zjRankNo != null) {
      jsonGenerator.writeStringField("zjRankNo", object.zjRankNo);
    }
    if (object.tyRankNo != null) {
      jsonGenerator.writeStringField("tyRankNo", object.tyRankNo);
    }
    if (object.tyGrade != null) {
      jsonGenerator.writeStringField("tyGrade", object.tyGrade);
    }
    if (object.rongRankNO != null) {
      jsonGenerator.writeStringField("rongRankNO", object.rongRankNO);
    }
    if (object.rongGrade != null) {
      jsonGenerator.writeStringField("rongGrade", object.rongGrade);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
