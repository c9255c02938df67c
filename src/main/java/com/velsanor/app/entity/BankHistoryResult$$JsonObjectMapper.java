/*
 * Converts a JSON object to a BankHistoryResult and back. parse walks the object's fields and
 * passes each name and value to parseField. parseField fills the four money strings directly,
 * builds the two lists through the element mappers held in static fields, and sends every other
 * name to the HttpResult mapper, which fills inherited fields on the same instance. serialize
 * writes this class's non-null fields first, then has the HttpResult mapper add its fields inside
 * the same object.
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

public final class BankHistoryResult$$JsonObjectMapper extends JsonMapper<BankHistoryResult> {
  /**
   * Each mapper is looked up once when the class loads and shared by every call. The parent mapper
   * receives any field name this class does not match.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<BankHistoryResult.BankHistoryDetailEntity> bankHistoryDetailEntityMapper = LoganSquare.mapperFor(BankHistoryResult.BankHistoryDetailEntity.class);
  private static final JsonMapper<BankHistoryResult.BankCardEntity> bankCardEntityMapper = LoganSquare.mapperFor(BankHistoryResult.BankCardEntity.class);

  @Override
  public BankHistoryResult parse(JsonParser jsonParser) throws IOException {
    BankHistoryResult instance = new BankHistoryResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any value that is not an object, such as a JSON null, is stepped over and yields null
      // rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown field that holds an array or object is skipped to its end here, so the next
      // pass lands on a field name. After a list has been read, the parser already sits on
      // END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankHistoryResult instance, String fieldName, JsonParser jsonParser) throws IOException{
    if ("consumeMoney".equals(fieldName)) {
      instance.consumeMoney = jsonParser.getValueAsString(null);
    } else if ("depositMoney".equals(fieldName)) {
      instance.depositMoney = jsonParser.getValueAsString(null);
    } else if ("jzBankCardList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BankHistoryResult.BankCardEntity> collection27 = new ArrayList<BankHistoryResult.BankCardEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BankHistoryResult.BankCardEntity value26 = bankCardEntityMapper.parse(jsonParser);
          // A JSON null element makes the element mapper return null, and that null is kept, so
          // [null, {}] gives a list of two entries.
          collection27.add(value26);
        }
        instance.jzBankCardList = collection27;
      } else {
        // Any value that is not an array, including JSON null, sets the list to null.
        instance.jzBankCardList = null;
      }
    } else if ("platFundsDetailList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BankHistoryResult.BankHistoryDetailEntity> collection30 = new ArrayList<BankHistoryResult.BankHistoryDetailEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BankHistoryResult.BankHistoryDetailEntity value29 = bankHistoryDetailEntityMapper.parse(jsonParser);
          collection30.add(value29);
        }
        instance.platFundsDetailList = collection30;
      } else {
        instance.platFundsDetailList = null;
      }
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else if ("withdrawMoney".equals(fieldName)) {
      instance.withdrawMoney = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BankHistoryResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException{
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.consumeMoney != null) {
      jsonGenerator.writeStringField("consumeMoney", object.consumeMoney);
    }
    if (object.depositMoney != null) {
      jsonGenerator.writeStringField("depositMoney", object.depositMoney);
    }
    List<BankHistoryResult.BankCardEntity> lListjzBankCardList3 = object.jzBankCardList;
    if (lListjzBankCardList3 != null) {
      jsonGenerator.writeFieldName("jzBankCardList");
      jsonGenerator.writeStartArray();
      for (BankHistoryResult.BankCardEntity lListElementjzBankCardList1 : lListjzBankCardList3) {
        // Null elements are dropped on output, so a list parsed from [null, {}] is written back
        // with one element. An empty list is written as [].
        if (lListElementjzBankCardList1 != null) {
          bankCardEntityMapper.serialize(lListElementjzBankCardList1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<BankHistoryResult.BankHistoryDetailEntity> lListplatFundsDetailList6 = object.platFundsDetailList;
    if (lListplatFundsDetailList6 != null) {
      jsonGenerator.writeFieldName("platFundsDetailList");
      jsonGenerator.writeStartArray();
      for (BankHistoryResult.BankHistoryDetailEntity lListElementplatFundsDetailList4 : lListplatFundsDetailList6) {
        if (lListElementplatFundsDetailList4 != null) {
          bankHistoryDetailEntityMapper.serialize(lListElementplatFundsDetailList4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (object.withdrawMoney != null) {
      jsonGenerator.writeStringField("withdrawMoney", object.withdrawMoney);
    }

    // Passing false puts the HttpResult fields inside the object opened above, after this class's
    // own fields, instead of in a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }
  }
