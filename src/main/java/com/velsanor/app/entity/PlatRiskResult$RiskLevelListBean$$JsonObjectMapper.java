/*
 * Reads and writes one RiskLevelListBean as a flat JSON object with seven named fields. parse
 * loops over the object's fields, and parseField matches each name against a fixed set. A name
 * outside that set changes nothing, and any nested value it has is then skipped in parse.
 * serialize writes the same seven names, so the index field is never read or written here.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatRiskResult$RiskLevelListBean$$JsonObjectMapper extends JsonMapper<PlatRiskResult.RiskLevelListBean> {

  @Override
  public PlatRiskResult.RiskLevelListBean parse(JsonParser jsonParser) throws IOException {
    PlatRiskResult.RiskLevelListBean instance = new PlatRiskResult.RiskLevelListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, for example a null array element, returns null, and the caller stores that
    // as-is.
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
  public void parseField(PlatRiskResult.RiskLevelListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("createTime".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be converted, such as JSON null or the string
      // "abc". A numeric string such as "1500" is parsed to 1500.
      instance.createTime = jsonParser.getValueAsLong();
    } else if ("level".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, an object or an array. Other scalars
      // come back as text, so a number 3 becomes "3".
      instance.level = jsonParser.getValueAsString(null);
    } else if ("modifyTime".equals(fieldName)) {
      instance.modifyTime = jsonParser.getValueAsLong();
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("riskColor".equals(fieldName)) {
      instance.riskColor = jsonParser.getValueAsString(null);
    } else if ("riskID".equals(fieldName)) {
      instance.riskID = jsonParser.getValueAsString(null);
    } else if ("userID".equals(fieldName)) {
      // Booleans convert as well: a JSON true becomes 1 and false becomes 0. Values that cannot be
      // converted give 0.
      instance.userID = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PlatRiskResult.RiskLevelListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so a timestamp that was missing on input goes
    // out as 0 instead of being omitted.
    jsonGenerator.writeNumberField("createTime", object.createTime);
    // String fields are written only when non-null, so an unset field is left out of the output
    // rather than written as JSON null.
    if (object.level != null) {
      jsonGenerator.writeStringField("level", object.level);
    }
    jsonGenerator.writeNumberField("modifyTime", object.modifyTime);
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.riskColor != null) {
      jsonGenerator.writeStringField("riskColor", object.riskColor);
    }
    if (object.riskID != null) {
      jsonGenerator.writeStringField("riskID", object.riskID);
    }
    jsonGenerator.writeNumberField("userID", object.userID);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
