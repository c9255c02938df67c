/*
 * Reads and writes FetchShellResult.FriendsInvest as JSON using the same parse loop as the other
 * entity mappers. Unlike the top-level mapper, parseField silently ignores unknown names instead
 * of delegating them, and there is no parent mapper to serialize.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FetchShellResult$FriendsInvest$$JsonObjectMapper extends JsonMapper<FetchShellResult.FriendsInvest> {

  @Override
  public FetchShellResult.FriendsInvest parse(JsonParser jsonParser) throws IOException {
    FetchShellResult.FriendsInvest instance = new FetchShellResult.FriendsInvest();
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
      // A nested object or array under an unrecognised name is left at its start token by
      // parseField, and this call skips past it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchShellResult.FriendsInvest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lastMonthInvest".equals(fieldName)) {
      instance.lastMonthInvest = jsonParser.getValueAsString(null);
    } else if ("lastMonthInvestMoney".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or for text Jackson cannot read as an int, so a bad
      // amount cannot be told apart from zero.
      instance.lastMonthInvestMoney = jsonParser.getValueAsInt();
    } else if ("monthInvest".equals(fieldName)) {
      instance.monthInvest = jsonParser.getValueAsString(null);
    } else if ("monthInvestMoney".equals(fieldName)) {
      instance.monthInvestMoney = jsonParser.getValueAsInt();
    } else if ("monthInvestPrizeMoney".equals(fieldName)) {
      instance.monthInvestPrizeMoney = jsonParser.getValueAsString(null);
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FetchShellResult.FriendsInvest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.lastMonthInvest != null) {
      jsonGenerator.writeStringField("lastMonthInvest", object.lastMonthInvest);
    }
    // Int fields have no null state, so they are written on every call. An object parsed from {}
    // is written back as {"lastMonthInvestMoney":0,"monthInvestMoney":0}.
    jsonGenerator.writeNumberField("lastMonthInvestMoney", object.lastMonthInvestMoney);
    if (object.monthInvest != null) {
      jsonGenerator.writeStringField("monthInvest", object.monthInvest);
    }
    jsonGenerator.writeNumberField("monthInvestMoney", object.monthInvestMoney);
    if (object.monthInvestPrizeMoney != null) {
      jsonGenerator.writeStringField("monthInvestPrizeMoney", object.monthInvestPrizeMoney);
    }
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
