/*
 * Converts one WaitRefundDetailBean to and from JSON. parse checks for an object, then loops over
 * field names, moving onto each value and calling parseField, which stores int fields with
 * getValueAsInt and the rest as strings, and passes unknown keys to the BaseRefundBean mapper.
 * serialize writes the bean's own fields and then the BaseRefundBean fields into the same object.
 * The WaitRefundDetailResult mapper calls parse once per appRefunds element and serialize with
 * writeStartAndEnd set to true.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WaitRefundDetailResult$WaitRefundDetailBean$$JsonObjectMapper extends JsonMapper<WaitRefundDetailResult.WaitRefundDetailBean> {
  /**
   * Looked up once; handles keys declared on BaseRefundBean in both directions.
   */
  private static final JsonMapper<BaseRefundBean> parentObjectMapper = LoganSquare.mapperFor(BaseRefundBean.class);

  @Override
  public WaitRefundDetailResult.WaitRefundDetailBean parse(JsonParser jsonParser) throws IOException {
    WaitRefundDetailResult.WaitRefundDetailBean object = new WaitRefundDetailResult.WaitRefundDetailBean();
    // When called from the appRefunds loop the parser already sits on the element's first token,
    // so this read only happens on a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element such as a number is skipped and null is returned, which the list parser
    // still adds to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      object = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        // Advances from the key onto its value before parseField reads it.
        jsonParser.nextToken();

        parseField(object, fieldName, jsonParser);
        // Jumps over any object or array value left unread so the next token is a field name or
        // the closing brace.
        jsonParser.skipChildren();
      }
    }
    return object;
  }

  @Override
  public void parseField(WaitRefundDetailResult.WaitRefundDetailBean object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentTerm".equals(fieldName)) {
      // getValueAsInt returns 0 for null or non-numeric values, so "currentTerm":null parses the
      // same as a missing key.
      object.currentTerm = jsonParser.getValueAsInt();
    } else if ("deductCash".equals(fieldName)) {
      object.deductCash = jsonParser.getValueAsString(null);
    } else if ("dueInterest".equals(fieldName)) {
      object.dueInterest = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      object.interest = jsonParser.getValueAsString(null);
    } else if ("investRecordID".equals(fieldName)) {
      // Read as an int, while refundRecordID below is read as a string, so a numeric
      // refundRecordID arrives as its text form.
      object.investRecordID = jsonParser.getValueAsInt();
    } else if ("isAheadRefund".equals(fieldName)) {
      object.isAheadRefund = jsonParser.getValueAsInt();
    } else if ("platAccount".equals(fieldName)) {
      object.platAccount = jsonParser.getValueAsString(null);
    } else if ("platIco".equals(fieldName)) {
      object.platIco = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      object.platName = jsonParser.getValueAsString(null);
    } else if ("principal".equals(fieldName)) {
      object.principal = jsonParser.getValueAsString(null);
    } else if ("prize".equals(fieldName)) {
      object.prize = jsonParser.getValueAsString(null);
    } else if ("realInterest".equals(fieldName)) {
      object.realInterest = jsonParser.getValueAsString(null);
    } else if ("refundRecordID".equals(fieldName)) {
      object.refundRecordID = jsonParser.getValueAsString(null);
    } else if ("refundSchedule".equals(fieldName)) {
      object.refundSchedule = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      object.remark = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      object.repaymentType = jsonParser.getValueAsString(null);
    } else if ("returnDate".equals(fieldName)) {
      object.returnDate = jsonParser.getValueAsString(null);
    } else if ("totalRealMoney".equals(fieldName)) {
      object.totalRealMoney = jsonParser.getValueAsString(null);
    } else if ("totalTerm".equals(fieldName)) {
      object.totalTerm = jsonParser.getValueAsInt();
    } else {
      // Keys unknown here fall through to the BaseRefundBean mapper.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WaitRefundDetailResult.WaitRefundDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The int fields currentTerm, investRecordID, isAheadRefund and totalTerm are always written,
    // so an absent value round-trips as 0.
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
    // String fields are written only when non-null, so a key missing on input stays missing on
    // output.
    if (object.deductCash != null) {
      jsonGenerator.writeStringField("deductCash", object.deductCash);
    }
    if (object.dueInterest != null) {
      jsonGenerator.writeStringField("dueInterest", object.dueInterest);
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    jsonGenerator.writeNumberField("investRecordID", object.investRecordID);
    jsonGenerator.writeNumberField("isAheadRefund", object.isAheadRefund);
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    if (object.platIco != null) {
      jsonGenerator.writeStringField("platIco", object.platIco);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.principal != null) {
      jsonGenerator.writeStringField("principal", object.principal);
    }
    if (object.prize != null) {
      jsonGenerator.writeStringField("prize", object.prize);
    }
    if (object.realInterest != null) {
      jsonGenerator.writeStringField("realInterest", object.realInterest);
    }
    if (object.refundRecordID != null) {
      jsonGenerator.writeStringField("refundRecordID", object.refundRecordID);
    }
    if (object.refundSchedule != null) {
      jsonGenerator.writeStringField("refundSchedule", object.refundSchedule);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }
    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }
    if (object.totalRealMoney != null) {
      jsonGenerator.writeStringField("totalRealMoney", object.totalRealMoney);
    }
    jsonGenerator.writeNumberField("totalTerm", object.totalTerm);

    // false puts the BaseRefundBean fields inside this object rather than a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
