/*
 * Maps one refund record, five text fields plus an integer record ID, to and from a JSON object.
 * parse loops over the keys, parseField assigns the recognised ones and ignores the rest, and
 * serialize writes them back.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatStatisticalPieResult$RecentRefundListBean$$JsonObjectMapper extends JsonMapper<PlatStatisticalPieResult.RecentRefundListBean> {
  @Override
  public PlatStatisticalPieResult.RecentRefundListBean parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalPieResult.RecentRefundListBean instance = new PlatStatisticalPieResult.RecentRefundListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalPieResult.RecentRefundListBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("income".equals(fieldName)) {
      // Text fields take numbers in their string form, and JSON null, objects and arrays leave
      // them null.
      instance.income = jsonParser.getValueAsString(null);
    } else if ("principal".equals(fieldName)) {
      instance.principal = jsonParser.getValueAsString(null);
    } else if ("refundRecordID".equals(fieldName)) {
      // getValueAsInt converts numeric strings such as "12" to 12 and falls back to 0 for null or
      // values it cannot convert. A missing key also leaves the int at 0.
      instance.refundRecordID = jsonParser.getValueAsInt();
    } else if ("returnDate".equals(fieldName)) {
      instance.returnDate = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("term".equals(fieldName)) {
      instance.term = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlatStatisticalPieResult.RecentRefundListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.income != null) {
      jsonGenerator.writeStringField("income", object.income);
    }
    if (object.principal != null) {
      jsonGenerator.writeStringField("principal", object.principal);
    }
    // The int is written unconditionally, so a record parsed without refundRecordID serializes
    // with "refundRecordID": 0.
    jsonGenerator.writeNumberField("refundRecordID", object.refundRecordID);
    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.term != null) {
      jsonGenerator.writeStringField("term", object.term);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
