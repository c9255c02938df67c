/*
 * Converts a single PlatAnalyseEntity to and from a flat JSON object of string fields, following
 * LoganSquare's JsonMapper contract. The outer result mapper calls parse once for each element of
 * platAnalyseList and serialize once for each non-null element. parse loops over the object's
 * fields and calls parseField for each. No superclass mapper is involved, so names that are not
 * recognized are simply dropped.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatfromAnalyzeResult$PlatAnalyseEntity$$JsonObjectMapper extends JsonMapper<PlatfromAnalyzeResult.PlatAnalyseEntity> {
  @Override
  public PlatfromAnalyzeResult.PlatAnalyseEntity parse(JsonParser jsonParser) throws IOException {
    PlatfromAnalyzeResult.PlatAnalyseEntity instance = new PlatfromAnalyzeResult.PlatAnalyseEntity();
    // With no current token it advances to the first one; inside an array the outer mapper has
    // already positioned the parser on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element is skipped and reported as null, and the outer list keeps that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value under an unrecognized name so the loop stays aligned
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatfromAnalyzeResult.PlatAnalyseEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("earnedInterest".equals(fieldName)) {
      // Numbers and booleans are stored as their text and JSON null as null; an object or array
      // value also yields null.
      instance.earnedInterest = jsonParser.getValueAsString(null);
    } else if ("jiaQuanYearRate".equals(fieldName)) {
      instance.jiaQuanYearRate = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("platOnlineDates".equals(fieldName)) {
      instance.platOnlineDates = jsonParser.getValueAsString(null);
    } else if ("prizeMoney".equals(fieldName)) {
      instance.prizeMoney = jsonParser.getValueAsString(null);
    } else if ("refundInterest".equals(fieldName)) {
      instance.refundInterest = jsonParser.getValueAsString(null);
    } else if ("refundPercent".equals(fieldName)) {
      instance.refundPercent = jsonParser.getValueAsString(null);
    } else if ("refundPrincipal".equals(fieldName)) {
      instance.refundPrincipal = jsonParser.getValueAsString(null);
    } else if ("totalEarnMoney".equals(fieldName)) {
      instance.totalEarnMoney = jsonParser.getValueAsString(null);
    } else if ("totalRefundMoney".equals(fieldName)) {
      // No else branch: an unknown name leaves the instance unchanged, and the parse loop skips
      // its value.
      instance.totalRefundMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlatfromAnalyzeResult.PlatAnalyseEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, the same rule the outer mapper uses.
    if (object.earnedInterest != null) {
      jsonGenerator.writeStringField("earnedInterest", object.earnedInterest);
    }
    if (object.jiaQuanYearRate != null) {
      jsonGenerator.writeStringField("jiaQuanYearRate", object.jiaQuanYearRate);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.platOnlineDates != null) {
      jsonGenerator.writeStringField("platOnlineDates", object.platOnlineDates);
    }
    if (object.prizeMoney != null) {
      jsonGenerator.writeStringField("prizeMoney", object.prizeMoney);
    }
    if (object.refundInterest != null) {
      jsonGenerator.writeStringField("refundInterest", object.refundInterest);
    }
    if (object.refundPercent != null) {
      jsonGenerator.writeStringField("refundPercent", object.refundPercent);
    }
    if (object.refundPrincipal != null) {
      jsonGenerator.writeStringField("refundPrincipal", object.refundPrincipal);
    }
    if (object.totalEarnMoney != null) {
      jsonGenerator.writeStringField("totalEarnMoney", object.totalEarnMoney);
    }
    if (object.totalRefundMoney != null) {
      jsonGenerator.writeStringField("totalRefundMoney", object.totalRefundMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
