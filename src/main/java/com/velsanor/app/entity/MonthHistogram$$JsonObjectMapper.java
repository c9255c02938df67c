/*
 * Converts MonthHistogram to and from JSON. parse reads one object and passes each field to
 * parseField, which fills four strings, an int, a list of integers and a list of strings, and
 * forwards unknown names to the HttpResult mapper. serialize writes the fields in a fixed order,
 * always including max. It then lets the HttpResult mapper append its fields inside the same
 * object.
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

public final class MonthHistogram$$JsonObjectMapper extends JsonMapper<MonthHistogram> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public MonthHistogram parse(JsonParser jsonParser) throws IOException {
    MonthHistogram instance = new MonthHistogram();
    // Starts a parser that has not read any token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null after its value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthHistogram instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backed".equals(fieldName)) {
      instance.backed = jsonParser.getValueAsString(null);
    } else if ("backedCount".equals(fieldName)) {
      instance.backedCount = jsonParser.getValueAsString(null);
    } else if ("dataList".equals(fieldName)) {
      // A value that is not an array, JSON null included, makes the list null, while [] makes it
      // empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection3 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item4;
          
            // A JSON null element stays null in the list instead of becoming 0, so [3,null,5]
            // reads as 3, null, 5.
            if(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL){
              item4= null;
            } else {
              // getValueAsInt converts other tokens where it can, so the string "7" gives 7, and a
              // value it cannot convert gives 0.
              item4 = Integer.valueOf(jsonParser.getValueAsInt());
            }
          
          collection3.add(item4);
        }
        instance.dataList = collection3;
      } else {
        instance.dataList = null;
      }
    } else if ("max".equals(fieldName)) {
      // max is a primitive int: a missing key leaves it 0, and a JSON null or an unconvertible
      // value is also read as 0.
      instance.max = jsonParser.getValueAsInt();
    } else if ("timeList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection5 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item7;
          
            // Text elements use getValueAsString(null), so a JSON null element becomes a null
            // entry.
            item7 = jsonParser.getValueAsString(null);
          
          collection5.add(item7);
        }
        instance.timeList = collection5;
      } else {
        instance.timeList = null;
      }
    } else if ("unBack".equals(fieldName)) {
      instance.unBack = jsonParser.getValueAsString(null);
    } else if ("unBackCount".equals(fieldName)) {
      instance.unBackCount = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MonthHistogram object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backed != null) {
      jsonGenerator.writeStringField("backed", object.backed);
    }
    if (object.backedCount != null) {
      jsonGenerator.writeStringField("backedCount", object.backedCount);
    }
    List<Integer> dataList = object.dataList;
    if (dataList != null) {
      jsonGenerator.writeFieldName("dataList");
      jsonGenerator.writeStartArray();
      for (Integer element8 : dataList) {
        // Null entries are skipped on output, so [3,null,5] is written as [3,5] and every later
        // value moves down one position.
        if (element8 != null) {
            jsonGenerator.writeNumber(element8);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written unconditionally because an int cannot be null; an unset max appears as 0.
    jsonGenerator.writeNumberField("max", object.max);
    List<String> timeList = object.timeList;
    if (timeList != null) {
      jsonGenerator.writeFieldName("timeList");
      jsonGenerator.writeStartArray();
      for (String element9 : timeList) {
        if (element9 != null) {
            jsonGenerator.writeString(element9);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.unBack != null) {
      jsonGenerator.writeStringField("unBack", object.unBack);
    }
    if (object.unBackCount != null) {
      jsonGenerator.writeStringField("unBackCount", object.unBackCount);
    }
    // Appends the HttpResult fields inside the same object, before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
