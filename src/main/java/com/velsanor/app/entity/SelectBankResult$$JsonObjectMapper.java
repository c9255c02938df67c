/*
 * Converts SelectBankResult objects to and from JSON for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks the fields of one JSON object and passes each value to
 * parseField. parseField fills the fields it knows and hands any other name to the HttpResult
 * mapper. serialize writes this class's fields first and then lets the HttpResult mapper add its
 * own fields to the same object. Nested banks and cards go through mappers that are looked up once
 * and kept in static fields.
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

public final class SelectBankResult$$JsonObjectMapper extends JsonMapper<SelectBankResult> {
  /**
   * Mapper for the superclass. Both parseField and serialize delegate to it, so inherited fields
   * are read and written without being listed here.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<SelectBankResult.MyBankCard> COM_VELSANOR_APP_ENTITY_SELECTBANKRESULT_MYBANKCARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SelectBankResult.MyBankCard.class);
  private static final JsonMapper<SelectBankResult.CustomBank> COM_VELSANOR_APP_ENTITY_SELECTBANKRESULT_CUSTOMBANK__JSONOBJECTMAPPER = LoganSquare.mapperFor(SelectBankResult.CustomBank.class);
  private static final JsonMapper<BaseBank> COM_VELSANOR_APP_ENTITY_BASEBANK__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseBank.class);

  @Override
  public SelectBankResult parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is simply dropped when null is
    // returned.
    SelectBankResult instance = new SelectBankResult();
    // A parser that has not been advanced has no current token yet. Moving it once puts it on the
    // first token, so this method works whether or not the caller already advanced it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, yields null. If an array is
    // found here, skipChildren moves past all of it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The name is read, the parser moves to the value, and
    // parseField consumes that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. If parseField did not read the
      // value, for example an object under a name the mappers ignore, skipChildren jumps to its
      // end so the next token is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectBankResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names match exactly and are case-sensitive. A list field given anything other than an
    // array, including JSON null, is set to null rather than to an empty list.
    if ("commonBankList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BaseBank> collection = new ArrayList<BaseBank>();
        // Each array element goes to the BaseBank mapper, and a non-object element becomes a null
        // entry. For example, [{...}, null] gives a two-item list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BaseBank value = COM_VELSANOR_APP_ENTITY_BASEBANK__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.commonBankList = collection;
      } else {
        instance.commonBankList = null;
      }
    } else if ("mapParam".equals(fieldName)) {
      // mapParam is read as an object whose values are arrays of banks. For example,
      // {"A":[{...}],"B":null} gives key A a one-item list and maps key B to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<BaseBank>> map = new HashMap<String, List<BaseBank>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // The parser is on the FIELD_NAME token here, so getText returns the key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<BaseBank> collection = new ArrayList<BaseBank>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              BaseBank value = COM_VELSANOR_APP_ENTITY_BASEBANK__JSONOBJECTMAPPER.parse(jsonParser);
              collection.add(value);
            }
            map.put(key, collection);
          } else {
            map.put(key, null);
          }
        }
        instance.mapParam = map;
      } else {
        instance.mapParam = null;
      }
    } else if ("myBankCardList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SelectBankResult.MyBankCard> collection = new ArrayList<SelectBankResult.MyBankCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SelectBankResult.MyBankCard value = COM_VELSANOR_APP_ENTITY_SELECTBANKRESULT_MYBANKCARD__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.myBankCardList = collection;
      } else {
        instance.myBankCardList = null;
      }
    } else if ("myBankList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SelectBankResult.CustomBank> collection = new ArrayList<SelectBankResult.CustomBank>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SelectBankResult.CustomBank value = COM_VELSANOR_APP_ENTITY_SELECTBANKRESULT_CUSTOMBANK__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.myBankList = collection;
      } else {
        instance.myBankList = null;
      }
    } else if ("version".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "12" to 12. It returns 0 for JSON null or
      // for text that cannot be converted.
      instance.version = jsonParser.getValueAsInt();
    } else {
      // Names not matched above, including HttpResult's fields, are passed to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SelectBankResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller put these fields inside an object it has already opened, as this
    // method does with the HttpResult mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out of the output rather than written as JSON null.
    List<BaseBank> lslocalcommonBankList = object.commonBankList;
    if (lslocalcommonBankList != null) {
      jsonGenerator.writeFieldName("commonBankList");
      jsonGenerator.writeStartArray();
      for (BaseBank element : lslocalcommonBankList) {
        // Null elements are dropped on write. A list [a, null, b] comes out as a two-element
        // array, and parsing it back gives two items.
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_BASEBANK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    Map<String, List<BaseBank>> lslocalmapParam = object.mapParam;
    if (lslocalmapParam != null) {
      jsonGenerator.writeFieldName("mapParam");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<BaseBank>> entry: lslocalmapParam.entrySet()) {
        // Keys are written in the HashMap's iteration order, which is not fixed.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if ((entry.getValue() != null)) {
          List<BaseBank> elements=entry.getValue();
          if (elements != null) {
            jsonGenerator.writeStartArray();
            for (BaseBank element : elements) {
              if (element != null) {
                COM_VELSANOR_APP_ENTITY_BASEBANK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
              }
            }
            jsonGenerator.writeEndArray();
          }
        } else {
          // Inside mapParam a null list is written as JSON null, unlike the top-level lists, and
          // parse turns it back into a null entry.
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    List<SelectBankResult.MyBankCard> lslocalmyBankCardList = object.myBankCardList;
    if (lslocalmyBankCardList != null) {
      jsonGenerator.writeFieldName("myBankCardList");
      jsonGenerator.writeStartArray();
      for (SelectBankResult.MyBankCard element : lslocalmyBankCardList) {
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_SELECTBANKRESULT_MYBANKCARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<SelectBankResult.CustomBank> lslocalmyBankList = object.myBankList;
    if (lslocalmyBankList != null) {
      jsonGenerator.writeFieldName("myBankList");
      jsonGenerator.writeStartArray();
      for (SelectBankResult.CustomBank element : lslocalmyBankList) {
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_SELECTBANKRESULT_CUSTOMBANK__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // version is a primitive int, so it is always written, as 0 if it was never set.
    jsonGenerator.writeNumberField("version", object.version);
    // Inherited fields are written after this class's own fields and inside the same object,
    // because false stops the parent mapper from writing its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
