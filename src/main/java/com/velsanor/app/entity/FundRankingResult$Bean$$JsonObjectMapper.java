/*
 * Maps one income-ranking row with two string fields, username and actIncome. parseField ignores
 * any other name, and the loop in parse skips any nested value such a name carries. serialize
 * omits null fields, so a row with nothing set writes just {}.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundRankingResult$Bean$$JsonObjectMapper extends JsonMapper<FundRankingResult.Bean> {

  @Override
  public FundRankingResult.Bean parse(JsonParser jsonParser) throws IOException {
    FundRankingResult.Bean instance = new FundRankingResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(FundRankingResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    } else if ("actIncome".equals(fieldName)) {
      // A JSON number such as 12.3 arrives as the string 12.3, and a JSON null leaves actIncome
      // null.
      instance.actIncome = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FundRankingResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers embedding this row in an enclosing object pass false and get only the field entries,
    // with no braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }
    if (object.actIncome != null) {
      jsonGenerator.writeStringField("actIncome", object.actIncome);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
