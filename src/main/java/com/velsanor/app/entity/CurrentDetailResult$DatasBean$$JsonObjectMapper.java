/*
 * Converts one CurrentDetailResult.DatasBean, an item of the datas array, to and from JSON. parse
 * reads the object key by key through parseField, which fills the five string fields and ignores
 * other keys, and serialize writes the non-null fields back.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentDetailResult$DatasBean$$JsonObjectMapper extends JsonMapper<CurrentDetailResult.DatasBean> {
  public CurrentDetailResult.DatasBean parse(JsonParser jsonParser) throws IOException {
    CurrentDetailResult.DatasBean instance = new CurrentDetailResult.DatasBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a null array element this returns null, and the outer mapper adds that null to its list.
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

  /**
   * Every field is a String, so a numeric value such as money 10000 is kept as the text "10000",
   * and JSON null leaves the field null. Unknown keys fall through with no effect.
   */
  public void parseField(CurrentDetailResult.DatasBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dwRecordID".equals(fieldName)) {
      instance.dwRecordID = jsonParser.getValueAsString(null);
    } else if ("modifyMoney".equals(fieldName)) {
      instance.modifyMoney = jsonParser.getValueAsString(null);
    } else if ("money".equals(fieldName)) {
      instance.money = jsonParser.getValueAsString(null);
    } else if ("operateTime".equals(fieldName)) {
      instance.operateTime = jsonParser.getValueAsString(null);
    } else if ("operateType".equals(fieldName)) {
      instance.operateType = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With every field null and writeStartAndEnd true this writes just {}. The outer mapper always
   * passes true for each list element.
   */
  public void serialize(CurrentDetailResult.DatasBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.dwRecordID != null) {
      jsonGenerator.writeStringField("dwRecordID", object.dwRecordID);
    }
    
    if (object.modifyMoney != null) {
      jsonGenerator.writeStringField("modifyMoney", object.modifyMoney);
    }
    
    if (object.money != null) {
      jsonGenerator.writeStringField("money", object.money);
    }
    
    if (object.operateTime != null) {
      jsonGenerator.writeStringField("operateTime", object.operateTime);
    }
    
    if (object.operateType != null) {
      jsonGenerator.writeStringField("operateType", object.operateType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
