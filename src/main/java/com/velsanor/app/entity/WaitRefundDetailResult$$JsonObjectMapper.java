/*
 * Converts WaitRefundDetailResult to and from JSON through LoganSquare and the Jackson streaming
 * API. parse reads one object and sends each field to parseField, which stores the summary strings
 * and pageNumber, builds appRefunds by running the bean mapper over every array element, and hands
 * other keys to the HttpResult mapper. serialize writes the list and the summary fields, then the
 * parent's fields, inside one object.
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

public final class WaitRefundDetailResult$$JsonObjectMapper extends JsonMapper<WaitRefundDetailResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  /**
   * Resolved once; parses and writes every element of appRefunds.
   */
  private static final JsonMapper<WaitRefundDetailResult.WaitRefundDetailBean> WAIT_REFUND_DETAIL_BEAN__MAPPER = LoganSquare.mapperFor(WaitRefundDetailResult.WaitRefundDetailBean.class);

  @Override
  public WaitRefundDetailResult parse(JsonParser jsonParser) throws IOException {
    WaitRefundDetailResult object = new WaitRefundDetailResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      object = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();

        parseField(object, fieldName, jsonParser);
        // Steps past any nested value parseField left unread so the loop resumes on the next field
        // name.
        jsonParser.skipChildren();
      }
    }
    return object;
  }

  @Override
  public void parseField(WaitRefundDetailResult object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appRefunds".equals(fieldName)) {
      // Only an array builds a list; a JSON null or any other value sets appRefunds to null,
      // replacing whatever was there.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WaitRefundDetailResult.WaitRefundDetailBean> collection1 = new ArrayList<WaitRefundDetailResult.WaitRefundDetailBean>();
        // Each nextToken lands on an element's start and the bean mapper consumes through its end,
        // so END_ARRAY follows the last one: [{..},{..}] gives two beans, [] an empty list, and
        // [1] one null entry, since the bean mapper returns null for non-objects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          WaitRefundDetailResult.WaitRefundDetailBean value = WAIT_REFUND_DETAIL_BEAN__MAPPER.parse(jsonParser);
          collection1.add(value);
        }
        object.appRefunds = collection1;
      } else {
        object.appRefunds = null;
      }
    } else if ("dueIncome".equals(fieldName)) {
      object.dueIncome = jsonParser.getValueAsString(null);
    } else if ("dueInterest".equals(fieldName)) {
      object.dueInterest = jsonParser.getValueAsString(null);
    } else if ("duePricipal".equals(fieldName)) {
      object.duePricipal = jsonParser.getValueAsString(null);
    } else if ("duePrize".equals(fieldName)) {
      object.duePrize = jsonParser.getValueAsString(null);
    } else if ("pageNumber".equals(fieldName)) {
      // 0 when the value is missing or not numeric.
      object.pageNumber = jsonParser.getValueAsInt();
    } else if ("waitTotalMoney".equals(fieldName)) {
      object.waitTotalMoney = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      object.yearRate = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WaitRefundDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<WaitRefundDetailResult.WaitRefundDetailBean> lslocalappRefunds = object.appRefunds;
    // A null list writes no appRefunds key at all, while an empty list writes [].
    if (lslocalappRefunds != null) {
      jsonGenerator.writeFieldName("appRefunds");
      jsonGenerator.writeStartArray();

      for (WaitRefundDetailResult.WaitRefundDetailBean element : lslocalappRefunds) {
        // Null elements are dropped, so a list parsed from [1,{..}] writes back with one element.
        if (element != null) {
          // true wraps each element in its own braces inside the array.
          WAIT_REFUND_DETAIL_BEAN__MAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.dueIncome != null) {
      jsonGenerator.writeStringField("dueIncome", object.dueIncome);
    }
    if (object.dueInterest != null) {
      jsonGenerator.writeStringField("dueInterest", object.dueInterest);
    }
    if (object.duePricipal != null) {
      jsonGenerator.writeStringField("duePricipal", object.duePricipal);
    }
    if (object.duePrize != null) {
      jsonGenerator.writeStringField("duePrize", object.duePrize);
    }
    // Always written, so an unset page number appears as 0.
    jsonGenerator.writeNumberField("pageNumber", object.pageNumber);
    if (object.waitTotalMoney != null) {
      jsonGenerator.writeStringField("waitTotalMoney", object.waitTotalMoney);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }

    // false keeps the parent's fields in this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
