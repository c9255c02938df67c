/*
 * Converts InvestActivityResult to and from JSON through LoganSquare's Jackson streaming mappers.
 * parse walks the top-level object and passes each field to parseField, which builds
 * activityInvestList itself and hands any other name to the HttpResult mapper. serialize writes
 * the list and then lets the parent mapper add its fields inside the same braces. Both directions
 * share the static ActivityInvestBean mapper for list elements.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class InvestActivityResult$$JsonObjectMapper extends JsonMapper<InvestActivityResult> {
  /**
   * Looked up once and reused for the inherited HttpResult fields, both when reading and when
   * writing.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<InvestActivityResult.ActivityInvestBean> ACTIVITY_INVEST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(InvestActivityResult.ActivityInvestBean.class);

  @Override
  public InvestActivityResult parse(JsonParser jsonParser) throws IOException {
    InvestActivityResult instance = new InvestActivityResult();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before testing for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value that is not an object, such as null or an array, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the field name to its value, because parseField reads from the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps past it so
      // the loop next sees a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InvestActivityResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInvestList".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other value leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<InvestActivityResult.ActivityInvestBean> collection1 = new java.util.ArrayList<InvestActivityResult.ActivityInvestBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element such as null parses to null and is still added, so the list keeps
          // the array's length.
          InvestActivityResult.ActivityInvestBean item1 = ACTIVITY_INVEST_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.activityInvestList = collection1;
      } else {
        instance.activityInvestList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InvestActivityResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the key entirely, while an empty list is written as [].
    List<InvestActivityResult.ActivityInvestBean> investList = object.activityInvestList;
    if (investList != null) {
      jsonGenerator.writeFieldName("activityInvestList");
      jsonGenerator.writeStartArray();
      for (InvestActivityResult.ActivityInvestBean listItem1 : investList) {
        // Null elements are dropped on write, so a list of a, null, b goes out as a two-element
        // array.
        if (listItem1 != null) {
        	ACTIVITY_INVEST_BEAN__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object already opened here, without
    // braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
