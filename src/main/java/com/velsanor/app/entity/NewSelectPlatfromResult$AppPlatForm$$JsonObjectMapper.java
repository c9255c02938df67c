/*
 * Reads and writes one platform entry as a flat JSON object. parse does the same object check and
 * field loop as the outer result mapper, and parseField matches nine keys. It has no parent
 * mapper, so unknown keys set nothing. serialize always writes the two booleans and the fee, and
 * writes each string only when it is not null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewSelectPlatfromResult$AppPlatForm$$JsonObjectMapper extends JsonMapper<NewSelectPlatfromResult.AppPlatForm> {

  @Override
  public NewSelectPlatfromResult.AppPlatForm parse(JsonParser jsonParser) throws IOException {
    NewSelectPlatfromResult.AppPlatForm instance = new NewSelectPlatfromResult.AppPlatForm();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element gives null, and the outer mapper adds that null to its list unchanged.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every field here is scalar, so this discards any nested object or array found under a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewSelectPlatfromResult.AppPlatForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that are not listed here leave the entity defaults in place: isMyPlat true and the
    // strings null.
    if ("history".equals(fieldName)) {
      instance.history = jsonParser.getValueAsBoolean();
    } else if ("isMyPlat".equals(fieldName)) {
      // A value Jackson cannot read as a boolean gives false, which overrides the entity's default
      // of true.
      instance.isMyPlat = jsonParser.getValueAsBoolean();
    } else if ("mCategoryName".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null instead of the text "null".
      instance.mCategoryName = jsonParser.getValueAsString(null);
    } else if ("manageFee".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so 0.1234567891 is stored as about
      // 0.12345679.
      instance.manageFee = (float) jsonParser.getValueAsDouble();
    } else if ("pinYinHeader".equals(fieldName)) {
      instance.pinYinHeader = jsonParser.getValueAsString(null);
    } else if ("pinyin".equals(fieldName)) {
      instance.pinyin = jsonParser.getValueAsString(null);
    } else if ("platID".equals(fieldName)) {
      instance.platID = jsonParser.getValueAsString(null);
    } else if ("platIco".equals(fieldName)) {
      instance.platIco = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewSelectPlatfromResult.AppPlatForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are left out when null, so parsing the output gives null again through the entity
    // defaults.
    jsonGenerator.writeBooleanField("history", object.history);
    jsonGenerator.writeBooleanField("isMyPlat", object.isMyPlat);
    if (object.mCategoryName != null) {
      jsonGenerator.writeStringField("mCategoryName", object.mCategoryName);
    }
    jsonGenerator.writeNumberField("manageFee", object.manageFee);
    if (object.pinYinHeader != null) {
      jsonGenerator.writeStringField("pinYinHeader", object.pinYinHeader);
    }
    if (object.pinyin != null) {
      jsonGenerator.writeStringField("pinyin", object.pinyin);
    }
    if (object.platID != null) {
      jsonGenerator.writeStringField("platID", object.platID);
    }
    if (object.platIco != null) {
      jsonGenerator.writeStringField("platIco", object.platIco);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
