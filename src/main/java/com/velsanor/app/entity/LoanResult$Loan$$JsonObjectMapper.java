/*
 * Converts LoanResult.Loan between JSON and its four public string fields, using the same loop as
 * the other mappers: parse steps through field names and lets parseField assign each value. Input
 * that is not an object is skipped and returns null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoanResult$Loan$$JsonObjectMapper extends JsonMapper<LoanResult.Loan> {

  public LoanResult.Loan parse(JsonParser jsonParser) throws IOException {
    LoanResult.Loan instance = new LoanResult.Loan();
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

  public void parseField(LoanResult.Loan instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("describe".equals(fieldName)) {
      // A value that is not a scalar, or is JSON null, becomes null through
      // getValueAsString(null), and unrecognised names such as extra server fields are silently
      // ignored.
      instance.describe = jsonParser.getValueAsString(null);
    } else if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(LoanResult.Loan object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a Loan with just a title serializes as an
    // object holding that single field.
    if (object.describe != null) {
      jsonGenerator.writeStringField("describe", object.describe);
    }
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
