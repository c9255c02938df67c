/*
 * Converts between JSON and FundHistoryValueResult with the streaming parser and generator. parse
 * walks one object key by key. parseField reads appFundInfoList itself and passes every other key
 * to the HttpResult mapper. serialize writes the list and then lets the HttpResult mapper add its
 * keys into the same object. Each list element goes through the FundValue mapper.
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

public final class FundHistoryValueResult$$JsonObjectMapper extends JsonMapper<FundHistoryValueResult> {
  /**
   * Handles the keys inherited from HttpResult; both parseField and serialize delegate to it.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
private static final JsonMapper<FundHistoryValueResult.FundValue> FUND_VALUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(FundHistoryValueResult.FundValue.class);

  @Override
  public FundHistoryValueResult parse(JsonParser jsonParser) throws IOException {
    FundHistoryValueResult instance = new FundHistoryValueResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, is skipped and yields null rather than an
    // empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the next nextToken lands on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundHistoryValueResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFundInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FundHistoryValueResult.FundValue> collection1 = new ArrayList<FundHistoryValueResult.FundValue>();
        // Elements that are not objects come back null from the FundValue mapper and are still
        // added, so [{...}, null] gives a list of two with a null second entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FundHistoryValueResult.FundValue value1;
          value1 = FUND_VALUE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.appFundInfoList = collection1;
      } else {
        instance.appFundInfoList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FundHistoryValueResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FundHistoryValueResult.FundValue> list1 = object.appFundInfoList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("appFundInfoList");
      jsonGenerator.writeStartArray();

      for (FundHistoryValueResult.FundValue object1 : list1) {
        // Null entries are dropped, so a list read as [x, null] is written back as [x].
        if (object1 != null) {
          FUND_VALUE__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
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
