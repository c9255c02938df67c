/*
 * Converts one FundDetailResult.FundTrade to and from a flat JSON object of string fields. The
 * FundDetailResult mapper calls parse once for each element of appFundTradeList, and calls
 * serialize with writeStartAndEnd true for each non-null element. parse dispatches each key to
 * parseField, and serialize writes only the non-null fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundDetailResult$FundTrade$$JsonObjectMapper extends JsonMapper<FundDetailResult.FundTrade> {

  @Override
  public FundDetailResult.FundTrade parse(JsonParser jsonParser) throws IOException {
    FundDetailResult.FundTrade instance = new FundDetailResult.FundTrade();
    // When called for an array element, the parser is already on that element's first token, so no
    // advance happens.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as JSON null, returns null, and the list mapper stores that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not read, so the loop resumes on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundDetailResult.FundTrade instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no parent mapper here, so a key outside these eight is ignored and its value
    // skipped by parse.
    if ("fundShare".equals(fieldName)) {
      // Numbers and booleans are stored as their text, and JSON null, objects and arrays become
      // null.
      instance.fundShare = jsonParser.getValueAsString(null);
    } else if ("fundTradeID".equals(fieldName)) {
      instance.fundTradeID = jsonParser.getValueAsString(null);
    } else if ("netWorth".equals(fieldName)) {
      instance.netWorth = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("tradeCost".equals(fieldName)) {
      instance.tradeCost = jsonParser.getValueAsString(null);
    } else if ("tradeTime".equals(fieldName)) {
      instance.tradeTime = jsonParser.getValueAsString(null);
    } else if ("tradeType".equals(fieldName)) {
      instance.tradeType = jsonParser.getValueAsString(null);
    } else if ("tradeTypeShow".equals(fieldName)) {
      instance.tradeTypeShow = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FundDetailResult.FundTrade object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // True when called from the list mapper, so each trade is written as its own braced object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted. isDelete has no branch here or in parseField, so it is never
    // written or read.
    if (object.fundShare != null) {
      jsonGenerator.writeStringField("fundShare", object.fundShare);
    }
    if (object.fundTradeID != null) {
      jsonGenerator.writeStringField("fundTradeID", object.fundTradeID);
    }
    if (object.netWorth != null) {
      jsonGenerator.writeStringField("netWorth", object.netWorth);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.tradeCost != null) {
      jsonGenerator.writeStringField("tradeCost", object.tradeCost);
    }
    if (object.tradeTime != null) {
      jsonGenerator.writeStringField("tradeTime", object.tradeTime);
    }
    if (object.tradeType != null) {
      jsonGenerator.writeStringField("tradeType", object.tradeType);
    }
    if (object.tradeTypeShow != null) {
      jsonGenerator.writeStringField("tradeTypeShow", object.tradeTypeShow);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
