/*
 * Converts TodayRefundResult to and from JSON. parse reads one object and gives each field to
 * parseField. parseField fills counts as ints and money totals as strings, builds refundRecordList
 * with the RefundRecordBean mapper, and passes other names to the HttpResult mapper. serialize
 * writes the own fields and then the inherited ones into the same object. Int counts are always
 * written, while null strings and a null list are left out.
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

public final class TodayRefundResult$$JsonObjectMapper extends JsonMapper<TodayRefundResult> {
  /**
   * Resolved once; it parses and writes each refund record in the list.
   */
  private static final JsonMapper<TodayRefundResult.RefundRecordBean> REFUNDRECORDBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TodayRefundResult.RefundRecordBean.class);
  private static final JsonMapper<HttpResult> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public TodayRefundResult parse(JsonParser jsonParser) throws IOException {
    TodayRefundResult instance = new TodayRefundResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null instead of an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TodayRefundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("outTimeCount".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or for text that is not a number, parses numeric text
      // ("5" becomes 5), and drops decimals (2.9 becomes 2).
      instance.outTimeCount = jsonParser.getValueAsInt();
    } else if ("outTimeWaitTotalMoney".equals(fieldName)) {
      instance.outTimeWaitTotalMoney = jsonParser.getValueAsString(null);
    } else if ("refundRecordList".equals(fieldName)) {
      // Non-array values, JSON null included, set the list to null; a record that is not an object
      // becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TodayRefundResult.RefundRecordBean> collection4 = new ArrayList<TodayRefundResult.RefundRecordBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TodayRefundResult.RefundRecordBean item4 = REFUNDRECORDBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        instance.refundRecordList = collection4;
      } else {
        instance.refundRecordList = null;
      }
    } else if ("todayCount".equals(fieldName)) {
      instance.todayCount = jsonParser.getValueAsInt();
    } else if ("todayWaitTotalMoney".equals(fieldName)) {
      instance.todayWaitTotalMoney = jsonParser.getValueAsString(null);
    } else if ("tomorrowCount".equals(fieldName)) {
      instance.tomorrowCount = jsonParser.getValueAsInt();
    } else if ("tomorrowWaitTotalMoney".equals(fieldName)) {
      instance.tomorrowWaitTotalMoney = jsonParser.getValueAsString(null);
    } else {
        PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TodayRefundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ints have no null state, so a count missing from the input is written as 0.
    jsonGenerator.writeNumberField("outTimeCount", object.outTimeCount);
    if (object.outTimeWaitTotalMoney != null) {
      jsonGenerator.writeStringField("outTimeWaitTotalMoney", object.outTimeWaitTotalMoney);
    }
    List<TodayRefundResult.RefundRecordBean> listHolder = object.refundRecordList;
    if (listHolder != null) {
      jsonGenerator.writeFieldName("refundRecordList");
      jsonGenerator.writeStartArray();
      for (TodayRefundResult.RefundRecordBean element : listHolder) {
        // Null records are skipped on output.
        if (element != null) {
          REFUNDRECORDBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("todayCount", object.todayCount);
    if (object.todayWaitTotalMoney != null) {
      jsonGenerator.writeStringField("todayWaitTotalMoney", object.todayWaitTotalMoney);
    }
    jsonGenerator.writeNumberField("tomorrowCount", object.tomorrowCount);
    if (object.tomorrowWaitTotalMoney != null) {
      jsonGenerator.writeStringField("tomorrowWaitTotalMoney", object.tomorrowWaitTotalMoney);
    }
    // Passing false makes the HttpResult fields join this object rather than opening a new one.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
