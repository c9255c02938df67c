/*
 * Converts one InvestHistoryEntity to and from JSON. parse positions the parser on an object, then
 * loops over its fields, handing each name and value to parseField, which assigns the matching
 * field or ignores unknown names. Numeric values are read as int, as long, or as double narrowed
 * to float; string values are read with a null default. serialize always writes every numeric
 * field but writes each string field only when it is non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatInvestHistoryResult$InvestHistoryEntity$$JsonObjectMapper extends JsonMapper<PlatInvestHistoryResult.InvestHistoryEntity> {
  public PlatInvestHistoryResult.InvestHistoryEntity parse(JsonParser jsonParser) throws IOException {
    PlatInvestHistoryResult.InvestHistoryEntity instance = new PlatInvestHistoryResult.InvestHistoryEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object, including a JSON null element of the
    // history array; the list mapper adds that null as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and advances to its value. After parseField, it skips any
    // object or array value that no branch read, which keeps the parser aligned for the next
    // field.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Names are compared case-sensitively, and a name with no branch leaves its field at the
   * default, 0 or null. Jackson's getValueAs methods coerce rather than fail: a numeric string
   * such as "12" gives 12, while JSON null or text that does not parse gives 0.
   */
  public void parseField(PlatInvestHistoryResult.InvestHistoryEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("continuedPrizeRate".equals(fieldName)) {
      // Narrowing to float keeps about seven significant digits: a sent value of 12345678.9 is
      // stored as 12345679.0, and the same narrowing applies to every float field below.
      instance.continuedPrizeRate = (float) jsonParser.getValueAsDouble();
    } else if ("createDate".equals(fieldName)) {
      instance.createDate = jsonParser.getValueAsLong();
    } else if ("currentTerm".equals(fieldName)) {
      instance.currentTerm = jsonParser.getValueAsInt();
    } else if ("endDate".equals(fieldName)) {
      instance.endDate = jsonParser.getValueAsLong();
    } else if ("entityID".equals(fieldName)) {
      instance.entityID = jsonParser.getValueAsInt();
    } else if ("fixedReturnDate".equals(fieldName)) {
      instance.fixedReturnDate = jsonParser.getValueAsInt();
    } else if ("interest".equals(fieldName)) {
      instance.interest = (float) jsonParser.getValueAsDouble();
    } else if ("investDate".equals(fieldName)) {
      instance.investDate = jsonParser.getValueAsLong();
    } else if ("investMoney".equals(fieldName)) {
      instance.investMoney = (float) jsonParser.getValueAsDouble();
    } else if ("limitTime".equals(fieldName)) {
      instance.limitTime = jsonParser.getValueAsInt();
    } else if ("limitType".equals(fieldName)) {
      // A JSON null gives null here, and a number token gives its text, so a value of 3 becomes
      // "3".
      instance.limitType = jsonParser.getValueAsString(null);
    } else if ("manageFee".equals(fieldName)) {
      instance.manageFee = (float) jsonParser.getValueAsDouble();
    } else if ("money".equals(fieldName)) {
      instance.money = (float) jsonParser.getValueAsDouble();
    } else if ("monthType".equals(fieldName)) {
      instance.monthType = jsonParser.getValueAsInt();
    } else if ("myPlatID".equals(fieldName)) {
      instance.myPlatID = jsonParser.getValueAsString(null);
    } else if ("myPlatName".equals(fieldName)) {
      instance.myPlatName = jsonParser.getValueAsString(null);
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("prizeMoney".equals(fieldName)) {
      instance.prizeMoney = (float) jsonParser.getValueAsDouble();
    } else if ("prizeRate".equals(fieldName)) {
      instance.prizeRate = (float) jsonParser.getValueAsDouble();
    } else if ("rate".equals(fieldName)) {
      instance.rate = (float) jsonParser.getValueAsDouble();
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("totalIncome".equals(fieldName)) {
      instance.totalIncome = (float) jsonParser.getValueAsDouble();
    } else if ("totalTerm".equals(fieldName)) {
      instance.totalTerm = jsonParser.getValueAsInt();
    } else if ("totalYearRate".equals(fieldName)) {
      instance.totalYearRate = (float) jsonParser.getValueAsDouble();
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = (float) jsonParser.getValueAsDouble();
    } else if ("yearRateType".equals(fieldName)) {
      instance.yearRateType = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(PlatInvestHistoryResult.InvestHistoryEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields have no absent state, so a field missing from the parsed input is written
    // back as zero; parsing {} and serializing the result yields every numeric key with a zero
    // value.
    jsonGenerator.writeNumberField("continuedPrizeRate", object.continuedPrizeRate);
    jsonGenerator.writeNumberField("createDate", object.createDate);
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
    jsonGenerator.writeNumberField("endDate", object.endDate);
    jsonGenerator.writeNumberField("entityID", object.entityID);
    jsonGenerator.writeNumberField("fixedReturnDate", object.fixedReturnDate);
    jsonGenerator.writeNumberField("interest", object.interest);
    jsonGenerator.writeNumberField("investDate", object.investDate);
    jsonGenerator.writeNumberField("investMoney", object.investMoney);
    jsonGenerator.writeNumberField("limitTime", object.limitTime);
    // Null strings are left out, so the key is absent rather than written as JSON null; parsing it
    // back gives null again, so a round trip leaves the value unchanged.
    if (object.limitType != null) {
      jsonGenerator.writeStringField("limitType", object.limitType);
    }
    jsonGenerator.writeNumberField("manageFee", object.manageFee);
    jsonGenerator.writeNumberField("money", object.money);
    jsonGenerator.writeNumberField("monthType", object.monthType);
    if (object.myPlatID != null) {
      jsonGenerator.writeStringField("myPlatID", object.myPlatID);
    }
    if (object.myPlatName != null) {
      jsonGenerator.writeStringField("myPlatName", object.myPlatName);
    }
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    jsonGenerator.writeNumberField("prizeMoney", object.prizeMoney);
    jsonGenerator.writeNumberField("prizeRate", object.prizeRate);
    jsonGenerator.writeNumberField("rate", object.rate);
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    jsonGenerator.writeNumberField("totalIncome", object.totalIncome);
    jsonGenerator.writeNumberField("totalTerm", object.totalTerm);
    jsonGenerator.writeNumberField("totalYearRate", object.totalYearRate);
    jsonGenerator.writeNumberField("yearRate", object.yearRate);
    if (object.yearRateType != null) {
      jsonGenerator.writeStringField("yearRateType", object.yearRateType);
    }
    // Closes the object only when this call opened it, matching writeStartObject above; with false
    // the caller owns both braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
