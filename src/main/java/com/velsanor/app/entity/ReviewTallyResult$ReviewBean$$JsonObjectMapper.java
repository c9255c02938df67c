/*
 * Reads and writes one ReviewBean as a flat JSON object of strings plus the int currentTerm. parse
 * checks for an object, then feeds each field to parseField. parseField matches keys exactly,
 * including the spellings pricipal and totalrefund; unrecognised keys are ignored and parse skips
 * their values. serialize always writes currentTerm and writes each string field only when it is
 * non-null, so a round trip turns a JSON null into an absent key.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewTallyResult$ReviewBean$$JsonObjectMapper extends JsonMapper<ReviewTallyResult.ReviewBean> {
  @Override
  public ReviewTallyResult.ReviewBean parse(JsonParser jsonParser) throws IOException {
    ReviewTallyResult.ReviewBean instance = new ReviewTallyResult.ReviewBean();
    // Only needed for a parser that has not been advanced; from the list loop, the current token
    // is already START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null array entry lands here and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under an ignored key, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewTallyResult.ReviewBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ctTerm".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and the text form of numbers and
      // booleans, so "ctTerm": 15 reads as "15".
      instance.ctTerm = jsonParser.getValueAsString(null);
    } else if ("currentTerm".equals(fieldName)) {
      // Non-numeric text or null reads as 0; a float is truncated, so 3.7 gives 3.
      instance.currentTerm = jsonParser.getValueAsInt();
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("manageFee".equals(fieldName)) {
      instance.manageFee = jsonParser.getValueAsString(null);
    } else if ("pricipal".equals(fieldName)) {
      instance.pricipal = jsonParser.getValueAsString(null);
    } else if ("returnDateDay".equals(fieldName)) {
      instance.returnDateDay = jsonParser.getValueAsString(null);
    } else if ("returnDateMonth".equals(fieldName)) {
      instance.returnDateMonth = jsonParser.getValueAsString(null);
    } else if ("totalrefund".equals(fieldName)) {
      instance.totalrefund = jsonParser.getValueAsString(null);
    } else if ("weekName".equals(fieldName)) {
      instance.weekName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ReviewTallyResult.ReviewBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ctTerm != null) {
      jsonGenerator.writeStringField("ctTerm", object.ctTerm);
    }
    // Primitive, so it is written even when it is 0.
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    if (object.manageFee != null) {
      jsonGenerator.writeStringField("manageFee", object.manageFee);
    }
    if (object.pricipal != null) {
      jsonGenerator.writeStringField("pricipal", object.pricipal);
    }
    if (object.returnDateDay != null) {
      jsonGenerator.writeStringField("returnDateDay", object.returnDateDay);
    }
    if (object.returnDateMonth != null) {
      jsonGenerator.writeStringField("returnDateMonth", object.returnDateMonth);
    }
    if (object.totalrefund != null) {
      jsonGenerator.writeStringField("totalrefund", object.totalrefund);
    }
    if (object.weekName != null) {
      jsonGenerator.writeStringField("weekName", object.weekName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
