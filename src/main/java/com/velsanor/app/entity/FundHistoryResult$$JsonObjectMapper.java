/*
 * Converts FundHistoryResult objects to and from JSON with LoganSquare over Jackson streaming. The
 * only key handled here is appFundPositionList, whose elements go through the Fund mapper. parse
 * reads the top-level object field by field through parseField, and every other key is handed to
 * the HttpResult mapper. serialize writes the list, then lets the HttpResult mapper add its fields
 * inside the same object.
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

public final class FundHistoryResult$$JsonObjectMapper extends JsonMapper<FundHistoryResult> {
  /**
   * Receives every key except appFundPositionList during parsing, and is called with
   * writeStartAndEnd false during serialization.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<FundHistoryResult.Fund> fundMapper = LoganSquare.mapperFor(FundHistoryResult.Fund.class);

  @Override
  public FundHistoryResult parse(JsonParser jsonParser) throws IOException {
    FundHistoryResult instance = new FundHistoryResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object top-level value makes parse return null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, so the loop stays on
      // field-name boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundHistoryResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFundPositionList".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FundHistoryResult.Fund> collection1 = new ArrayList<FundHistoryResult.Fund>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes parse return null, and that null is kept in the list, so
          // [{...}, null] gives two entries.
          FundHistoryResult.Fund mapped1 = fundMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.appFundPositionList = collection1;
      } else {
        instance.appFundPositionList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FundHistoryResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FundHistoryResult.Fund> lparam1 = object.appFundPositionList;
    // A null list omits the key, and null entries inside it are skipped, so the [{...}, null]
    // example is written back with one object.
    if (lparam1 != null) {
      jsonGenerator.writeFieldName("appFundPositionList");
      jsonGenerator.writeStartArray();
      for (FundHistoryResult.Fund object1 : lparam1) {
        if (object1 != null) {
          fundMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written before the closing brace so that the superclass output shares this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
