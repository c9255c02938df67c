/*
 * Converts JSON to and from NewSelectPlatfromResult through the LoganSquare JsonMapper contract,
 * using Jackson tokens. parse checks that an object starts, then reads field after field and hands
 * each value to parseField. parseField fills the four fields the class declares and passes every
 * other name to the HttpResult mapper, so inherited fields come from the same JSON object. Each
 * platform entry, in lists or in the grouped map, goes through the AppPlatForm mapper. serialize
 * writes the class's own fields and then has the parent mapper add its fields to the same open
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewSelectPlatfromResult$$JsonObjectMapper extends JsonMapper<NewSelectPlatfromResult> {
  /**
   * Looked up once from the LoganSquare registry; both parseField and serialize use it for the
   * fields HttpResult declares.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<NewSelectPlatfromResult.AppPlatForm> APP_PLAT_FORM__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewSelectPlatfromResult.AppPlatForm.class);

  @Override
  public NewSelectPlatfromResult parse(JsonParser jsonParser) throws IOException {
    NewSelectPlatfromResult instance = new NewSelectPlatfromResult();
    // A new parser has not read any token yet, so it is moved once onto the first token before the
    // object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and the
    // result is null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field throws away any object or array that parseField did not read,
    // such as the value of an unknown key, so the next nextToken lands on a field name; after a
    // fully read array it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewSelectPlatfromResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // allPlatForm is an object whose keys map to arrays of platforms, e.g.
    // {"A":[{..},{..}],"B":null} gives a map with A holding two entries and B holding null.
    if ("allPlatForm".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<java.lang.String,List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>> map1 = new HashMap<java.lang.String,java.util.List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null still puts its key into the map, with a null list.
          final boolean isNull = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
          List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm> value2 = null;
          if (!isNull) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm> temp2 = new ArrayList<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // The nested mapper returns null for an element that is not an object, and that
                // null is added to the list as it is.
                com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm item = APP_PLAT_FORM__JSONOBJECTMAPPER.parse(jsonParser);
                temp2.add(item);
              }
              value2 = temp2;
            } else {
              value2 = null;
            }
          }
          map1.put(key,value2);
        }
        instance.allPlatForm = map1;
      } else {
        instance.allPlatForm = null;
      }
    } else if ("myPlatForm".equals(fieldName)) {
      // myPlatForm and recentPlatForm follow the same rule: an array gives a new list, and any
      // other token gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm> temp1 = new ArrayList<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm item = APP_PLAT_FORM__JSONOBJECTMAPPER.parse(jsonParser);
          temp1.add(item);
        }
        instance.myPlatForm = temp1;
      } else {
        instance.myPlatForm = null;
      }
    } else if ("recentPlatForm".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm> temp = new ArrayList<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm item = APP_PLAT_FORM__JSONOBJECTMAPPER.parse(jsonParser);
          temp.add(item);
        }
        instance.recentPlatForm = temp;
      } else {
        instance.recentPlatForm = null;
      }
    } else if ("version".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 when the value cannot be read as a number.
      instance.version = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NewSelectPlatfromResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The map is written only when it is not null; a key whose list is null is written as JSON
    // null, so the key survives a round trip.
    Map<java.lang.String,List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>> value = object.allPlatForm;
    if (value != null) {
      jsonGenerator.writeFieldName("allPlatForm");
      jsonGenerator.writeStartObject();
      for (Map.Entry<java.lang.String,java.util.List<com.velsanor.app.entity.NewSelectPlatfromResult.AppPlatForm>> entry : value.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        List<NewSelectPlatfromResult.AppPlatForm> value3 = entry.getValue();
        if (value3 != null) {
          if (value3 != null) {
            jsonGenerator.writeStartArray();
            // Null entries inside a list are dropped, so [x, null] is written as [x].
            for (NewSelectPlatfromResult.AppPlatForm aValue3 : value3) {
              if (aValue3 != null) {
                APP_PLAT_FORM__JSONOBJECTMAPPER.serialize(aValue3, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    // A null list leaves the key out entirely, which parse later reads as null, since the field
    // keeps its default.
    List<NewSelectPlatfromResult.AppPlatForm> lslocalmyPlatForm = object.myPlatForm;
    if (lslocalmyPlatForm != null) {
      jsonGenerator.writeFieldName("myPlatForm");
      jsonGenerator.writeStartArray();
      for (NewSelectPlatfromResult.AppPlatForm lslocalmyPlatFormitem : lslocalmyPlatForm) {
        if (lslocalmyPlatFormitem != null) {
          APP_PLAT_FORM__JSONOBJECTMAPPER.serialize(lslocalmyPlatFormitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<NewSelectPlatfromResult.AppPlatForm> lslocalrecentPlatForm = object.recentPlatForm;
    if (lslocalrecentPlatForm != null) {
      jsonGenerator.writeFieldName("recentPlatForm");
      jsonGenerator.writeStartArray();
      for (NewSelectPlatfromResult.AppPlatForm lslocalrecentPlatFormitem : lslocalrecentPlatForm) {
        if (lslocalrecentPlatFormitem != null) {
          APP_PLAT_FORM__JSONOBJECTMAPPER.serialize(lslocalrecentPlatFormitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // version is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("version", object.version);
    // false makes the parent add its fields to the object already open here instead of starting a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
