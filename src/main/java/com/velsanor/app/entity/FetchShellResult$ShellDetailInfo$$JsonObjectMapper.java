/*
 * Maps FetchShellResult.ShellDetailInfo, a flat record of six strings, to and from JSON. parse
 * steps through one object and hands each name to parseField. Only the six known names are stored;
 * a nested value under any other name is skipped by the skipChildren call in the loop.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FetchShellResult$ShellDetailInfo$$JsonObjectMapper extends JsonMapper<FetchShellResult.ShellDetailInfo> {

  @Override
  public FetchShellResult.ShellDetailInfo parse(JsonParser jsonParser) throws IOException {
    FetchShellResult.ShellDetailInfo instance = new FetchShellResult.ShellDetailInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what turns a null element inside shellDetailInfoList into a null
      // list entry.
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
  public void parseField(FetchShellResult.ShellDetailInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) stores null for a JSON null and also for an object or array value,
    // since those are not scalars. A number such as 5 is kept as the text "5".
    if ("detail".equals(fieldName)) {
      instance.detail = jsonParser.getValueAsString(null);
    } else if ("keysOne".equals(fieldName)) {
      instance.keysOne = jsonParser.getValueAsString(null);
    } else if ("keysOneColor".equals(fieldName)) {
      instance.keysOneColor = jsonParser.getValueAsString(null);
    } else if ("keysTwo".equals(fieldName)) {
      instance.keysTwo = jsonParser.getValueAsString(null);
    } else if ("keysTwoColor".equals(fieldName)) {
      instance.keysTwoColor = jsonParser.getValueAsString(null);
    } else if ("shellType".equals(fieldName)) {
      instance.shellType = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, the fields go into an object the caller has already opened. Every
   * field is optional, so an instance with all fields null writes {} or, without start and end,
   * nothing at all.
   */
  @Override
  public void serialize(FetchShellResult.ShellDetailInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.detail != null) {
      jsonGenerator.writeStringField("detail", object.detail);
    }
    if (object.keysOne != null) {
      jsonGenerator.writeStringField("keysOne", object.keysOne);
    }
    if (object.keysOneColor != null) {
      jsonGenerator.writeStringField("keysOneColor", object.keysOneColor);
    }
    if (object.keysTwo != null) {
      jsonGenerator.writeStringField("keysTwo", object.keysTwo);
    }
    if (object.keysTwoColor != null) {
      jsonGenerator.writeStringField("keysTwoColor", object.keysTwoColor);
    }
    if (object.shellType != null) {
      jsonGenerator.writeStringField("shellType", object.shellType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
