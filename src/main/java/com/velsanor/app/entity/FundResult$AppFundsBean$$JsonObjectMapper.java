/*
 * Converts between JSON objects and FundResult.AppFundsBean, reading and writing its eight string
 * fields under the same JSON keys. parse walks one object token by token and hands each value to
 * parseField, which stores the keys it knows and ignores the rest. serialize writes the non-null
 * fields back, and wraps them in braces only when asked. The mapper has no fields of its own.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundResult$AppFundsBean$$JsonObjectMapper extends JsonMapper<FundResult.AppFundsBean> {

  @Override
  public FundResult.AppFundsBean parse(JsonParser jsonParser) throws IOException {
    FundResult.AppFundsBean instance = new FundResult.AppFundsBean();
    // A fresh parser has no current token until it is advanced. Stepping once lets parse work both
    // at the top level and when a caller has already placed the parser on the object's opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, yields null. skipChildren
    // consumes a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested array or object value that parseField did not read, such as an unknown
      // key holding an object, so the next nextToken lands on the following field name. For scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundResult.AppFundsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("username".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, arrays and objects, and gives the text of
      // numbers and booleans. A numeric count of 3 is therefore stored as "3".
      instance.username = jsonParser.getValueAsString(null);
    } else if ("planName".equals(fieldName)) {
      instance.planName = jsonParser.getValueAsString(null);
    } else if ("planIco".equals(fieldName)) {
      instance.planIco = jsonParser.getValueAsString(null);
    } else if ("piePic".equals(fieldName)) {
      instance.piePic = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsString(null);
    } else if ("totalRefund".equals(fieldName)) {
      instance.totalRefund = jsonParser.getValueAsString(null);
    } else if ("totalYearRate".equals(fieldName)) {
      instance.totalYearRate = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so a caller can embed them in an
   * object it opened. Null fields are left out rather than written as null, so parsing the output
   * leaves them null again.
   */
  @Override
  public void serialize(FundResult.AppFundsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }
    if (object.planName != null) {
      jsonGenerator.writeStringField("planName", object.planName);
    }
    if (object.planIco != null) {
      jsonGenerator.writeStringField("planIco", object.planIco);
    }
    if (object.piePic != null) {
      jsonGenerator.writeStringField("piePic", object.piePic);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.count != null) {
      jsonGenerator.writeStringField("count", object.count);
    }
    if (object.totalRefund != null) {
      jsonGenerator.writeStringField("totalRefund", object.totalRefund);
    }
    if (object.totalYearRate != null) {
      jsonGenerator.writeStringField("totalYearRate", object.totalYearRate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
