/*
 * Reads and writes one ranking row of three strings. parse walks the object's fields in any order.
 * parseField keeps username, investTotalMoney and incomeTotalMoney and ignores other names.
 * serialize writes only non-null fields, so a row with just username set becomes an object with
 * that single key.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FetchShellRankingResult$Bean$$JsonObjectMapper extends JsonMapper<FetchShellRankingResult.Bean> {

  @Override
  public FetchShellRankingResult.Bean parse(JsonParser jsonParser) throws IOException {
    FetchShellRankingResult.Bean instance = new FetchShellRankingResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what turns a null entry in the enclosing array into a null list
      // element.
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
  public void parseField(FetchShellRankingResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    } else if ("investTotalMoney".equals(fieldName)) {
      // getValueAsString turns a numeric amount such as 1000.5 into the text 1000.5, while a JSON
      // null gives the null default.
      instance.investTotalMoney = jsonParser.getValueAsString(null);
    } else if ("incomeTotalMoney".equals(fieldName)) {
      instance.incomeTotalMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FetchShellRankingResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }
    if (object.investTotalMoney != null) {
      jsonGenerator.writeStringField("investTotalMoney", object.investTotalMoney);
    }
    if (object.incomeTotalMoney != null) {
      jsonGenerator.writeStringField("incomeTotalMoney", object.incomeTotalMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
