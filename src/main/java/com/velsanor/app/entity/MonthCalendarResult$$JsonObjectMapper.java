/*
 * Converts MonthCalendarResult objects to and from JSON using a streaming Jackson parser and
 * generator. parse walks one JSON object field by field and hands each name to parseField.
 * parseField fills the matching field, builds each list by calling the Info or MonthCalendar
 * mapper once per array element, and passes any other name to the HttpResult mapper. serialize
 * writes the same fields in a fixed order and then asks the HttpResult mapper to add its fields
 * inside the same object. The three static mappers are looked up once when the class loads and are
 * shared by every call.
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

public final class MonthCalendarResult$$JsonObjectMapper extends JsonMapper<MonthCalendarResult> {
  /**
   * Handles the fields MonthCalendarResult inherits. serialize calls it with writeStartAndEnd
   * false, so its output lands inside this object's braces rather than in a second object.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<MonthCalendarResult.Info> COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MonthCalendarResult.Info.class);
  private static final JsonMapper<MonthCalendarResult.MonthCalendar> COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(MonthCalendarResult.MonthCalendar.class);

  @Override
  public MonthCalendarResult parse(JsonParser jsonParser) throws IOException {
    MonthCalendarResult instance = new MonthCalendarResult();
    // A parser that has not started yet has no current token, so it is advanced once. When this is
    // called for an array element, the parser already sits on the element's first token and is not
    // moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a number, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and fills it. skipChildren then consumes
    // any object or array the field parser left unread, so an unknown nested value cannot throw
    // the loop off the field boundaries. After a list has been read, the parser already sits on
    // END_ARRAY and nothing is skipped.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthCalendarResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns a scalar such as 3 into "3", while a JSON null, an object or an
    // array gives null.
    if ("lastMonth".equals(fieldName)) {
      instance.lastMonth = jsonParser.getValueAsString(null);
    } else if ("lastMonthData".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves the list null rather than empty;
      // an empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MonthCalendarResult.MonthCalendar> collection6 = new ArrayList<MonthCalendarResult.MonthCalendar>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MonthCalendarResult.MonthCalendar item7;
          
          // The element mapper returns null for an element that is not an object, and that null is
          // still added. For example, [{},null] yields a list of size two whose second item is
          // null.
          item7 = COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection6.add(item7);
        }
        instance.lastMonthData = collection6;
      } else {
        instance.lastMonthData = null;
      }
    } else if ("monthTJDataList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MonthCalendarResult.Info> collection24 = new ArrayList<MonthCalendarResult.Info>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MonthCalendarResult.Info item25;
          
          item25 = COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection24.add(item25);
        }
        instance.monthTJDataList = collection24;
      } else {
        instance.monthTJDataList = null;
      }
    } else if ("nextMonth".equals(fieldName)) {
      instance.nextMonth = jsonParser.getValueAsString(null);
    } else if ("nextMonthData".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MonthCalendarResult.MonthCalendar> collection6 = new ArrayList<MonthCalendarResult.MonthCalendar>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MonthCalendarResult.MonthCalendar item27;
          
          item27 = COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection6.add(item27);
        }
        instance.nextMonthData = collection6;
      } else {
        instance.nextMonthData = null;
      }
    } else if ("thisMonthData".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MonthCalendarResult.MonthCalendar> collection6 = new ArrayList<MonthCalendarResult.MonthCalendar>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MonthCalendarResult.MonthCalendar item29;
          
          item29 = COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER.parse(jsonParser);
          
          collection6.add(item29);
        }
        instance.thisMonthData = collection6;
      } else {
        instance.thisMonthData = null;
      }
    } else {
      // Names not matched above go to the HttpResult mapper. What happens to names it also does
      // not know is decided there.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MonthCalendarResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false when these fields are being written into an object the caller has already opened,
    // as the HttpResult call below does.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so reading the output back gives null for them again.
    if (object.lastMonth != null) {
      jsonGenerator.writeStringField("lastMonth", object.lastMonth);
    }
    List<MonthCalendarResult.MonthCalendar> lastMonthData = object.lastMonthData;
    if (lastMonthData != null) {
      jsonGenerator.writeFieldName("lastMonthData");
      jsonGenerator.writeStartArray();
      for (MonthCalendarResult.MonthCalendar element30 : lastMonthData) {
        // Null elements are skipped, so a list [a, null, b] is written with two entries and reads
        // back with size two.
        if (element30 != null) {
          COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER.serialize(element30, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<MonthCalendarResult.Info> monthTJDataList = object.monthTJDataList;
    if (monthTJDataList != null) {
      jsonGenerator.writeFieldName("monthTJDataList");
      jsonGenerator.writeStartArray();
      for (MonthCalendarResult.Info element31 : monthTJDataList) {
        if (element31 != null) {
          COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_INFO__JSONOBJECTMAPPER.serialize(element31, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextMonth != null) {
      jsonGenerator.writeStringField("nextMonth", object.nextMonth);
    }
    List<MonthCalendarResult.MonthCalendar> nextMonthData = object.nextMonthData;
    if (nextMonthData != null) {
      jsonGenerator.writeFieldName("nextMonthData");
      jsonGenerator.writeStartArray();
      for (MonthCalendarResult.MonthCalendar element32 : nextMonthData) {
        if (element32 != null) {
          COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER.serialize(element32, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<MonthCalendarResult.MonthCalendar> thisMonthData = object.thisMonthData;
    if (thisMonthData != null) {
      jsonGenerator.writeFieldName("thisMonthData");
      jsonGenerator.writeStartArray();
      for (MonthCalendarResult.MonthCalendar element33 : thisMonthData) {
        if (element33 != null) {
          COM_VELSANOR_APP_ENTITY_MONTHCALENDARRESULT_MONTHCALENDAR__JSONOBJECTMAPPER.serialize(element33, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The parent's fields follow this class's own fields inside the same object, so this call must
    // come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
