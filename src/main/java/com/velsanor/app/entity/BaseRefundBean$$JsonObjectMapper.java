/*
 * Converts BaseRefundBean to and from JSON using Jackson streaming calls under LoganSquare's
 * JsonMapper. parse walks one object's fields and routes each to parseField, which keeps only
 * status, and serialize writes status back. Input that is not an object, such as a JSON array or a
 * bare string, is skipped and gives null instead of an instance.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseRefundBean$$JsonObjectMapper extends JsonMapper<BaseRefundBean> {

  @Override
  public BaseRefundBean parse(JsonParser jsonParser) throws IOException {
    BaseRefundBean instance = new BaseRefundBean();
    // A parser that has not been advanced yet has no current token, so it steps onto the first one
    // before checking for an object.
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

  @Override
  public void parseField(BaseRefundBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseRefundBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
