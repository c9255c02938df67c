/*
 * Converts one refund record to and from JSON. parse walks one object and sends each field to
 * parseField, which reads terms, flags and IDs as ints and the remaining values as strings. Any
 * other name goes to the BaseRefundBean mapper so inherited fields are filled. serialize writes
 * this class's fields first and then the BaseRefundBean fields into the same object. The
 * TodayRefundResult mapper calls this once per list element.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TodayRefundResult$RefundRecordBean$$JsonObjectMapper extends JsonMapper<TodayRefundResult.RefundRecordBean> {
  /**
   * Covers the fields RefundRecordBean inherits from BaseRefundBean, not HttpResult as in the
   * outer result's mapper.
   */
  private static final JsonMapper<BaseRefundBean> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRefundBean.class);

  @Override
  public TodayRefundResult.RefundRecordBean parse(JsonParser jsonParser) throws IOException {
    TodayRefundResult.RefundRecordBean instance = new TodayRefundResult.RefundRecordBean();
    // Inside a list the parser already sits on the element's first token, so this step only runs
    // for a fresh top-level parse.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside the list, gives null, which the caller adds to the
    // list as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays that parseField did not read, keeping the loop on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TodayRefundResult.RefundRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentTerm".equals(fieldName)) {
      // Every int field is read through getValueAsInt: JSON null or non-numeric text becomes 0,
      // "3" becomes 3, and 3.5 becomes 3.
      instance.currentTerm = jsonParser.getValueAsInt();
    } else if ("deductCash".equals(fieldName)) {
      // String fields keep text as sent; a number like 12 becomes "12", and JSON null gives null.
      instance.deductCash = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("investRecordID".equals(fieldName)) {
      instance.investRecordID = jsonParser.getValueAsInt();
    } else if ("isAhead".equals(fieldName)) {
      instance.isAhead = jsonParser.getValueAsInt();
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platLogoUrl".equals(fieldName)) {
      instance.platLogoUrl = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("pricipal".equals(fieldName)) {
      instance.pricipal = jsonParser.getValueAsString(null);
    } else if ("refundDateType".equals(fieldName)) {
      instance.refundDateType = jsonParser.getValueAsString(null);
    } else if ("refundRecordID".equals(fieldName)) {
      instance.refundRecordID = jsonParser.getValueAsInt();
    } else if ("refundSchedule".equals(fieldName)) {
      instance.refundSchedule = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("returnDate".equals(fieldName)) {
      instance.returnDate = jsonParser.getValueAsString(null);
    } else if ("totalIncome".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsString(null);
    } else if ("totalTerm".equals(fieldName)) {
      instance.totalTerm = jsonParser.getValueAsInt();
    } else if ("totalWait".equals(fieldName)) {
      instance.totalWait = jsonParser.getValueAsString(null);
    } else {
        // Matching is exact and case-sensitive; any other name, such as "InvestRecordID", goes on
        // to the BaseRefundBean mapper.
        PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TodayRefundResult.RefundRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are written on every call; a field never set, or missing from the parsed input,
    // shows as 0.
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
    // Null strings are omitted, so they parse back as null rather than as empty text.
    if (object.deductCash != null) {
      jsonGenerator.writeStringField("deductCash", object.deductCash);
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    jsonGenerator.writeNumberField("investRecordID", object.investRecordID);
    jsonGenerator.writeNumberField("isAhead", object.isAhead);
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    if (object.platLogoUrl != null) {
      jsonGenerator.writeStringField("platLogoUrl", object.platLogoUrl);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.pricipal != null) {
      jsonGenerator.writeStringField("pricipal", object.pricipal);
    }
    if (object.refundDateType != null) {
      jsonGenerator.writeStringField("refundDateType", object.refundDateType);
    }
    jsonGenerator.writeNumberField("refundRecordID", object.refundRecordID);
    if (object.refundSchedule != null) {
      jsonGenerator.writeStringField("refundSchedule", object.refundSchedule);
    }
    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }
    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }
    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("totalIncome", object.totalIncome);
    }
    jsonGenerator.writeNumberField("totalTerm", object.totalTerm);
    if (object.totalWait != null) {
      jsonGenerator.writeStringField("totalWait", object.totalWait);
    }
    // Passing false keeps the BaseRefundBean fields inside the object opened above; it runs before
    // writeEndObject so they land before the closing brace.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
