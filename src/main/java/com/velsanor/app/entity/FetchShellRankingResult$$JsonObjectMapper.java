/*
 * Maps FetchShellRankingResult to and from JSON. It handles the shellPlanIncomeList array itself
 * and passes every other field to the HttpResult mapper, so inherited fields are read and written
 * without being repeated here. Each list element goes through the Bean mapper. serialize writes
 * the list first and then the parent's fields inside the same braces.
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

public final class FetchShellRankingResult$$JsonObjectMapper extends JsonMapper<FetchShellRankingResult> {
  /**
   * Both mappers are resolved once, when this class loads, and are shared by all calls.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<FetchShellRankingResult.Bean> FETCH_SHELL_RANKING_RESULT__BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FetchShellRankingResult.Bean.class);

  @Override
  public FetchShellRankingResult parse(JsonParser jsonParser) throws IOException {
    FetchShellRankingResult instance = new FetchShellRankingResult();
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
      // After parseField, the value is either fully consumed or still current. skipChildren jumps
      // past an unread object or array, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchShellRankingResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shellPlanIncomeList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FetchShellRankingResult.Bean> collection = new ArrayList<FetchShellRankingResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(FETCH_SHELL_RANKING_RESULT__BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.shellPlanIncomeList = collection;
      } else {
        // A JSON null or any non-array value leaves the list null rather than empty, so readers
        // must check for null.
        instance.shellPlanIncomeList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FetchShellRankingResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FetchShellRankingResult.Bean> listshellPlanIncomeList = object.shellPlanIncomeList;
    if (listshellPlanIncomeList != null) {
      jsonGenerator.writeFieldName("shellPlanIncomeList");
      jsonGenerator.writeStartArray();
      for (FetchShellRankingResult.Bean element : listshellPlanIncomeList) {
        // Null elements are skipped, so a parsed list such as [null, {...}] is written back as a
        // one-element array.
        if (element != null) {
          FETCH_SHELL_RANKING_RESULT__BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
