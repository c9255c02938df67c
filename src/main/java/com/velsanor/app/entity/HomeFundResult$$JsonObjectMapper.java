/*
 * Maps HomeFundResult to and from JSON: a list of Fund objects under appFundPositionList, seven
 * string fields, and everything else through the HttpResult mapper. parse steps through one object
 * and gives each key to parseField. parseField reads this class's own keys, builds the list one
 * element at a time through the Fund mapper, and passes any other key to the parent mapper.
 * serialize writes this class's own fields first and then the inherited ones into the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeFundResult$$JsonObjectMapper extends JsonMapper<HomeFundResult> {
  private static final JsonMapper<HomeFundResult.Fund> fundMapper = LoganSquare.mapperFor(HomeFundResult.Fund.class);
  private static final JsonMapper<com.velsanor.app.entity.HttpResult> parentObjectMapper = LoganSquare.mapperFor(com.velsanor.app.entity.HttpResult.class);

  @Override
  public HomeFundResult parse(JsonParser jsonParser) throws IOException {
    HomeFundResult instance = new HomeFundResult();
    // A fresh parser has no current token yet, so it is stepped onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value yields null, and skipChildren consumes an array so the
    // caller stays in step.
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
  public void parseField(HomeFundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFundPositionList".equals(fieldName)) {
      // Only an array builds a list. JSON null or any other value sets the field to null, and an
      // object value is then skipped by the loop in parse. An empty array gives an empty list, not
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeFundResult.Fund> collection1 = new ArrayList<HomeFundResult.Fund>();
        // Each nextToken puts the parser on an element's first token. fundMapper.parse leaves it
        // on that element's END_OBJECT, so the next call reaches the following element or
        // END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null or non-object element yields null and is still added, so [null, {...}] gives a
          // two-item list whose first item is null.
          HomeFundResult.Fund item1 = fundMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.appFundPositionList = collection1;
      } else {
        instance.appFundPositionList = null;
      }
    } else if ("cost".equals(fieldName)) {
      // Numbers are accepted and stored as text, so 1.5 becomes "1.5"; JSON null gives null.
      instance.cost = jsonParser.getValueAsString(null);
    } else if ("profit".equals(fieldName)) {
      instance.profit = jsonParser.getValueAsString(null);
    } else if ("profitPCT".equals(fieldName)) {
      instance.profitPCT = jsonParser.getValueAsString(null);
    } else if ("totalProfit".equals(fieldName)) {
      instance.totalProfit = jsonParser.getValueAsString(null);
    } else if ("totalProfitPCT".equals(fieldName)) {
      instance.totalProfitPCT = jsonParser.getValueAsString(null);
    } else if ("yestdayProfit".equals(fieldName)) {
      instance.yestdayProfit = jsonParser.getValueAsString(null);
    } else if ("yestdayProfitPCT".equals(fieldName)) {
      instance.yestdayProfitPCT = jsonParser.getValueAsString(null);
    } else {
      // Every key not named above, known or unknown, is handed to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeFundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HomeFundResult.Fund> lappFundPositionList = object.appFundPositionList;
    // A null list is left out entirely, while an empty list is written as an empty array.
    if (lappFundPositionList != null) {
      jsonGenerator.writeFieldName("appFundPositionList");
      jsonGenerator.writeStartArray();
      for (HomeFundResult.Fund element : lappFundPositionList) {
        // Null items are dropped, so a list parsed from [null, {...}] is written back with one
        // item.
        if (element != null) {
          fundMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.cost != null) {
      jsonGenerator.writeStringField("cost", object.cost);
    }
    if (object.profit != null) {
      jsonGenerator.writeStringField("profit", object.profit);
    }
    if (object.profitPCT != null) {
      jsonGenerator.writeStringField("profitPCT", object.profitPCT);
    }
    if (object.totalProfit != null) {
      jsonGenerator.writeStringField("totalProfit", object.totalProfit);
    }
    if (object.totalProfitPCT != null) {
      jsonGenerator.writeStringField("totalProfitPCT", object.totalProfitPCT);
    }
    if (object.yestdayProfit != null) {
      jsonGenerator.writeStringField("yestdayProfit", object.yestdayProfit);
    }
    if (object.yestdayProfitPCT != null) {
      jsonGenerator.writeStringField("yestdayProfitPCT", object.yestdayProfitPCT);
    }
    // false keeps the inherited fields inside this object, after the fields written above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
