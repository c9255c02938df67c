/*
 * Maps BankCurHistoryResult to and from JSON for LoganSquare: parse walks one object and sends
 * each field to parseField, which fills the flow list, profit and totalMoney and hands any other
 * name to the HttpResult mapper; serialize writes those three and then the parent's fields into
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

public final class BankCurHistoryResult$$JsonObjectMapper extends JsonMapper<BankCurHistoryResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<BankCurHistoryResult.Bean> COM_VELSANOR_APP_ENTITY_BANKCURHISTORYRESULT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BankCurHistoryResult.Bean.class);

  @Override
  public BankCurHistoryResult parse(JsonParser jsonParser) throws IOException {
    BankCurHistoryResult instance = new BankCurHistoryResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that parseField left unread, such as one under an unknown name,
      // so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankCurHistoryResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appBankCurFlowList".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the list to null; the Bean mapper returns
      // null for a non-object element and that null is still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BankCurHistoryResult.Bean> flowList = new java.util.ArrayList<BankCurHistoryResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BankCurHistoryResult.Bean bean = COM_VELSANOR_APP_ENTITY_BANKCURHISTORYRESULT_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          flowList.add(bean);
        }
        instance.appBankCurFlowList = flowList;
      } else {
        instance.appBankCurFlowList = null;
      }
    } else if ("profit".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string, number or boolean, so 12.5 becomes
      // "12.5", and null for JSON null.
      instance.profit = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BankCurHistoryResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<BankCurHistoryResult.Bean> lslist = object.appBankCurFlowList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("appBankCurFlowList");
      jsonGenerator.writeStartArray();

      // Null elements are left out, so a list [a, null, b] is written as two objects.
      for (BankCurHistoryResult.Bean lsBanktransfer : lslist) {
        if (lsBanktransfer != null) {
          COM_VELSANOR_APP_ENTITY_BANKCURHISTORYRESULT_BEAN__JSONOBJECTMAPPER.serialize(lsBanktransfer, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.profit != null) {
      jsonGenerator.writeStringField("profit", object.profit);
    }

    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
