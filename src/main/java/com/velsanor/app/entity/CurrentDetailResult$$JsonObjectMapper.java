/*
 * Converts CurrentDetailResult between JSON and objects by streaming Jackson tokens. parse checks
 * for an opening brace, then moves onto each key's value and hands it to parseField. parseField
 * fills one field per key, using the nested mappers for appUpdateCurrent and each datas element,
 * and passes any other key to the HttpResult mapper. serialize writes this class's fields first
 * and then has the HttpResult mapper add its fields inside the same braces. The three mapper
 * fields are static, so each lookup runs once when the class loads.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentDetailResult$$JsonObjectMapper extends JsonMapper<CurrentDetailResult> {
  /**
   * Covers the HttpResult part: keys not matched here on read, and the superclass fields on write.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<CurrentDetailResult.DatasBean> COM_VELSANOR_APP_ENTITY_CURRENTDETAILRESULT_DATASBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentDetailResult.DatasBean.class);
  private static final JsonMapper<CurrentDetailResult.AppUpdateCurrentBean> COM_VELSANOR_APP_ENTITY_CURRENTDETAILRESULT_APPUPDATECURRENTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentDetailResult.AppUpdateCurrentBean.class);

  public CurrentDetailResult parse(JsonParser jsonParser) throws IOException {
    CurrentDetailResult instance = new CurrentDetailResult();
    // A fresh parser has no current token until nextToken is called, so this lets parse start
    // either at the top of a stream or on a nested value already reached by a caller.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, yields null; skipChildren steps over an array so
    // the caller's position ends past this value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over an object or array that parseField left unread,
    // such as one under an unmatched key, and does nothing after a scalar. A repeated key
    // overwrites the earlier value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * getValueAsString(null) gives the text of a string or number, so 100 becomes "100", and null
   * for JSON null, an object or an array; the int and boolean fields fall back to 0 and false when
   * the value cannot be converted.
   */
  public void parseField(CurrentDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accruedIn".equals(fieldName)) {
      instance.accruedIn = jsonParser.getValueAsString(null);
    } else if ("accruedInterest".equals(fieldName)) {
      instance.accruedInterest = jsonParser.getValueAsString(null);
    } else if ("accruedOut".equals(fieldName)) {
      instance.accruedOut = jsonParser.getValueAsString(null);
    } else if ("appUpdateCurrent".equals(fieldName)) {
      instance.appUpdateCurrent = COM_VELSANOR_APP_ENTITY_CURRENTDETAILRESULT_APPUPDATECURRENTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("bizSuccess".equals(fieldName)) {
      instance.bizSuccess = jsonParser.getValueAsBoolean();
    } else if ("callSuccess".equals(fieldName)) {
      instance.callSuccess = jsonParser.getValueAsBoolean();
    } else if ("datas".equals(fieldName)) {
      // Only an array fills the list; any other value sets datas to null. Elements that are not
      // objects come back null from the nested parse and are still added, so [{...}, null] gives a
      // list of two with a null second item.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CurrentDetailResult.DatasBean> collection0 = new java.util.ArrayList<CurrentDetailResult.DatasBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CurrentDetailResult.DatasBean 
          item = COM_VELSANOR_APP_ENTITY_CURRENTDETAILRESULT_DATASBEAN__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item);
        }
        instance.datas = collection0;
      } else {
        instance.datas = null;
      }
    } else if ("holdDays".equals(fieldName)) {
      instance.holdDays = jsonParser.getValueAsString(null);
    } else if ("investDate".equals(fieldName)) {
      instance.investDate = jsonParser.getValueAsString(null);
    } else if ("investID".equals(fieldName)) {
      instance.investID = jsonParser.getValueAsInt();
    } else if ("investMoney".equals(fieldName)) {
      instance.investMoney = jsonParser.getValueAsString(null);
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("refundID".equals(fieldName)) {
      instance.refundID = jsonParser.getValueAsInt();
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else if ("valueDate".equals(fieldName)) {
      instance.valueDate = jsonParser.getValueAsString(null);
    } else if ("ydInterest".equals(fieldName)) {
      instance.ydInterest = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above is offered to the HttpResult mapper instead of being dropped
      // here.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Null strings, a null appUpdateCurrent and a null datas list are left out, while the boolean
   * and int fields are always written, so a default object still produces bizSuccess false,
   * callSuccess false, investID 0 and refundID 0.
   */
  public void serialize(CurrentDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.accruedIn != null) {
      jsonGenerator.writeStringField("accruedIn", object.accruedIn);
    }
    
    if (object.accruedInterest != null) {
      jsonGenerator.writeStringField("accruedInterest", object.accruedInterest);
    }
    
    if (object.accruedOut != null) {
      jsonGenerator.writeStringField("accruedOut", object.accruedOut);
    }
    
    if (object.appUpdateCurrent != null) {
      jsonGenerator.writeFieldName("appUpdateCurrent");
      COM_VELSANOR_APP_ENTITY_CURRENTDETAILRESULT_APPUPDATECURRENTBEAN__JSONOBJECTMAPPER.serialize(object.appUpdateCurrent, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("bizSuccess", object.bizSuccess);
    jsonGenerator.writeBooleanField("callSuccess", object.callSuccess);
     
    // A null list omits the key, while an empty one writes "datas":[]. Null elements are skipped,
    // so a list [a, null, b] writes two objects and reads back as two.
    java.util.List<CurrentDetailResult.DatasBean> collection0 = object.datas;
    if (collection0 != null) {
      jsonGenerator.writeFieldName("datas");
      jsonGenerator.writeStartArray();
      for (CurrentDetailResult.DatasBean element : collection0) {
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_CURRENTDETAILRESULT_DATASBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    if (object.holdDays != null) {
      jsonGenerator.writeStringField("holdDays", object.holdDays);
    }
    
    if (object.investDate != null) {
      jsonGenerator.writeStringField("investDate", object.investDate);
    }
    jsonGenerator.writeNumberField("investID", object.investID);
    
    if (object.investMoney != null) {
      jsonGenerator.writeStringField("investMoney", object.investMoney);
    }
    
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    jsonGenerator.writeNumberField("refundID", object.refundID);
    
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    
    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }
    
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    
    if (object.valueDate != null) {
      jsonGenerator.writeStringField("valueDate", object.valueDate);
    }
    
    if (object.ydInterest != null) {
      jsonGenerator.writeStringField("ydInterest", object.ydInterest);
    }
    
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }

    // Passes false because this method already owns the braces, so the superclass fields follow
    // yearRate inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
