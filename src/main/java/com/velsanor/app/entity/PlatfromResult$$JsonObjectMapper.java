/*
 * Reads and writes the JSON form of PlatfromResult through LoganSquare's Jackson-based streaming
 * API. parse walks one JSON object field by field and hands each name to parseField. parseField
 * fills the four count fields, builds myPlatformList through the nested PlatformEntity mapper, and
 * passes any other name to the HttpResult mapper. serialize does the reverse: it writes the counts
 * and the list, then lets the HttpResult mapper add its fields inside the same object.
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

public final class PlatfromResult$$JsonObjectMapper extends JsonMapper<PlatfromResult> {
  /**
   * Both mappers are looked up once, when the class loads, and are shared by every call; the
   * parent mapper covers the fields inherited from HttpResult.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatfromResult.PlatformEntity> COM_VELSANOR_APP_ENTITY_PLATFROMRESULT_PLATFORMENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlatfromResult.PlatformEntity.class);

  public PlatfromResult parse(JsonParser jsonParser) throws IOException {
    PlatfromResult instance = new PlatfromResult();
    // A fresh parser has no current token yet, so it is moved forward once. A parser that a caller
    // has already placed, such as the list loop in parseField, is left where it is.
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
      // Skips any object or array value that parseField left unread, so the next nextToken lands
      // on a field name; after a scalar or a fully read list it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PlatfromResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allPlatSum".equals(fieldName)) {
      // Jackson's getValueAsInt converts numeric text such as "12" and returns 0 for a value it
      // cannot convert, such as null.
      instance.allPlatSum = jsonParser.getValueAsInt();
    } else if ("hidePlatSum".equals(fieldName)) {
      instance.hidePlatSum = jsonParser.getValueAsInt();
    } else if ("investPlatSum".equals(fieldName)) {
      instance.investPlatSum = jsonParser.getValueAsInt();
    } else if ("myPlatformList".equals(fieldName)) {
      // A JSON null or any non-array value leaves the list null rather than empty, so readers of
      // myPlatformList must allow for null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.myPlatformList = null;
        return;
      }
      List<PlatfromResult.PlatformEntity> collection = new ArrayList<PlatfromResult.PlatformEntity>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // Elements that are not objects come back as null from the entity mapper and are still
        // added, so [{...}, null] gives a two-item list whose second item is null.
        PlatfromResult.PlatformEntity result = COM_VELSANOR_APP_ENTITY_PLATFROMRESULT_PLATFORMENTITY__JSONOBJECTMAPPER.parse(jsonParser);
        collection.add(result);
      }
      instance.myPlatformList = collection;
    } else if ("showPlatSum".equals(fieldName)) {
      instance.showPlatSum = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(PlatfromResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("allPlatSum", object.allPlatSum);
    jsonGenerator.writeNumberField("hidePlatSum", object.hidePlatSum);
    jsonGenerator.writeNumberField("investPlatSum", object.investPlatSum);
    List<PlatfromResult.PlatformEntity> lList = object.myPlatformList;
    if (lList != null) {
      jsonGenerator.writeFieldName("myPlatformList");
      jsonGenerator.writeStartArray();
      for (PlatfromResult.PlatformEntity _item : lList) {
        // Null items are skipped, so a list parsed from [{...}, null] is written back with one
        // element.
        if (_item != null) {
          COM_VELSANOR_APP_ENTITY_PLATFROMRESULT_PLATFORMENTITY__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("showPlatSum", object.showPlatSum);
    // Passing false stops the parent mapper from opening a second object, so the inherited fields
    // go inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
