/*
 * Reads and writes one element of HomeFundResult.appFundPositionList, an object of nine string
 * fields with no parent mapper. parse returns null for anything that is not a JSON object, and the
 * list-building code adds that null as an item. parseField keeps only the nine keys it names, and
 * serialize writes back only the non-null ones.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeFundResult$Fund$$JsonObjectMapper extends JsonMapper<HomeFundResult.Fund> {
  @Override
  public HomeFundResult.Fund parse(JsonParser jsonParser) throws IOException {
    HomeFundResult.Fund instance = new HomeFundResult.Fund();
    // A fresh parser has no current token yet, so it is stepped onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object element, skipChildren consumes a nested array, so the list loop's next
    // nextToken reaches the following element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops on this object's END_OBJECT, which is where the list loop in HomeFundResult's
    // mapper needs the parser to be before it asks for the next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeFundResult.Fund instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cost".equals(fieldName)) {
      // getValueAsString(null) keeps strings, turns numbers and booleans into text (for example 3
      // becomes "3"), and gives null for JSON null, objects and arrays.
      instance.cost = jsonParser.getValueAsString(null);
    } else if ("countMsg".equals(fieldName)) {
      instance.countMsg = jsonParser.getValueAsString(null);
    } else if ("fundCode".equals(fieldName)) {
      instance.fundCode = jsonParser.getValueAsString(null);
    } else if ("fundName".equals(fieldName)) {
      instance.fundName = jsonParser.getValueAsString(null);
    } else if ("ifundID".equals(fieldName)) {
      instance.ifundID = jsonParser.getValueAsString(null);
    } else if ("profitAndLoss".equals(fieldName)) {
      instance.profitAndLoss = jsonParser.getValueAsString(null);
    } else if ("todayProfit".equals(fieldName)) {
      instance.todayProfit = jsonParser.getValueAsString(null);
    } else if ("totalProfit".equals(fieldName)) {
      instance.totalProfit = jsonParser.getValueAsString(null);
    } else if ("yestdayProfit".equals(fieldName)) {
      // There is no final else, so unknown keys are ignored, and their object or array values are
      // skipped by the loop in parse.
      instance.yestdayProfit = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HomeFundResult.Fund object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when it is non-null, so a Fund whose fields are all null
    // serializes as {}.
    if (object.cost != null) {
      jsonGenerator.writeStringField("cost", object.cost);
    }
    if (object.countMsg != null) {
      jsonGenerator.writeStringField("countMsg", object.countMsg);
    }
    if (object.fundCode != null) {
      jsonGenerator.writeStringField("fundCode", object.fundCode);
    }
    if (object.fundName != null) {
      jsonGenerator.writeStringField("fundName", object.fundName);
    }
    if (object.ifundID != null) {
      jsonGenerator.writeStringField("ifundID", object.ifundID);
    }
    if (object.profitAndLoss != null) {
      jsonGenerator.writeStringField("profitAndLoss", object.profitAndLoss);
    }
    if (object.todayProfit != null) {
      jsonGenerator.writeStringField("todayProfit", object.todayProfit);
    }
    if (object.totalProfit != null) {
      jsonGenerator.writeStringField("totalProfit", object.totalProfit);
    }
    if (object.yestdayProfit != null) {
      jsonGenerator.writeStringField("yestdayProfit", object.yestdayProfit);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
