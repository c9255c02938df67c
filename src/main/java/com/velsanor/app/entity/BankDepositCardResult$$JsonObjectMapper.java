/*
 * Reads and writes BankDepositCardResult as JSON with Jackson's streaming parser and generator,
 * following the LoganSquare mapper contract. parse walks the top-level object one field at a time
 * and hands each name to parseField. parseField fills the six own fields, sends list elements to
 * the nested InvestProject and BankCard mappers, and passes every other name to the HttpResult
 * mapper. serialize writes the own fields first, then lets the HttpResult mapper add its fields
 * into the same JSON object instead of a nested one.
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

  public final class BankDepositCardResult$$JsonObjectMapper extends JsonMapper<BankDepositCardResult> {
  /**
   * Looked up once when the class loads and used on both paths for the names this class does not
   * own.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<BankDepositCardResult.InvestProject> investProjectMapper = LoganSquare.mapperFor(BankDepositCardResult.InvestProject.class);
  private static final JsonMapper<BankDepositCardResult.BankCard> bankCardMapper = LoganSquare.mapperFor(BankDepositCardResult.BankCard.class);

  @Override
  public BankDepositCardResult parse(JsonParser jsonParser) throws IOException {
    BankDepositCardResult instance = new BankDepositCardResult();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on an
    // object's opening brace is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so parseField reads the value token; skipChildren
      // afterwards steps over any object or array parseField left unread, keeping the loop on
      // field names.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankDepositCardResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("investProjectList".equals(fieldName)) {
      // A list field becomes null for any non-array value: "investProjectList": null and
      // "investProjectList": {} both leave it null, and parse skips the object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<BankDepositCardResult.InvestProject> list = new ArrayList<BankDepositCardResult.InvestProject>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed in place; an element that is not an object comes back null and
          // is still added, so [ {...}, null ] gives a two-element list.
          BankDepositCardResult.InvestProject item = investProjectMapper.parse(jsonParser);
          list.add(item);
        }
        instance.investProjectList = list;
      } else {
        instance.investProjectList = null;
      }
    } else if ("myBankCardList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<BankDepositCardResult.BankCard> list = new ArrayList<BankDepositCardResult.BankCard>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BankDepositCardResult.BankCard item = bankCardMapper.parse(jsonParser);
          list.add(item);
        }
        instance.myBankCardList = list;
      } else {
        instance.myBankCardList = null;
      }
    } else if ("totalIncome".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and returns
      // numbers and booleans as their text.
      instance.totalIncome = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else if ("totalPrincipal".equals(fieldName)) {
      instance.totalPrincipal = jsonParser.getValueAsString(null);
    } else if ("waitTotalInterest".equals(fieldName)) {
      instance.waitTotalInterest = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BankDepositCardResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.investProjectList != null) {
      jsonGenerator.writeFieldName("investProjectList");
      jsonGenerator.writeStartArray();
      for (BankDepositCardResult.InvestProject _item : object.investProjectList) {
        // Null lists and strings are left out, not written as JSON null, and null elements are
        // dropped, so a list parsed from [ {...}, null ] is written back with one element.
        if (_item != null) {
          investProjectMapper.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.myBankCardList != null) {
      jsonGenerator.writeFieldName("myBankCardList");
      jsonGenerator.writeStartArray();
      for (BankDepositCardResult.BankCard _item : object.myBankCardList) {
        if (_item != null) {
          bankCardMapper.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("totalIncome", object.totalIncome);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (object.totalPrincipal != null) {
      jsonGenerator.writeStringField("totalPrincipal", object.totalPrincipal);
    }
    if (object.waitTotalInterest != null) {
      jsonGenerator.writeStringField("waitTotalInterest", object.waitTotalInterest);
    }
    // false stops the parent from opening or closing an object of its own, so its fields land
    // inside the one started above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
