/*
 * Converts a JSON object to a BankNatDebtResult and back. parse reads each field name, moves to
 * its value and hands both to parseField. parseField fills the five string fields, builds
 * natDebtList through the Bean mapper, and sends every other name to the HttpResult mapper, which
 * fills inherited fields on the same instance. serialize writes this class's non-null fields, then
 * lets the HttpResult mapper add its fields inside the same JSON object.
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

public final class BankNatDebtResult$$JsonObjectMapper extends JsonMapper<BankNatDebtResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  /**
   * Looked up once and reused for every element of natDebtList.
   */
  private static final JsonMapper<BankNatDebtResult.Bean> beanMapper = LoganSquare.mapperFor(BankNatDebtResult.Bean.class);

  @Override
  public BankNatDebtResult parse(JsonParser jsonParser) throws IOException {
    BankNatDebtResult instance = new BankNatDebtResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything other than an object, such as a JSON null, yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested array or object that parseField left unread, so the loop resumes on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankNatDebtResult instance, String fieldName, JsonParser jsonParser) throws IOException{
    if ("backedInterest".equals(fieldName)) {
      instance.backedInterest = jsonParser.getValueAsString(null);
    } else if ("bankName".equals(fieldName)) {
      instance.bankName = jsonParser.getValueAsString(null);
    } else if ("natDebtList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BankNatDebtResult.Bean> collection9 = new ArrayList<BankNatDebtResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is handed to the Bean mapper, and a null element becomes a null entry in
          // the list.
          BankNatDebtResult.Bean value8 = beanMapper.parse(jsonParser);
          collection9.add(value8);
        }
        instance.natDebtList = collection9;
      } else {
        // A value that is not an array, JSON null included, sets the list to null.
        instance.natDebtList = null;
      }
    } else if ("totalWaitInterest".equals(fieldName)) {
      instance.totalWaitInterest = jsonParser.getValueAsString(null);
    } else if ("totalWaitMoney".equals(fieldName)) {
      instance.totalWaitMoney = jsonParser.getValueAsString(null);
    } else if ("totalWaitPricipal".equals(fieldName)) {
      instance.totalWaitPricipal = jsonParser.getValueAsString(null);
    } else {
      // Falling back to the HttpResult mapper is what fills the inherited response fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BankNatDebtResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException{
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backedInterest != null) {
      jsonGenerator.writeStringField("backedInterest", object.backedInterest);
    }
    if (object.bankName != null) {
      jsonGenerator.writeStringField("bankName", object.bankName);
    }
    List<BankNatDebtResult.Bean> lListnatDebtList10 = object.natDebtList;
    if (lListnatDebtList10 != null) {
      jsonGenerator.writeFieldName("natDebtList");
      jsonGenerator.writeStartArray();
      for (BankNatDebtResult.Bean lListElementnatDebtList7 : lListnatDebtList10) {
        // Null entries are skipped on output, so the written array can be shorter than the list.
        if (lListElementnatDebtList7 != null) {
          beanMapper.serialize(lListElementnatDebtList7, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.totalWaitInterest != null) {
      jsonGenerator.writeStringField("totalWaitInterest", object.totalWaitInterest);
    }
    if (object.totalWaitMoney != null) {
      jsonGenerator.writeStringField("totalWaitMoney", object.totalWaitMoney);
    }
    if (object.totalWaitPricipal != null) {
      jsonGenerator.writeStringField("totalWaitPricipal", object.totalWaitPricipal);
    }

    // false keeps the HttpResult fields inside the object started above instead of opening a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }
  }
