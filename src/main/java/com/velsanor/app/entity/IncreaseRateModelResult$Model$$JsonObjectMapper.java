/*
 * Maps one Model entry's four string fields to and from a JSON object. The list mapper calls parse
 * once per array element and serialize once per non-null element. Model has no parent type, so
 * names that are not matched are dropped.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IncreaseRateModelResult$Model$$JsonObjectMapper extends JsonMapper<IncreaseRateModelResult.Model> {
  @Override
  public IncreaseRateModelResult.Model parse(JsonParser jsonParser) throws IOException {
    IncreaseRateModelResult.Model instance = new IncreaseRateModelResult.Model();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a number in the array, returns null here. That null is what
    // ends up in modelList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a known field held an object or array, getValueAsString returned null for it. This call
      // then steps past that value's contents.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IncreaseRateModelResult.Model instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rateScope".equals(fieldName)) {
      // Numbers and booleans are stored as their text, so 30 becomes "30".
      instance.rateScope = jsonParser.getValueAsString(null);
    } else if ("rateSet".equals(fieldName)) {
      instance.rateSet = jsonParser.getValueAsString(null);
    } else if ("termDays".equals(fieldName)) {
      instance.termDays = jsonParser.getValueAsString(null);
    } else if ("terms".equals(fieldName)) {
      // There is no final else, so field names outside these four are ignored.
      instance.terms = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(IncreaseRateModelResult.Model object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the written object, and reading it back leaves them null again.
    if (object.rateScope != null) {
      jsonGenerator.writeStringField("rateScope", object.rateScope);
    }
    if (object.rateSet != null) {
      jsonGenerator.writeStringField("rateSet", object.rateSet);
    }
    if (object.termDays != null) {
      jsonGenerator.writeStringField("termDays", object.termDays);
    }
    if (object.terms != null) {
      jsonGenerator.writeStringField("terms", object.terms);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
