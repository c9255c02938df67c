/*
 * Converts PlatActivityResult to and from JSON with Jackson's streaming parser and generator.
 * parse walks the top-level object and hands each key to parseField. parseField fills the two
 * lists through item mappers held in static fields and forwards every other key to the HttpResult
 * mapper. serialize writes this class's own fields and then lets that mapper add its fields into
 * the same object.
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

public final class PlatActivityResult$$JsonObjectMapper extends JsonMapper<PlatActivityResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatActivityResult.PlatActivityBean> PLAT_ACTIVITY_RESULT__PLAT_ACTIVITY_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlatActivityResult.PlatActivityBean.class);
  private static final JsonMapper<PlatActivityResult.LicaiBannerBean> PLAT_ACTIVITY_RESULT__LICAI_BANNER_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlatActivityResult.LicaiBannerBean.class);

  @Override
  public PlatActivityResult parse(JsonParser jsonParser) throws IOException {
    PlatActivityResult instance = new PlatActivityResult();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, is skipped and yields null instead of
    // an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips to its
      // matching end so its inner keys are not read as top-level keys. After parseField builds a
      // list, the parser already sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatActivityResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("platActivityList".equals(fieldName)) {
      // Each element goes through the item mapper, whose parse returns null for a non-object, so
      // [{...}, null] gives a two-entry list with a null second entry. An empty array gives an
      // empty list, and a non-array value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatActivityResult.PlatActivityBean> collection = new ArrayList<PlatActivityResult.PlatActivityBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAT_ACTIVITY_RESULT__PLAT_ACTIVITY_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.platActivityList = collection;
      } else {
        instance.platActivityList = null;
      }
    } else if ("balance".equals(fieldName)) {
      instance.balance = jsonParser.getValueAsString(null);
    } else if ("licaiBannerList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatActivityResult.LicaiBannerBean> collection = new ArrayList<PlatActivityResult.LicaiBannerBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(PLAT_ACTIVITY_RESULT__LICAI_BANNER_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.licaiBannerList = collection;
      } else {
        instance.licaiBannerList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatActivityResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlatActivityResult.PlatActivityBean> listplatActivityList = object.platActivityList;
    if (listplatActivityList != null) {
      jsonGenerator.writeFieldName("platActivityList");
      jsonGenerator.writeStartArray();
      for (PlatActivityResult.PlatActivityBean element : listplatActivityList) {
        // Null entries are dropped here, so the two-entry list from the parse example is written
        // back as a one-element array.
        if (element != null) {
          PLAT_ACTIVITY_RESULT__PLAT_ACTIVITY_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.balance != null) {
      jsonGenerator.writeStringField("balance", object.balance);
    }
    List<PlatActivityResult.LicaiBannerBean> listlicaiBannerList = object.licaiBannerList;
    if (listlicaiBannerList != null) {
      jsonGenerator.writeFieldName("licaiBannerList");
      jsonGenerator.writeStartArray();
      for (PlatActivityResult.LicaiBannerBean element : listlicaiBannerList) {
        if (element != null) {
          PLAT_ACTIVITY_RESULT__LICAI_BANNER_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with false so the parent's fields land inside this object rather than in a new one;
    // this class's own fields therefore come first in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
