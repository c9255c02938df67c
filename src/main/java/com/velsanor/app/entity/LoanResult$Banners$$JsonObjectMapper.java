/*
 * Maps LoanResult.Banners to and from JSON: parse runs a field loop that passes each value to
 * parseField, and serialize writes the four string fields. Parsing follows the same token rules as
 * the LoanResult mapper and returns null when the current value is not an object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoanResult$Banners$$JsonObjectMapper extends JsonMapper<LoanResult.Banners> {

  public LoanResult.Banners parse(JsonParser jsonParser) throws IOException {
    LoanResult.Banners instance = new LoanResult.Banners();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(LoanResult.Banners instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gotoUrl".equals(fieldName)) {
      // getValueAsString(null) yields null when the value is not a scalar, such as an object, an
      // array or JSON null; names other than the four listed are ignored.
      instance.gotoUrl = jsonParser.getValueAsString(null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("target".equals(fieldName)) {
      instance.target = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(LoanResult.Banners object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output back leaves
    // them null too.
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.target != null) {
      jsonGenerator.writeStringField("target", object.target);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
