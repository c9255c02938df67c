/*
 * Reads and writes one BankCard as a flat JSON object of nine fields with Jackson's streaming API
 * under the LoganSquare mapper contract. parse loops over the field names and parseField fills the
 * matching field, while serialize writes the fields back in a fixed order.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

  public final class BankDepositCardResult$BankCard$$JsonObjectMapper extends JsonMapper<BankDepositCardResult.BankCard> {
  @Override
  public BankDepositCardResult.BankCard parse(JsonParser jsonParser) throws IOException {
    BankDepositCardResult.BankCard instance = new BankDepositCardResult.BankCard();
    // Advances only when the parser has no current token, so a call from the result mapper's list
    // loop, which is already on START_OBJECT, starts in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null list element, is skipped and null is returned.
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
  public void parseField(BankDepositCardResult.BankCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive; other names are ignored, and parse's skipChildren
    // steps over their value when it is an object or array.
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString(null);
    } else if ("bankID".equals(fieldName)) {
      instance.bankID = jsonParser.getValueAsString(null);
    } else if ("bankName".equals(fieldName)) {
      instance.bankName = jsonParser.getValueAsString(null);
    } else if ("bankPic".equals(fieldName)) {
      instance.bankPic = jsonParser.getValueAsString(null);
    } else if ("currentMoney".equals(fieldName)) {
      // currentMoney is the only number here: a JSON null or an object value gives 0 instead of
      // failing.
      instance.currentMoney = jsonParser.getValueAsInt();
    } else if ("jzCount".equals(fieldName)) {
      instance.jzCount = jsonParser.getValueAsString(null);
    } else if ("myBankCardID".equals(fieldName)) {
      instance.myBankCardID = jsonParser.getValueAsString(null);
    } else if ("tailNum".equals(fieldName)) {
      instance.tailNum = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BankDepositCardResult.BankCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.alias != null) {
      jsonGenerator.writeStringField("alias", object.alias);
    }
    if (object.bankID != null) {
      jsonGenerator.writeStringField("bankID", object.bankID);
    }
    if (object.bankName != null) {
      jsonGenerator.writeStringField("bankName", object.bankName);
    }
    if (object.bankPic != null) {
      jsonGenerator.writeStringField("bankPic", object.bankPic);
    }
    // Written even when 0, unlike the string fields, which are left out when null, so a round trip
    // turns a missing currentMoney into an explicit 0.
    jsonGenerator.writeNumberField("currentMoney", object.currentMoney);
    if (object.jzCount != null) {
      jsonGenerator.writeStringField("jzCount", object.jzCount);
    }
    if (object.myBankCardID != null) {
      jsonGenerator.writeStringField("myBankCardID", object.myBankCardID);
    }
    if (object.tailNum != null) {
      jsonGenerator.writeStringField("tailNum", object.tailNum);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
