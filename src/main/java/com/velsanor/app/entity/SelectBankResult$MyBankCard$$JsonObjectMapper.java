/*
 * Reads and writes SelectBankResult.MyBankCard as JSON for LoganSquare, splitting the work with
 * the BaseBank mapper for the inherited fields. parse loops over the object's fields and calls
 * parseField for each. parseField handles the six card fields and passes any other name to the
 * BaseBank mapper. serialize writes the card fields and then has the BaseBank mapper add its
 * fields to the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SelectBankResult$MyBankCard$$JsonObjectMapper extends JsonMapper<SelectBankResult.MyBankCard> {
  /**
   * BaseBank mapper, looked up once and used for the fields MyBankCard inherits.
   */
  private static final JsonMapper<BaseBank> parentObjectMapper = LoganSquare.mapperFor(BaseBank.class);

  @Override
  public SelectBankResult.MyBankCard parse(JsonParser jsonParser) throws IOException {
    SelectBankResult.MyBankCard instance = new SelectBankResult.MyBankCard();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element in myBankCardList, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array the mappers did not read, so the next token is a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectBankResult.MyBankCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString(null);
    } else if ("currentMoney".equals(fieldName)) {
      // currentMoney and myBankCardID are ints, so getValueAsInt gives 0 for null or non-numeric
      // values. totalMoney, in contrast, is kept as a string.
      instance.currentMoney = jsonParser.getValueAsInt();
    } else if ("myBankCardID".equals(fieldName)) {
      instance.myBankCardID = jsonParser.getValueAsInt();
    } else if ("tailNum".equals(fieldName)) {
      instance.tailNum = jsonParser.getValueAsString(null);
    } else if ("tailNumShow".equals(fieldName)) {
      instance.tailNumShow = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else {
      // Any name not matched here, including BaseBank's fields, goes to the BaseBank mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SelectBankResult.MyBankCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalalias = object.alias;
    if (lslocalalias != null) {
      jsonGenerator.writeStringField("alias", lslocalalias);
    }
    // Primitive ints are always written, as 0 if never set, so the output cannot tell an unset
    // value from 0.
    jsonGenerator.writeNumberField("currentMoney", object.currentMoney);
    jsonGenerator.writeNumberField("myBankCardID", object.myBankCardID);
    String lslocaltailNum = object.tailNum;
    if (lslocaltailNum != null) {
      jsonGenerator.writeStringField("tailNum", lslocaltailNum);
    }
    String lslocaltailNumShow = object.tailNumShow;
    if (lslocaltailNumShow != null) {
      jsonGenerator.writeStringField("tailNumShow", lslocaltailNumShow);
    }
    String lslocaltotalMoney = object.totalMoney;
    if (lslocaltotalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", lslocaltotalMoney);
    }
    // Passing false keeps the BaseBank mapper from writing braces, so its fields land in this same
    // object after totalMoney.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
