/*
 * Serializes FundRankingResult. The activityIncomeList array is handled here with the nested Bean
 * mapper. Every other field name is delegated to the HttpResult mapper, which both reads inherited
 * fields and writes them into this object. Field order in the input does not matter, and if a name
 * appears twice the later value overwrites the earlier one.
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

public final class FundRankingResult$$JsonObjectMapper extends JsonMapper<FundRankingResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<FundRankingResult.Bean> FUND_RANKING_RESULT__BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FundRankingResult.Bean.class);

  @Override
  public FundRankingResult parse(JsonParser jsonParser) throws IOException {
    FundRankingResult instance = new FundRankingResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as a JSON array, is skipped whole and yields
    // null.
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
  public void parseField(FundRankingResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityIncomeList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FundRankingResult.Bean> collection = new ArrayList<FundRankingResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element starts at its own token, and the loop ends on END_ARRAY, so an empty
          // array [] yields an empty list, not null.
          collection.add(FUND_RANKING_RESULT__BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.activityIncomeList = collection;
      } else {
        instance.activityIncomeList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FundRankingResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FundRankingResult.Bean> listactivityIncomeList = object.activityIncomeList;
    if (listactivityIncomeList != null) {
      jsonGenerator.writeFieldName("activityIncomeList");
      jsonGenerator.writeStartArray();
      for (FundRankingResult.Bean element : listactivityIncomeList) {
        if (element != null) {
          FUND_RANKING_RESULT__BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside the braces this method already opened, after
    // activityIncomeList.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
