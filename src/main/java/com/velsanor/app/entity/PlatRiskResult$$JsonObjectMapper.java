/*
 * Converts a PlatRiskResult to and from JSON using LoganSquare on top of Jackson's streaming
 * parser and generator. parse walks the fields of one JSON object and hands each name to
 * parseField. parseField builds the appRiskLevels list through the RiskLevelListBean mapper and
 * passes every other name to the HttpResult mapper. serialize writes the list first, then lets the
 * HttpResult mapper add its fields into the same open object. Both mappers are looked up once,
 * when the class loads, and are shared by all calls.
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

public final class PlatRiskResult$$JsonObjectMapper extends JsonMapper<PlatRiskResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  private static final JsonMapper<PlatRiskResult.RiskLevelListBean> RISK_LEVEL_LIST_BEAN_MAPPER = LoganSquare.mapperFor(PlatRiskResult.RiskLevelListBean.class);

  @Override
  public PlatRiskResult parse(JsonParser jsonParser) throws IOException {
    PlatRiskResult instance = new PlatRiskResult();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of a nested value it did not read, this jumps
      // past it so the next nextToken lands on a field name. After a consumed array the parser
      // sits on END_ARRAY, and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatRiskResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appRiskLevels".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatRiskResult.RiskLevelListBean> collection1 = new ArrayList<PlatRiskResult.RiskLevelListBean>();
        // Each element goes through the bean mapper, so a null element, for which parse returns
        // null, is stored as a null entry in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatRiskResult.RiskLevelListBean mapped1 = RISK_LEVEL_LIST_BEAN_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.appRiskLevels = collection1;
      } else {
        // A non-array value, such as null or a string, sets the list to null instead of leaving an
        // earlier value.
        instance.appRiskLevels = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatRiskResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlatRiskResult.RiskLevelListBean> riskLevels = object.appRiskLevels;
    if (riskLevels != null) {
      jsonGenerator.writeFieldName("appRiskLevels");
      jsonGenerator.writeStartArray();
      for (PlatRiskResult.RiskLevelListBean item1 : riskLevels) {
        // Null entries are dropped, so a list [a, null] is written as a one-element array.
        if (item1 != null) {
          RISK_LEVEL_LIST_BEAN_MAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the HttpResult mapper write its fields inside this object without
    // opening and closing one of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
