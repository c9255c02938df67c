/*
 * Converts RankingResult to and from JSON with Jackson's streaming API. parse loops over the
 * top-level keys and defers to parseField. parseField builds the two lists through item mappers in
 * static fields and forwards any other key to the HttpResult mapper. serialize writes both lists
 * and then asks that mapper to append its fields inside the same object.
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

public final class RankingResult$$JsonObjectMapper extends JsonMapper<RankingResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<RankingResult.PlatGradeListEntity> RANKING_RESULT__PLAT_GRADE_LIST_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankingResult.PlatGradeListEntity.class);
  private static final JsonMapper<RankingResult.PlatGradeNewListEntity> RANKING_RESULT__PLAT_GRADE_NEW_LIST_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankingResult.PlatGradeNewListEntity.class);

  @Override
  public RankingResult parse(JsonParser jsonParser) throws IOException {
    RankingResult instance = new RankingResult();
    // A parser that has not been advanced yet has no current token, so one step reaches the start
    // of the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of the object produces a null result, not an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField left unread. After a list is
      // built the parser rests on END_ARRAY, so this call then does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankingResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("platGradeList".equals(fieldName)) {
      // Only an array fills the list. For "platGradeList": null the field becomes null, and for []
      // it becomes an empty list, which serialize writes back as [].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankingResult.PlatGradeListEntity> collection = new ArrayList<RankingResult.PlatGradeListEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(RANKING_RESULT__PLAT_GRADE_LIST_ENTITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.platGradeList = collection;
      } else {
        instance.platGradeList = null;
      }
    } else if ("platGradeNewList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankingResult.PlatGradeNewListEntity> collection = new ArrayList<RankingResult.PlatGradeNewListEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(RANKING_RESULT__PLAT_GRADE_NEW_LIST_ENTITY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.platGradeNewList = collection;
      } else {
        instance.platGradeNewList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RankingResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RankingResult.PlatGradeListEntity> listplatGradeList = object.platGradeList;
    if (listplatGradeList != null) {
      jsonGenerator.writeFieldName("platGradeList");
      jsonGenerator.writeStartArray();
      for (RankingResult.PlatGradeListEntity element : listplatGradeList) {
        // parse stores null for null array elements, and those entries are skipped here, so a list
        // of three with one null is written as two objects.
        if (element != null) {
          RANKING_RESULT__PLAT_GRADE_LIST_ENTITY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<RankingResult.PlatGradeNewListEntity> listplatGradeNewList = object.platGradeNewList;
    if (listplatGradeNewList != null) {
      jsonGenerator.writeFieldName("platGradeNewList");
      jsonGenerator.writeStartArray();
      for (RankingResult.PlatGradeNewListEntity element : listplatGradeNewList) {
        if (element != null) {
          RANKING_RESULT__PLAT_GRADE_NEW_LIST_ENTITY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passed false so no extra braces are written around the parent's fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
