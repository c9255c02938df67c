/*
 * Converts PlansResult to and from JSON with Jackson's streaming parser and generator. parse walks
 * the object's keys and hands each one to parseField, which fills three strings and three PlatBean
 * lists. parseField sends each list element through the shared PlatBean mapper and any other key
 * to the HttpResult mapper. serialize writes the same keys when they are non-null, then writes the
 * HttpResult fields inside the same object.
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

public final class PlansResult$$JsonObjectMapper extends JsonMapper<PlansResult> {
  /**
   * Both lookups run once when the class loads, and every call shares them.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlansResult.PlatBean> platBeanMapper = LoganSquare.mapperFor(PlansResult.PlatBean.class);

  @Override
  public PlansResult parse(JsonParser jsonParser) throws IOException {
    PlansResult instance = new PlansResult();
    // Only a fresh parser with no current token is advanced; a parser that a caller has already
    // placed on a value starts there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object is skipped whole and gives null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an object or array value that no branch read, this skips to its matching end, so the
      // next nextToken lands on the following key. After a parsed list it does nothing, because
      // the parser already sits on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlansResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appInvestRecordList".equals(fieldName)) {
      // Any non-array value, such as null or a string, sets the list to null; [] gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlansResult.PlatBean> list = new ArrayList<PlansResult.PlatBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element parses to null and is still added, so [{"platName":"A"}, null] gives
          // two entries.
          PlansResult.PlatBean item = platBeanMapper.parse(jsonParser);
          list.add(item);
        }
        instance.appInvestRecordList = list;
      } else {
        instance.appInvestRecordList = null;
      }
    } else if ("investingPlatCount".equals(fieldName)) {
      // getValueAsString(null) keeps numbers as text, so 12.5 becomes "12.5", and it gives null
      // for a JSON null, an object or an array.
      instance.investingPlatCount = jsonParser.getValueAsString(null);
    } else if ("platAddList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlansResult.PlatBean> list = new ArrayList<PlansResult.PlatBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlansResult.PlatBean item = platBeanMapper.parse(jsonParser);
          list.add(item);
        }
        instance.platAddList = list;
      } else {
        instance.platAddList = null;
      }
    } else if ("platRemoveList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlansResult.PlatBean> list = new ArrayList<PlansResult.PlatBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlansResult.PlatBean item = platBeanMapper.parse(jsonParser);
          list.add(item);
        }
        instance.platRemoveList = list;
      } else {
        instance.platRemoveList = null;
      }
    } else if ("rate".equals(fieldName)) {
      instance.rate = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else {
      // Inherited and unknown keys are left to the HttpResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlansResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlansResult.PlatBean> lslocalappInvestRecordList = object.appInvestRecordList;
    if (lslocalappInvestRecordList != null) {
      jsonGenerator.writeFieldName("appInvestRecordList");
      jsonGenerator.writeStartArray();
      for (PlansResult.PlatBean element : lslocalappInvestRecordList) {
        // Null entries are dropped, so the two-entry list above is written back with one entry.
        if (element != null) {
          platBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.investingPlatCount != null) {
      jsonGenerator.writeStringField("investingPlatCount", object.investingPlatCount);
    }
    List<PlansResult.PlatBean> lslocalplatAddList = object.platAddList;
    if (lslocalplatAddList != null) {
      jsonGenerator.writeFieldName("platAddList");
      jsonGenerator.writeStartArray();
      for (PlansResult.PlatBean element : lslocalplatAddList) {
        if (element != null) {
          platBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<PlansResult.PlatBean> lslocalplatRemoveList = object.platRemoveList;
    if (lslocalplatRemoveList != null) {
      jsonGenerator.writeFieldName("platRemoveList");
      jsonGenerator.writeStartArray();
      for (PlansResult.PlatBean element : lslocalplatRemoveList) {
        if (element != null) {
          platBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.rate != null) {
      jsonGenerator.writeStringField("rate", object.rate);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    // false keeps the inherited fields inside this object; this call must run before the closing
    // brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
