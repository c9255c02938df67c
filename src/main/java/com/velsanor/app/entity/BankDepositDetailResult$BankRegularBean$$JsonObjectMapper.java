/*
 * Converts BankRegularBean to and from a flat JSON object whose eleven values are all held as
 * strings. parse checks that the parser is on an object, then loops over its fields and lets
 * parseField store each known name in the matching field. Names it does not know are ignored, and
 * the caller's skipChildren steps over their values. serialize writes each non-null field as a
 * string field, opening and closing the object only when asked, which is how the list mapper in
 * BankDepositDetailResult embeds each bean.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankDepositDetailResult$BankRegularBean$$JsonObjectMapper extends JsonMapper<BankDepositDetailResult.BankRegularBean> {
  @Override
  public BankDepositDetailResult.BankRegularBean parse(JsonParser jsonParser) throws IOException {
    BankDepositDetailResult.BankRegularBean instance = new BankDepositDetailResult.BankRegularBean();
    // Only a top-level call starts with no current token; inside the list the parser is already on
    // the element's token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object element gives null instead of a bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for ignored names whose value is an object or array, so the loop resumes on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankDepositDetailResult.BankRegularBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) returns text for any scalar and null for JSON null, objects and
    // arrays, so a number such as 3.5 under interest is stored as "3.5".
    if ("bankRegularID".equals(fieldName)) {
      instance.bankRegularID = jsonParser.getValueAsString(null);
    } else if ("color".equals(fieldName)) {
      instance.color = jsonParser.getValueAsString(null);
    } else if ("endDate".equals(fieldName)) {
      instance.endDate = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("principal".equals(fieldName)) {
      instance.principal = jsonParser.getValueAsString(null);
    } else if ("projectType".equals(fieldName)) {
      instance.projectType = jsonParser.getValueAsString(null);
    } else if ("projectTypeShow".equals(fieldName)) {
      instance.projectTypeShow = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("statusShow".equals(fieldName)) {
      instance.statusShow = jsonParser.getValueAsString(null);
    } else if ("typeColor".equals(fieldName)) {
      instance.typeColor = jsonParser.getValueAsString(null);
    } else if ("valueDate".equals(fieldName)) {
      instance.valueDate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BankDepositDetailResult.BankRegularBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null; reading either form back gives
    // null.
    if (object.bankRegularID != null) {
      jsonGenerator.writeStringField("bankRegularID", object.bankRegularID);
    }
    if (object.color != null) {
      jsonGenerator.writeStringField("color", object.color);
    }
    if (object.endDate != null) {
      jsonGenerator.writeStringField("endDate", object.endDate);
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    if (object.principal != null) {
      jsonGenerator.writeStringField("principal", object.principal);
    }
    if (object.projectType != null) {
      jsonGenerator.writeStringField("projectType", object.projectType);
    }
    if (object.projectTypeShow != null) {
      jsonGenerator.writeStringField("projectTypeShow", object.projectTypeShow);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.statusShow != null) {
      jsonGenerator.writeStringField("statusShow", object.statusShow);
    }
    if (object.typeColor != null) {
      jsonGenerator.writeStringField("typeColor", object.typeColor);
    }
    if (object.valueDate != null) {
      jsonGenerator.writeStringField("valueDate", object.valueDate);
    }
    // Closed only when this call opened the object, matching the check above.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
