/*
 * Maps Tally to and from JSON with LoganSquare on Jackson's streaming API. parse checks for an
 * opening object, then passes each field name to parseField with the parser sitting on that
 * field's value. parseField matches the name against Tally's own fields and otherwise hands it to
 * the HttpResult mapper. serialize writes Tally's fields first, then has the parent mapper add the
 * inherited ones to the same object. String fields are skipped when null, but primitive fields are
 * written every time.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Tally$$JsonObjectMapper extends JsonMapper<com.velsanor.app.entity.Tally> {
  /**
   * Looked up once, when the class is initialized, and shared by every call; any field name that
   * parseField does not list reaches only this mapper.
   */
  private static final JsonMapper<com.velsanor.app.entity.HttpResult> parentObjectMapper = LoganSquare.mapperFor(com.velsanor.app.entity.HttpResult.class);

  public Tally parse(JsonParser jsonParser) throws IOException {
    com.velsanor.app.entity.Tally instance = new com.velsanor.app.entity.Tally();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the extra nextToken moves onto the value so that
    // parseField can read it directly.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that a field left unconsumed, so the next pass starts at a field
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.velsanor.app.entity.Tally instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("badAmount".equals(fieldName)) {
      instance.badAmount = jsonParser.getValueAsString(null);
    } else if ("bizSuccess".equals(fieldName)) {
      // getValueAsBoolean reads true, a non-zero integer or the string "true" as true; a JSON null
      // or any other value gives false, so a missing or unreadable flag looks the same as false.
      instance.bizSuccess = jsonParser.getValueAsBoolean();
    } else if ("callSuccess".equals(fieldName)) {
      instance.callSuccess = jsonParser.getValueAsBoolean();
    } else if ("earnInterest".equals(fieldName)) {
      // getValueAsDouble parses numeric strings, so "12.50" becomes 12.5, and returns 0.0 for null
      // or text it cannot parse.
      instance.earnInterest = jsonParser.getValueAsDouble();
    } else if ("earnPrize".equals(fieldName)) {
      instance.earnPrize = jsonParser.getValueAsDouble();
    } else if ("jiaQuanYearRate".equals(fieldName)) {
      instance.jiaQuanYearRate = jsonParser.getValueAsString(null);
    } else if ("jiaQuanYearRate4UnBacked".equals(fieldName)) {
      instance.jiaQuanYearRate4UnBacked = jsonParser.getValueAsString(null);
    } else if ("myAllPlatformSum".equals(fieldName)) {
      // getValueAsInt truncates fractional numbers, so 3.9 becomes 3, and returns 0 for null.
      instance.myAllPlatformSum = jsonParser.getValueAsInt();
    } else if ("myInvestPlatformSum".equals(fieldName)) {
      instance.myInvestPlatformSum = jsonParser.getValueAsInt();
    } else if ("thisMonthTotalBackedMoneyStr".equals(fieldName)) {
      instance.thisMonthTotalBackedMoneyStr = jsonParser.getValueAsString(null);
    } else if ("thisMonthTotalMoneyStr".equals(fieldName)) {
      instance.thisMonthTotalMoneyStr = jsonParser.getValueAsString(null);
    } else if ("thisMonthTotalUnBackedMoneyStr".equals(fieldName)) {
      instance.thisMonthTotalUnBackedMoneyStr = jsonParser.getValueAsString(null);
    } else if ("todayTotalBackedMoneyStr".equals(fieldName)) {
      instance.todayTotalBackedMoneyStr = jsonParser.getValueAsString(null);
    } else if ("todayTotalRefundMoneyStr".equals(fieldName)) {
      instance.todayTotalRefundMoneyStr = jsonParser.getValueAsString(null);
    } else if ("todayTotalUnBackedMoneyStr".equals(fieldName)) {
      instance.todayTotalUnBackedMoneyStr = jsonParser.getValueAsString(null);
    } else if ("todayUnBackRefundCount".equals(fieldName)) {
      // Read as text like the other string fields, so a numeric 5 is stored as "5".
      instance.todayUnBackRefundCount = jsonParser.getValueAsString(null);
    } else if ("totalConsumeStr".equals(fieldName)) {
      instance.totalConsumeStr = jsonParser.getValueAsString(null);
    } else if ("totalDepositStr".equals(fieldName)) {
      instance.totalDepositStr = jsonParser.getValueAsString(null);
    } else if ("totalIncome".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsDouble();
    } else if ("totalRefundPrincipal".equals(fieldName)) {
      instance.totalRefundPrincipal = jsonParser.getValueAsDouble();
    } else if ("totalRefundRealInterest".equals(fieldName)) {
      instance.totalRefundRealInterest = jsonParser.getValueAsDouble();
    } else if ("totalRefundRealTotalMoney".equals(fieldName)) {
      instance.totalRefundRealTotalMoney = jsonParser.getValueAsDouble();
    } else if ("totalWithdrawStr".equals(fieldName)) {
      instance.totalWithdrawStr = jsonParser.getValueAsString(null);
    } else {
      // Unknown names end up here; whether they are stored or dropped is up to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(com.velsanor.app.entity.Tally object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so a round trip drops a key whose value was an explicit null.
    if (object.badAmount != null) {
      jsonGenerator.writeStringField("badAmount", object.badAmount);
    }
    // Primitive fields are written with no check, so a Tally that was never filled still emits
    // false and 0 for them.
    jsonGenerator.writeBooleanField("bizSuccess", object.bizSuccess);
    jsonGenerator.writeBooleanField("callSuccess", object.callSuccess);
    // Written as JSON numbers even when the input was a numeric string, so "12.50" read in is
    // written back as 12.5.
    jsonGenerator.writeNumberField("earnInterest", object.earnInterest);
    jsonGenerator.writeNumberField("earnPrize", object.earnPrize);
    if (object.jiaQuanYearRate != null) {
      jsonGenerator.writeStringField("jiaQuanYearRate", object.jiaQuanYearRate);
    }
    if (object.jiaQuanYearRate4UnBacked != null) {
      jsonGenerator.writeStringField("jiaQuanYearRate4UnBacked", object.jiaQuanYearRate4UnBacked);
    }
    jsonGenerator.writeNumberField("myAllPlatformSum", object.myAllPlatformSum);
    jsonGenerator.writeNumberField("myInvestPlatformSum", object.myInvestPlatformSum);
    if (object.thisMonthTotalBackedMoneyStr != null) {
      jsonGenerator.writeStringField("thisMonthTotalBackedMoneyStr", object.thisMonthTotalBackedMoneyStr);
    }
    if (object.thisMonthTotalMoneyStr != null) {
      jsonGenerator.writeStringField("thisMonthTotalMoneyStr", object.thisMonthTotalMoneyStr);
    }
    if (object.thisMonthTotalUnBackedMoneyStr != null) {
      jsonGenerator.writeStringField("thisMonthTotalUnBackedMoneyStr", object.thisMonthTotalUnBackedMoneyStr);
    }
    if (object.todayTotalBackedMoneyStr != null) {
      jsonGenerator.writeStringField("todayTotalBackedMoneyStr", object.todayTotalBackedMoneyStr);
    }
    if (object.todayTotalRefundMoneyStr != null) {
      jsonGenerator.writeStringField("todayTotalRefundMoneyStr", object.todayTotalRefundMoneyStr);
    }
    if (object.todayTotalUnBackedMoneyStr != null) {
      jsonGenerator.writeStringField("todayTotalUnBackedMoneyStr", object.todayTotalUnBackedMoneyStr);
    }
    if (object.todayUnBackRefundCount != null) {
      jsonGenerator.writeStringField("todayUnBackRefundCount", object.todayUnBackRefundCount);
    }
    if (object.totalConsumeStr != null) {
      jsonGenerator.writeStringField("totalConsumeStr", object.totalConsumeStr);
    }
    if (object.totalDepositStr != null) {
      jsonGenerator.writeStringField("totalDepositStr", object.totalDepositStr);
    }
    jsonGenerator.writeNumberField("totalIncome", object.totalIncome);
    jsonGenerator.writeNumberField("totalRefundPrincipal", object.totalRefundPrincipal);
    jsonGenerator.writeNumberField("totalRefundRealInterest", object.totalRefundRealInterest);
    jsonGenerator.writeNumberField("totalRefundRealTotalMoney", object.totalRefundRealTotalMoney);
    if (object.totalWithdrawStr != null) {
      jsonGenerator.writeStringField("totalWithdrawStr", object.totalWithdrawStr);
    }
    // false keeps the parent's fields inside this object's braces; this call has to come before
    // writeEndObject, or those fields would fall outside the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
