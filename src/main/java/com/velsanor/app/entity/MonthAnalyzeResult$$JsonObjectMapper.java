/*
 * Converts between JSON and MonthAnalyzeResult using Jackson streaming tokens. parse walks one
 * JSON object field by field and hands each name to parseField. parseField fills the six string
 * totals, builds the monthly list through the MonthAnalyzeEntity mapper, and passes any other name
 * to the HttpResult mapper. serialize writes the same names back, then lets the HttpResult mapper
 * add its fields inside the same object.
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

public final class MonthAnalyzeResult$$JsonObjectMapper extends JsonMapper<MonthAnalyzeResult> {
  /**
   * Resolved once when the class loads and used for every field this class does not name, so
   * HttpResult's own fields are read and written through it.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  /**
   * Shared mapper for each element of appAnalyseInvest4MonthList in both directions.
   */
  private static final JsonMapper<MonthAnalyzeResult.MonthAnalyzeEntity> COM_VELSANOR_APP_ENTITY_MONTHANALYZERESULT_MONTHANALYZEENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(MonthAnalyzeResult.MonthAnalyzeEntity.class);

  @Override
  public MonthAnalyzeResult parse(JsonParser jsonParser) throws IOException {
    MonthAnalyzeResult instance = new MonthAnalyzeResult();
    // A fresh parser has no current token yet, so it takes one step before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any value that is not an object gives null instead of an empty result, and
    // skipChildren passes over the value if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unknown field that is an object or array, so the fields after
      // it still parse; after a handled field this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthAnalyzeResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allAvgEarnedMoney".equals(fieldName)) {
      // getValueAsString keeps numbers as their text, so 12.5 becomes "12.5", while JSON null
      // gives null.
      instance.allAvgEarnedMoney = jsonParser.getValueAsString(null);
    } else if ("allMonthEarnTotalInterest".equals(fieldName)) {
      instance.allMonthEarnTotalInterest = jsonParser.getValueAsString(null);
    } else if ("allMonthInvestTotalMoney".equals(fieldName)) {
      instance.allMonthInvestTotalMoney = jsonParser.getValueAsString(null);
    } else if ("allPrizeMoney".equals(fieldName)) {
      instance.allPrizeMoney = jsonParser.getValueAsString(null);
    } else if ("allThisMonthTotalMoney".equals(fieldName)) {
      instance.allThisMonthTotalMoney = jsonParser.getValueAsString(null);
    } else if ("allYearRate".equals(fieldName)) {
      instance.allYearRate = jsonParser.getValueAsString(null);
    } else if ("appAnalyseInvest4MonthList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MonthAnalyzeResult.MonthAnalyzeEntity> collection1 = new ArrayList<MonthAnalyzeResult.MonthAnalyzeEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is JSON null makes the entity mapper return null, and that null is
          // still added, so [null, {}] gives a list of two.
          MonthAnalyzeResult.MonthAnalyzeEntity entry0 = COM_VELSANOR_APP_ENTITY_MONTHANALYZERESULT_MONTHANALYZEENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(entry0);
        }
        instance.appAnalyseInvest4MonthList = collection1;
      } else {
        // Any value that is not an array, JSON null included, leaves the list null.
        instance.appAnalyseInvest4MonthList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MonthAnalyzeResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.allAvgEarnedMoney != null) {
      jsonGenerator.writeStringField("allAvgEarnedMoney", object.allAvgEarnedMoney);
    }
    if (object.allMonthEarnTotalInterest != null) {
      jsonGenerator.writeStringField("allMonthEarnTotalInterest", object.allMonthEarnTotalInterest);
    }
    if (object.allMonthInvestTotalMoney != null) {
      jsonGenerator.writeStringField("allMonthInvestTotalMoney", object.allMonthInvestTotalMoney);
    }
    if (object.allPrizeMoney != null) {
      jsonGenerator.writeStringField("allPrizeMoney", object.allPrizeMoney);
    }
    if (object.allThisMonthTotalMoney != null) {
      jsonGenerator.writeStringField("allThisMonthTotalMoney", object.allThisMonthTotalMoney);
    }
    if (object.allYearRate != null) {
      jsonGenerator.writeStringField("allYearRate", object.allYearRate);
    }
    List<MonthAnalyzeResult.MonthAnalyzeEntity> lslocalappAnalyseInvest4MonthList = object.appAnalyseInvest4MonthList;
    if (lslocalappAnalyseInvest4MonthList != null) {
      jsonGenerator.writeFieldName("appAnalyseInvest4MonthList");
      jsonGenerator.writeStartArray();
      for (MonthAnalyzeResult.MonthAnalyzeEntity lslocalElement1 : lslocalappAnalyseInvest4MonthList) {
        // Null elements are dropped, so a list parsed from [null, {}] is written back with one
        // element.
        if (lslocalElement1 != null) {
          COM_VELSANOR_APP_ENTITY_MONTHANALYZERESULT_MONTHANALYZEENTITY__JSONOBJECTMAPPER.serialize(lslocalElement1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the HttpResult mapper from opening a second object, so its fields follow
    // these inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
