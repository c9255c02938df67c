/*
 * Reads and writes the JSON form of one PlatfromResult.PlatformEntity. parse checks for an opening
 * object, then loops over its fields, calling parseField for each and skipping any nested value
 * left unread. It returns null when the current token is not an object, and the PlatfromResult
 * mapper stores that null for non-object list items. parseField copies eleven text fields and one
 * int, and serialize writes them back in a fixed order, leaving out text fields that are null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatfromResult$PlatformEntity$$JsonObjectMapper extends JsonMapper<PlatfromResult.PlatformEntity> {
  
  public PlatfromResult.PlatformEntity parse(JsonParser jsonParser) throws IOException {
    PlatfromResult.PlatformEntity instance = new PlatfromResult.PlatformEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a null or scalar value skipChildren does nothing; for an array it skips the whole array
    // and leaves the parser at its end before null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A field that holds an object or array, known or not, is skipped here as a whole, so the
      // loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Names not listed here are ignored; unlike the PlatfromResult mapper, there is no parent mapper
   * to pass them to.
   */
  public void parseField(PlatfromResult.PlatformEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("level".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, and the value's text
      // for a string or other scalar, so a numeric level such as 3 is stored as "3".
      instance.level = jsonParser.getValueAsString(null);
    } else if ("myPlatID".equals(fieldName)) {
      instance.myPlatID = jsonParser.getValueAsString(null);
    } else if ("myPlatName".equals(fieldName)) {
      instance.myPlatName = jsonParser.getValueAsString(null);
    } else if ("myPlatPicUrl".equals(fieldName)) {
      instance.myPlatPicUrl = jsonParser.getValueAsString(null);
    } else
    if ("onLineTime".equals(fieldName)) {
      instance.onLineTime = jsonParser.getValueAsString(null);
    }else
    if ("platFee".equals(fieldName)) {
      instance.platFee = jsonParser.getValueAsString(null);
    }
    else if ("platStatus".equals(fieldName)) {
      // platStatus is a primitive int, so a missing field stays 0, and a JSON null or a value that
      // cannot be converted also reads as 0.
      instance.platStatus = jsonParser.getValueAsInt();
    } else if ("refundPercent".equals(fieldName)) {
      instance.refundPercent = jsonParser.getValueAsString(null);
    } else if ("refundTotalMoney".equals(fieldName)) {
      instance.refundTotalMoney = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("riskColor".equals(fieldName)) {
      instance.riskColor = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(PlatfromResult.PlatformEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.level != null) {
      jsonGenerator.writeStringField("level", object.level);
    }
    if (object.myPlatID != null) {
      jsonGenerator.writeStringField("myPlatID", object.myPlatID);
    }
    if (object.myPlatName != null) {
      jsonGenerator.writeStringField("myPlatName", object.myPlatName);
    }
    if (object.myPlatPicUrl != null) {
      jsonGenerator.writeStringField("myPlatPicUrl", object.myPlatPicUrl);
    }
    if (object.onLineTime != null) {
      jsonGenerator.writeStringField("onLineTime", object.onLineTime);
    }
    if (object.platFee != null) {
      jsonGenerator.writeStringField("platFee", object.platFee);
    }
    // Written every time because an int cannot be null. A null text field is left out, so reading
    // the output back gives null for it again.
    jsonGenerator.writeNumberField("platStatus", object.platStatus);
    if (object.refundPercent != null) {
      jsonGenerator.writeStringField("refundPercent", object.refundPercent);
    }
    if (object.refundTotalMoney != null) {
      jsonGenerator.writeStringField("refundTotalMoney", object.refundTotalMoney);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.riskColor != null) {
      jsonGenerator.writeStringField("riskColor", object.riskColor);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
