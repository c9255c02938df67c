/*
 * Converts a PlatStatiRefundResult to and from JSON with LoganSquare over Jackson streaming. parse
 * walks one object's fields through parseField. parseField fills appRefundList through the
 * RefundBean mapper, reads the two totals as text and hands any other name to the HttpResult
 * mapper. serialize writes the list, then the totals, then asks the HttpResult mapper to add its
 * fields inside the same object. The two mappers are static, fetched once at class load and shared
 * by every call.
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

public final class PlatStatiRefundResult$$JsonObjectMapper extends JsonMapper<PlatStatiRefundResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  private static final JsonMapper<PlatStatiRefundResult.RefundBean> REFUND_BEAN_MAPPER = LoganSquare.mapperFor(PlatStatiRefundResult.RefundBean.class);

  @Override
  public PlatStatiRefundResult parse(JsonParser jsonParser) throws IOException {
    PlatStatiRefundResult instance = new PlatStatiRefundResult();
    // Moves an unstarted parser onto its first token so the object check below sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null, not an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, keeping the loop aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatiRefundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appRefundList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatStatiRefundResult.RefundBean> collection1 = new ArrayList<PlatStatiRefundResult.RefundBean>();
        // Each array element is parsed as a RefundBean. A null element yields a null entry in the
        // list rather than being dropped.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatStatiRefundResult.RefundBean mapped1 = REFUND_BEAN_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.appRefundList = collection1;
      } else {
        // A non-array value clears the list to null.
        instance.appRefundList = null;
      }
    } else if ("totalEarned".equals(fieldName)) {
      // The totals are stored as text, so a numeric JSON value such as 12.5 comes back as the
      // string "12.5". JSON null gives null.
      instance.totalEarned = jsonParser.getValueAsString(null);
    } else if ("totalRefund".equals(fieldName)) {
      instance.totalRefund = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatStatiRefundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PlatStatiRefundResult.RefundBean> refundList = object.appRefundList;
    // A null list is omitted entirely, while an empty list is written as [].
    if (refundList != null) {
      jsonGenerator.writeFieldName("appRefundList");
      jsonGenerator.writeStartArray();
      for (PlatStatiRefundResult.RefundBean item1 : refundList) {
        // Null entries are skipped on output, so the written array can be shorter than the list.
        if (item1 != null) {
          REFUND_BEAN_MAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.totalEarned != null) {
      jsonGenerator.writeStringField("totalEarned", object.totalEarned);
    }
    if (object.totalRefund != null) {
      jsonGenerator.writeStringField("totalRefund", object.totalRefund);
    }
    // false keeps the HttpResult fields inside the object opened above instead of nesting a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
