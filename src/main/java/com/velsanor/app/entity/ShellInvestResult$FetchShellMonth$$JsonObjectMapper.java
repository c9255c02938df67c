/*
 * Converts one FetchShellMonth to and from a flat JSON object of four string fields. parse checks
 * for an object, then feeds each key to parseField. serialize writes every non-null field, so a
 * parse of its output gives back the same values.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShellInvestResult$FetchShellMonth$$JsonObjectMapper extends JsonMapper<ShellInvestResult.FetchShellMonth> {
  @Override
  public ShellInvestResult.FetchShellMonth parse(JsonParser jsonParser) throws IOException {
    ShellInvestResult.FetchShellMonth instance = new ShellInvestResult.FetchShellMonth();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as the null elements in the enclosing list, returns null instead of
    // an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Keys this class does not know are ignored by parseField; if their value is an object or
        // array, it is skipped here.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(ShellInvestResult.FetchShellMonth instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("investTotalMoney".equals(fieldName)) {
      // Numeric JSON values are kept as text, for example 300 becomes "300"; JSON null leaves the
      // field null.
      instance.investTotalMoney = jsonParser.getValueAsString(null);
    } else if ("inviteCount".equals(fieldName)) {
      instance.inviteCount = jsonParser.getValueAsString(null);
    } else if ("monthDate".equals(fieldName)) {
      instance.monthDate = jsonParser.getValueAsString(null);
    } else if ("prizeMoney".equals(fieldName)) {
      instance.prizeMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShellInvestResult.FetchShellMonth object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The list writer passes true, so each item gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.investTotalMoney != null) {
      jsonGenerator.writeStringField("investTotalMoney", object.investTotalMoney);
    }
    if (object.inviteCount != null) {
      jsonGenerator.writeStringField("inviteCount", object.inviteCount);
    }
    if (object.monthDate != null) {
      jsonGenerator.writeStringField("monthDate", object.monthDate);
    }
    if (object.prizeMoney != null) {
      jsonGenerator.writeStringField("prizeMoney", object.prizeMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
