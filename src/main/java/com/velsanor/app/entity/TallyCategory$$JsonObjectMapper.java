/*
 * Reads and writes TallyCategory as a two-field JSON object for LoganSquare. parse creates the
 * instance with the no-argument constructor, then fills name and icon through parseField.
 * serialize writes only the non-null fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TallyCategory$$JsonObjectMapper extends JsonMapper<TallyCategory> {

  @Override
  public TallyCategory parse(JsonParser jsonParser) throws IOException {
    TallyCategory instance = new TallyCategory();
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
  public void parseField(TallyCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other names are dropped and do not reach any base mapper, since TallyCategory extends
    // nothing mapped.
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TallyCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name or icon is omitted, not written as JSON null.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
