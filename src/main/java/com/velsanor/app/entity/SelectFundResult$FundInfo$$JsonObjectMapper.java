/*
 * Reads and writes SelectFundResult.FundInfo as a flat JSON object with six string fields and one
 * int field, for LoganSquare. parse visits each field of the object and calls parseField.
 * parseField ignores names it does not know. serialize writes every non-null string and always
 * writes enable.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SelectFundResult$FundInfo$$JsonObjectMapper extends JsonMapper<SelectFundResult.FundInfo> {
  @Override
  public SelectFundResult.FundInfo parse(JsonParser jsonParser) throws IOException {
    SelectFundResult.FundInfo instance = new SelectFundResult.FundInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element of appFundInfoList, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField ignores unknown names, skipChildren is what moves past an object or
      // array under such a name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectFundResult.FundInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays. For numbers and
      // booleans it returns their text, so a code of 7 becomes "7".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("enable".equals(fieldName)) {
      // getValueAsInt returns 0 for null or text that is not a number, so a missing or bad enable
      // reads the same as 0.
      instance.enable = jsonParser.getValueAsInt();
    } else if ("fundID".equals(fieldName)) {
      instance.fundID = jsonParser.getValueAsString(null);
    } else if ("fundName".equals(fieldName)) {
      instance.fundName = jsonParser.getValueAsString(null);
    } else if ("pinyin".equals(fieldName)) {
      instance.pinyin = jsonParser.getValueAsString(null);
    } else if ("pyFirLet".equals(fieldName)) {
      instance.pyFirLet = jsonParser.getValueAsString(null);
    } else if ("pyType".equals(fieldName)) {
      instance.pyType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SelectFundResult.FundInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalcode = object.code;
    // Null strings are left out of the output rather than written as JSON null.
    if (lslocalcode != null) {
      jsonGenerator.writeStringField("code", lslocalcode);
    }
    // enable is a primitive int, so it is always written, as 0 if never set.
    jsonGenerator.writeNumberField("enable", object.enable);
    String lslocalfundID = object.fundID;
    if (lslocalfundID != null) {
      jsonGenerator.writeStringField("fundID", lslocalfundID);
    }
    String lslocalfundName = object.fundName;
    if (lslocalfundName != null) {
      jsonGenerator.writeStringField("fundName", lslocalfundName);
    }
    String lslocalpinyin = object.pinyin;
    if (lslocalpinyin != null) {
      jsonGenerator.writeStringField("pinyin", lslocalpinyin);
    }
    String lslocalpyFirLet = object.pyFirLet;
    if (lslocalpyFirLet != null) {
      jsonGenerator.writeStringField("pyFirLet", lslocalpyFirLet);
    }
    String lslocalpyType = object.pyType;
    if (lslocalpyType != null) {
      jsonGenerator.writeStringField("pyType", lslocalpyType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
