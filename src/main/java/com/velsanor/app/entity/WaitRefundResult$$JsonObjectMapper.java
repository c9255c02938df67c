/*
 * Converts WaitRefundResult to and from JSON through the LoganSquare JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks one JSON object and hands each member to
 * parseField. parseField fills appPlatInfos itself and passes every other name to the HttpResult
 * mapper, so inherited fields are read too. serialize writes appPlatInfos and then lets the
 * HttpResult mapper add its fields inside the same object. List elements go through the
 * PlatInfosBean mapper in both directions.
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

public final class WaitRefundResult$$JsonObjectMapper extends JsonMapper<WaitRefundResult> {
  /**
   * Reads and writes the fields WaitRefundResult inherits from HttpResult.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  private static final JsonMapper<WaitRefundResult.PlatInfosBean> PLATINFOSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(WaitRefundResult.PlatInfosBean.class);

  @Override
  public WaitRefundResult parse(JsonParser jsonParser) throws IOException {
    WaitRefundResult instance = new WaitRefundResult();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // a value, as in a list loop, is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array or null, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: read the name, step onto its value and let parseField
    // consume it. skipChildren then jumps over any object or array value left unread, so the next
    // pass lands on the next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WaitRefundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appPlatInfos".equals(fieldName)) {
      // A JSON null or any non-array value clears the list. Each element is parsed by the bean
      // mapper, and an element that is not an object comes back as null and is still added, so the
      // list size matches the array length.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WaitRefundResult.PlatInfosBean> collection1 = new ArrayList<WaitRefundResult.PlatInfosBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          WaitRefundResult.PlatInfosBean mappedValue = PLATINFOSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedValue);
        }
        instance.appPlatInfos = collection1;
      } else {
        instance.appPlatInfos = null;
      }
    } else {
      // Names other than appPlatInfos are left to the HttpResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WaitRefundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the object, as this class does
    // when it calls the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<WaitRefundResult.PlatInfosBean> lslocalappPlatInfos = object.appPlatInfos;
    // A null list is left out entirely. Null elements are dropped, so the array written can be
    // shorter than the list.
    if (lslocalappPlatInfos != null) {
      jsonGenerator.writeFieldName("appPlatInfos");
      jsonGenerator.writeStartArray();
      for (WaitRefundResult.PlatInfosBean lslocalappPlatInfosElement : lslocalappPlatInfos) {
        if (lslocalappPlatInfosElement != null) {
          PLATINFOSBEAN__JSONOBJECTMAPPER.serialize(lslocalappPlatInfosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent add its fields to this object instead of opening a second
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
