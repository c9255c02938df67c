/*
 * Reads and writes one InvestProject as a flat JSON object of eighteen string fields with
 * Jackson's streaming API under the LoganSquare mapper contract. The result mapper calls parse
 * once per element of investProjectList, with the parser already on the element's opening brace.
 * parse walks the field names and parseField copies each recognised value. serialize writes the
 * non-null fields back in a fixed order.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

  public final class BankDepositCardResult$InvestProject$$JsonObjectMapper extends JsonMapper<BankDepositCardResult.InvestProject> {
  @Override
  public BankDepositCardResult.InvestProject parse(JsonParser jsonParser) throws IOException {
    BankDepositCardResult.InvestProject instance = new BankDepositCardResult.InvestProject();
    // Advances only for a parser with no current token yet; from the list loop the parser already
    // sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object element such as null, the value is skipped and null is returned, and the
    // caller adds that null to its list as is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at this object's own END_OBJECT; skipChildren below consumes nested values, so their
    // closing braces never end the loop early.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the name onto its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankDepositCardResult.InvestProject instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every field is read as text: getValueAsString(null) returns numbers and booleans as their
    // text, so rate 4.5 becomes "4.5", and gives null for a JSON null, an object or an array.
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString(null);
    } else if ("bankID".equals(fieldName)) {
      instance.bankID = jsonParser.getValueAsString(null);
    } else if ("bankName".equals(fieldName)) {
      instance.bankName = jsonParser.getValueAsString(null);
    } else if ("bankNameShow".equals(fieldName)) {
      instance.bankNameShow = jsonParser.getValueAsString(null);
    } else if ("bankPic".equals(fieldName)) {
      instance.bankPic = jsonParser.getValueAsString(null);
    } else if ("bankRegularID".equals(fieldName)) {
      instance.bankRegularID = jsonParser.getValueAsString(null);
    } else if ("endDate".equals(fieldName)) {
      instance.endDate = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("limitTime".equals(fieldName)) {
      instance.limitTime = jsonParser.getValueAsString(null);
    } else if ("limitType".equals(fieldName)) {
      instance.limitType = jsonParser.getValueAsString(null);
    } else if ("principal".equals(fieldName)) {
      instance.principal = jsonParser.getValueAsString(null);
    } else if ("projectName".equals(fieldName)) {
      instance.projectName = jsonParser.getValueAsString(null);
    } else if ("projectType".equals(fieldName)) {
      instance.projectType = jsonParser.getValueAsString(null);
    } else if ("projectTypeShow".equals(fieldName)) {
      instance.projectTypeShow = jsonParser.getValueAsString(null);
    } else if ("rate".equals(fieldName)) {
      instance.rate = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("typeColor".equals(fieldName)) {
      instance.typeColor = jsonParser.getValueAsString(null);
    } else if ("valueDate".equals(fieldName)) {
      // Names that match none of these fall through with no action, so extra fields in the input
      // are ignored rather than failing the parse.
      instance.valueDate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BankDepositCardResult.InvestProject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The result mapper passes true, so each list element gets its own braces; false lets a caller
    // put these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is left out when null, so an InvestProject parsed from input that lacks a field,
    // or holds a JSON null for it, is written back without that key.
    if (object.alias != null) {
      jsonGenerator.writeStringField("alias", object.alias);
    }
    if (object.bankID != null) {
      jsonGenerator.writeStringField("bankID", object.bankID);
    }
    if (object.bankName != null) {
      jsonGenerator.writeStringField("bankName", object.bankName);
    }
    if (object.bankNameShow != null) {
      jsonGenerator.writeStringField("bankNameShow", object.bankNameShow);
    }
    if (object.bankPic != null) {
      jsonGenerator.writeStringField("bankPic", object.bankPic);
    }
    if (object.bankRegularID != null) {
      jsonGenerator.writeStringField("bankRegularID", object.bankRegularID);
    }
    if (object.endDate != null) {
      jsonGenerator.writeStringField("endDate", object.endDate);
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    if (object.limitTime != null) {
      jsonGenerator.writeStringField("limitTime", object.limitTime);
    }
    if (object.limitType != null) {
      jsonGenerator.writeStringField("limitType", object.limitType);
    }
    if (object.principal != null) {
      jsonGenerator.writeStringField("principal", object.principal);
    }
    if (object.projectName != null) {
      jsonGenerator.writeStringField("projectName", object.projectName);
    }
    if (object.projectType != null) {
      jsonGenerator.writeStringField("projectType", object.projectType);
    }
    if (object.projectTypeShow != null) {
      jsonGenerator.writeStringField("projectTypeShow", object.projectTypeShow);
    }
    if (object.rate != null) {
      jsonGenerator.writeStringField("rate", object.rate);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.typeColor != null) {
      jsonGenerator.writeStringField("typeColor", object.typeColor);
    }
    if (object.valueDate != null) {
      jsonGenerator.writeStringField("valueDate", object.valueDate);
    }
    // Closes the object only if this call opened it, keeping start and end balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
