/*
 * Reads and writes MonthWaitRefundResult as JSON with LoganSquare, using Jackson's streaming
 * parser and generator. parse walks the keys of one object and passes each key to parseField.
 * parseField fills appRefunds itself and hands any other key to the HttpResult mapper. serialize
 * does the same in reverse: it writes appRefunds, then lets the HttpResult mapper add its fields
 * to the same object. Each list element goes through the MonthWaitRefundsBean mapper, which is
 * held in a static field beside the parent mapper.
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

public final class MonthWaitRefundResult$$JsonObjectMapper extends JsonMapper<MonthWaitRefundResult> {
  /**
   * Both mappers are looked up once, when the class is initialised, and every call shares them.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<MonthWaitRefundResult.MonthWaitRefundsBean> MONTH_WAIT_REFUNDS_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MonthWaitRefundResult.MonthWaitRefundsBean.class);

  @Override
  public MonthWaitRefundResult parse(JsonParser jsonParser) throws IOException {
    MonthWaitRefundResult instance = new MonthWaitRefundResult();
    // A fresh parser has no current token yet, so this one step moves it onto the first token
    // before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null, not an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit at the start of a nested value it ignored.
      // skipChildren moves past that value, so the next nextToken lands on a key or on the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthWaitRefundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appRefunds".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MonthWaitRefundResult.MonthWaitRefundsBean> collection146 = new ArrayList<MonthWaitRefundResult.MonthWaitRefundsBean>();
        // The bean mapper parses each element. A JSON null element comes back as null and is still
        // added, so the list can hold nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            MonthWaitRefundResult.MonthWaitRefundsBean item = MONTH_WAIT_REFUNDS_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
            collection146.add(item);
        }
        instance.appRefunds = collection146;
      } else {
        // Any non-array value, including JSON null, sets the field to null.
        instance.appRefunds = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MonthWaitRefundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<MonthWaitRefundResult.MonthWaitRefundsBean> lslocalappRefunds = object.appRefunds;
    if (lslocalappRefunds != null) {
      jsonGenerator.writeFieldName("appRefunds");
      jsonGenerator.writeStartArray();

      for (MonthWaitRefundResult.MonthWaitRefundsBean lslocalappRefundsElement : lslocalappRefunds) {
        // Null elements are dropped on output, so a list of three with one null writes an array of
        // two objects.
        if (lslocalappRefundsElement != null) {
          MONTH_WAIT_REFUNDS_BEAN__JSONOBJECTMAPPER.serialize(lslocalappRefundsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into this object without opening or closing
    // an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
