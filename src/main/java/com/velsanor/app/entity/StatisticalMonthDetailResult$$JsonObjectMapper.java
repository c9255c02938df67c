/*
 * Converts a StatisticalMonthDetailResult to and from JSON with Jackson's streaming API. parse
 * walks one JSON object and routes each key through parseField. parseField sets five own string
 * fields and passes any other key to the HttpResult mapper. serialize writes the non-null own
 * fields, then has that parent mapper add its fields inside the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StatisticalMonthDetailResult$$JsonObjectMapper extends JsonMapper<StatisticalMonthDetailResult> {
  /**
   * Superclass mapper that handles all keys not matched below, in both directions.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public StatisticalMonthDetailResult parse(JsonParser jsonParser) throws IOException {
    StatisticalMonthDetailResult instance = new StatisticalMonthDetailResult();
    // A fresh parser has no current token yet, so it is advanced once before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, for example JSON null, returns null; an array is skipped as a
    // whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Skips a nested object or array that parseField left unread, so the loop resumes at the
        // next key.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(StatisticalMonthDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // Values are kept as text even when the JSON holds a number, for example 3 becomes "3"; JSON
      // null yields null.
      instance.count = jsonParser.getValueAsString(null);
    } else if ("dueInterest".equals(fieldName)) {
      instance.dueInterest = jsonParser.getValueAsString(null);
    } else if ("duePricipal".equals(fieldName)) {
      instance.duePricipal = jsonParser.getValueAsString(null);
    } else if ("dueTotal".equals(fieldName)) {
      instance.dueTotal = jsonParser.getValueAsString(null);
    } else if ("dueprize".equals(fieldName)) {
      instance.dueprize = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys, including misspellings of the names above, fall through to the parent
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StatisticalMonthDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so a field that was null before writing reads back as null.
    if (object.count != null) {
      jsonGenerator.writeStringField("count", object.count);
    }
    if (object.dueInterest != null) {
      jsonGenerator.writeStringField("dueInterest", object.dueInterest);
    }
    if (object.duePricipal != null) {
      jsonGenerator.writeStringField("duePricipal", object.duePricipal);
    }
    if (object.dueTotal != null) {
      jsonGenerator.writeStringField("dueTotal", object.dueTotal);
    }
    if (object.dueprize != null) {
      jsonGenerator.writeStringField("dueprize", object.dueprize);
    }
    // false means the parent adds its fields to this open object without writing braces of its
    // own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
