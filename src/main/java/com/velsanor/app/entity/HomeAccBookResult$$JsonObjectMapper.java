/*
 * Converts between JSON and HomeAccBookResult. It handles the appAccBookList array and hideCount
 * itself and passes every other key to the HttpResult mapper. parse walks the object and sends
 * each value to parseField, which delegates the array elements to the AppAccBookListBean mapper.
 * serialize writes this class's fields first and then lets the parent mapper add its fields inside
 * the same object. Both mappers are looked up once when the class loads.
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

public final class HomeAccBookResult$$JsonObjectMapper extends JsonMapper<HomeAccBookResult> {
  /**
   * The mapper for the HttpResult base class. It reads and writes the inherited fields that this
   * class does not list itself.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<HomeAccBookResult.AppAccBookListBean> HOME_ACC_BOOK_RESULT__APP_ACC_BOOK_LIST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeAccBookResult.AppAccBookListBean.class);

  @Override
  public HomeAccBookResult parse(JsonParser jsonParser) throws IOException {
    HomeAccBookResult instance = new HomeAccBookResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null. skipChildren consumes a whole array so the parser stays in
    // step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as appAccBookList given as an
      // object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeAccBookResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appAccBookList".equals(fieldName)) {
      // Only a JSON array fills the list. null, a string or an object sets it to null, and an
      // object value is then skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeAccBookResult.AppAccBookListBean> collection = new ArrayList<HomeAccBookResult.AppAccBookListBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The bean mapper returns null for an element that is not an object, and that null is
          // still added. For example, [{...}, null] gives a list of size 2 whose second entry is
          // null.
          collection.add(HOME_ACC_BOOK_RESULT__APP_ACC_BOOK_LIST_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.appAccBookList = collection;
      } else {
        instance.appAccBookList = null;
      }
    } else if ("hideCount".equals(fieldName)) {
      instance.hideCount = jsonParser.getValueAsString(null);
    } else {
      // Any key not named above goes to the HttpResult mapper, which fills inherited fields or
      // ignores the key.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeAccBookResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HomeAccBookResult.AppAccBookListBean> listappAccBookList = object.appAccBookList;
    // A null list is left out entirely. An empty list is written as [].
    if (listappAccBookList != null) {
      jsonGenerator.writeFieldName("appAccBookList");
      jsonGenerator.writeStartArray();
      for (HomeAccBookResult.AppAccBookListBean element : listappAccBookList) {
        // Null elements are dropped on write, so a parsed list [a, null] is written back as [a].
        if (element != null) {
          HOME_ACC_BOOK_RESULT__APP_ACC_BOOK_LIST_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.hideCount != null) {
      jsonGenerator.writeStringField("hideCount", object.hideCount);
    }
    // Passing false lets the parent write its fields into this object, before the closing brace
    // below, instead of opening a nested object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
