/*
 * Reads and writes SelectBankResult.CustomBank as a flat JSON object with four string fields, for
 * LoganSquare. parse steps through the object and calls parseField for each field name. serialize
 * writes each field that is not null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SelectBankResult$CustomBank$$JsonObjectMapper extends JsonMapper<SelectBankResult.CustomBank> {
  @Override
  public SelectBankResult.CustomBank parse(JsonParser jsonParser) throws IOException {
    SelectBankResult.CustomBank instance = new SelectBankResult.CustomBank();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null inside myBankList, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown names. skipChildren then steps over any object or array under
      // such a name, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectBankResult.CustomBank instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bankID".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array. For numbers and
      // booleans it gives their text, so 42 becomes "42".
      instance.bankID = jsonParser.getValueAsString(null);
    } else if ("bankName".equals(fieldName)) {
      instance.bankName = jsonParser.getValueAsString(null);
    } else if ("bankType".equals(fieldName)) {
      instance.bankType = jsonParser.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SelectBankResult.CustomBank object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalbankID = object.bankID;
    // Null fields are left out of the output rather than written as JSON null, and parsing that
    // output leaves them unset.
    if (lslocalbankID != null) {
      jsonGenerator.writeStringField("bankID", lslocalbankID);
    }
    String lslocalbankName = object.bankName;
    if (lslocalbankName != null) {
      jsonGenerator.writeStringField("bankName", lslocalbankName);
    }
    String lslocalbankType = object.bankType;
    if (lslocalbankType != null) {
      jsonGenerator.writeStringField("bankType", lslocalbankType);
    }
    String lslocalcategory = object.category;
    if (lslocalcategory != null) {
      jsonGenerator.writeStringField("category", lslocalcategory);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
