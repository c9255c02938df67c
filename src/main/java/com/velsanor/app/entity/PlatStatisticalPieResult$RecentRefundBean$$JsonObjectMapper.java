/*
 * Maps the wrapper object that holds the recent refund list; its only recognised key is
 * recentRefundList. parseField builds the list by handing each array element to the item mapper,
 * and serialize writes the list back in order. The parse loop skips other keys without storing
 * them.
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

public final class PlatStatisticalPieResult$RecentRefundBean$$JsonObjectMapper extends JsonMapper<PlatStatisticalPieResult.RecentRefundBean> {
  private static final JsonMapper<PlatStatisticalPieResult.RecentRefundListBean> recentRefundListBeanMapper = LoganSquare.mapperFor(PlatStatisticalPieResult.RecentRefundListBean.class);

  @Override
  public PlatStatisticalPieResult.RecentRefundBean parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalPieResult.RecentRefundBean instance = new PlatStatisticalPieResult.RecentRefundBean();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalPieResult.RecentRefundBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recentRefundList".equals(fieldName)) {
      // Any value that is not an array, such as null or a string, sets the list to null rather
      // than leaving an earlier value in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlatStatisticalPieResult.RecentRefundListBean> collection = new ArrayList<PlatStatisticalPieResult.RecentRefundListBean>();
        // Each nextToken places the parser on an element's first token. The item mapper returns
        // null for an element that is not an object, and that null is still added, so [null,
        // {...}] yields a two-entry list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatStatisticalPieResult.RecentRefundListBean item = recentRefundListBeanMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.recentRefundList = collection;
      } else {
        instance.recentRefundList = null;
      }
    }
  }

  @Override
  public void serialize(PlatStatisticalPieResult.RecentRefundBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlatStatisticalPieResult.RecentRefundListBean> lslist = object.recentRefundList;
    // A null list omits the key entirely, while an empty list is written as [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("recentRefundList");
      jsonGenerator.writeStartArray();
      for (PlatStatisticalPieResult.RecentRefundListBean lsitem : lslist) {
        // Null entries are dropped on output, so the two-entry example above serializes back as a
        // one-element array.
        if (lsitem != null) {
          recentRefundListBeanMapper.serialize(lsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
