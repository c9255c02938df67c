/*
 * Maps one RefundBean to and from a JSON object. Its own nineteen fields are matched by name in
 * parseField; any other name falls through to the BaseRefundBean mapper, which covers the fields
 * RefundBean inherits. serialize writes the same nineteen fields first and then has that mapper
 * append the inherited ones into the same object. Numeric and boolean fields use Jackson's lenient
 * value conversions, so strings and booleans in the JSON still end up as ints or booleans.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatStatiRefundResult$RefundBean$$JsonObjectMapper extends JsonMapper<PlatStatiRefundResult.RefundBean> {
  /**
   * The parent here is BaseRefundBean, not HttpResult, because RefundBean inherits from
   * BaseRefundBean.
   */
  private static final JsonMapper<BaseRefundBean> parentObjectMapper = LoganSquare.mapperFor(BaseRefundBean.class);

  @Override
  public PlatStatiRefundResult.RefundBean parse(JsonParser jsonParser) throws IOException {
    PlatStatiRefundResult.RefundBean instance = new PlatStatiRefundResult.RefundBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a null array element, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values belonging to names that neither this mapper nor its parent consumed,
      // so the next token read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatiRefundResult.RefundBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("canOperate".equals(fieldName)) {
      // getValueAsBoolean yields true for JSON true, for a nonzero integer such as 1, or for the
      // string "true". Anything else, including null, gives false.
      instance.canOperate = jsonParser.getValueAsBoolean();
    } else if ("currentTerm".equals(fieldName)) {
      // A string such as "3" is parsed to 3, while an unparseable value gives 0.
      instance.currentTerm = jsonParser.getValueAsInt();
    } else if ("deductCash".equals(fieldName)) {
      // Money amounts stay as text: a numeric JSON value comes back as its text, and JSON null
      // gives null.
      instance.deductCash = jsonParser.getValueAsString(null);
    } else if ("dueInterest".equals(fieldName)) {
      instance.dueInterest = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("investRecordID".equals(fieldName)) {
      instance.investRecordID = jsonParser.getValueAsInt();
    } else if ("isAheadRefund".equals(fieldName)) {
      // Stored as an int, not a boolean, so a JSON true arrives as 1 and false as 0.
      instance.isAheadRefund = jsonParser.getValueAsInt();
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platIco".equals(fieldName)) {
      instance.platIco = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("principal".equals(fieldName)) {
      instance.principal = jsonParser.getValueAsString(null);
    } else if ("prize".equals(fieldName)) {
      instance.prize = jsonParser.getValueAsString(null);
    } else if ("realInterest".equals(fieldName)) {
      instance.realInterest = jsonParser.getValueAsString(null);
    } else if ("refundRecordID".equals(fieldName)) {
      instance.refundRecordID = jsonParser.getValueAsInt();
    } else if ("refundSchedule".equals(fieldName)) {
      instance.refundSchedule = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("returnDate".equals(fieldName)) {
      instance.returnDate = jsonParser.getValueAsString(null);
    } else if ("totalRealMoney".equals(fieldName)) {
      instance.totalRealMoney = jsonParser.getValueAsString(null);
    } else if ("totalTerm".equals(fieldName)) {
      instance.totalTerm = jsonParser.getValueAsInt();
    } else {
      // Names not matched above, including those of the inherited fields, are resolved by the
      // BaseRefundBean mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatStatiRefundResult.RefundBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are written unconditionally, so a boolean never set goes out as false and an int
    // as 0.
    jsonGenerator.writeBooleanField("canOperate", object.canOperate);
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
    // Each string is written only when non-null, so absent values stay absent rather than becoming
    // JSON null.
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
    jsonGenerator.writeNumberField("refundRecordID", object.refundRecordID);
    if (object.refundSchedule != null) {
      jsonGenerator.writeStringField("refundSchedule", object.refundSchedule);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }
    if (object.totalRealMoney != null) {
      jsonGenerator.writeStringField("totalRealMoney", object.totalRealMoney);
    }
    jsonGenerator.writeNumberField("totalTerm", object.totalTerm);
    // The inherited fields come last. Passing false stops the parent from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
