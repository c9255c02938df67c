/*
 * Converts a PlatStatisticalDetailResult to and from JSON with LoganSquare over Jackson streaming.
 * parse walks one object's fields and passes each to parseField. parseField reads the five text
 * fields by name and hands anything else to the HttpResult mapper. serialize writes the non-null
 * text fields and then lets the same parent mapper add its fields inside the object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatStatisticalDetailResult$$JsonObjectMapper extends JsonMapper<PlatStatisticalDetailResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public PlatStatisticalDetailResult parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalDetailResult instance = new PlatStatisticalDetailResult();
    // An unstarted parser has no current token, so it is advanced once before checking for an
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under a name that was not consumed, so the loop stays on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("earnInterest".equals(fieldName)) {
      // Rates and amounts are kept as text: a numeric JSON value such as 8.5 becomes "8.5", and
      // null or nested values give null.
      instance.earnInterest = jsonParser.getValueAsString(null);
    } else if ("earnPrize".equals(fieldName)) {
      instance.earnPrize = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("totalIncome".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else {
      // Other names, such as those of the inherited response fields, are handled by the HttpResult
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatStatisticalDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null strings are written, so a partly filled result produces a shorter object with
    // no JSON nulls.
    if (object.earnInterest != null) {
      jsonGenerator.writeStringField("earnInterest", object.earnInterest);
    }
    if (object.earnPrize != null) {
      jsonGenerator.writeStringField("earnPrize", object.earnPrize);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("totalIncome", object.totalIncome);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    // false makes the parent write its fields into this object rather than opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
