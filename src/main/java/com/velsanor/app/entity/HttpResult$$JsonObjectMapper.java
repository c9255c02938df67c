/*
 * Maps the four HttpResult status fields to and from JSON. Its parse handles a standalone
 * HttpResult. Subclass mappers call its parseField for names they do not own, and call serialize
 * with writeStartAndEnd false to add these fields to an object they have already opened.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HttpResult$$JsonObjectMapper extends JsonMapper<HttpResult> {
  @Override
  public HttpResult parse(JsonParser jsonParser) throws IOException {
    HttpResult instance = new HttpResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of an object or array value, so that the next token read is the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HttpResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bizSuccess".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, for a nonzero integer and for the string
      // "true". Anything else, including a missing value, gives false.
      instance.bizSuccess = jsonParser.getValueAsBoolean();
    } else if ("callSuccess".equals(fieldName)) {
      instance.callSuccess = jsonParser.getValueAsBoolean();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("successMsg".equals(fieldName)) {
      // There is no final else, so unknown field names are ignored here. Subclass mappers rely on
      // this as the end of their delegation chain.
      instance.successMsg = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HttpResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are primitives and are always written, even when false. The two messages are
    // written only when they are non-null.
    jsonGenerator.writeBooleanField("bizSuccess", object.bizSuccess);
    jsonGenerator.writeBooleanField("callSuccess", object.callSuccess);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.successMsg != null) {
      jsonGenerator.writeStringField("successMsg", object.successMsg);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
