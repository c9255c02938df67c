/*
 * Reads and writes one investment record as a flat JSON object. parse steps through its fields,
 * and parseField sets the matching one of fourteen properties by exact, case-sensitive name,
 * dropping any other. Four properties are ints read with getValueAsInt and ten are strings read
 * with getValueAsString(null). serialize always writes the four ints and only the non-null
 * strings, in alphabetical order of name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatStatisticalInvestResult$InvestsBean$$JsonObjectMapper extends JsonMapper<PlatStatisticalInvestResult.InvestsBean> {
  

  @Override
  public PlatStatisticalInvestResult.InvestsBean parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalInvestResult.InvestsBean instance = new PlatStatisticalInvestResult.InvestsBean();
    // A fresh parser is moved to its first token; inside the outer list it is already on the
    // element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element yields null, which the outer list keeps as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Nested objects or arrays under any field are skipped here, since parseField never
        // consumes them.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalInvestResult.InvestsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentTerm".equals(fieldName)) {
      // Int fields get 0 when the value is null or non-numeric, which then looks the same as a
      // real 0.
      instance.currentTerm = jsonParser.getValueAsInt();
    } else if ("groupDate".equals(fieldName)) {
      instance.groupDate = jsonParser.getValueAsString(null);
    } else if ("investDate".equals(fieldName)) {
      instance.investDate = jsonParser.getValueAsString(null);
    } else if ("investMoney".equals(fieldName)) {
      // Kept as text, so a JSON number such as 1000.50 is stored with its exact digits.
      instance.investMoney = jsonParser.getValueAsString(null);
    } else if ("investRecordID".equals(fieldName)) {
      instance.investRecordID = jsonParser.getValueAsInt();
    } else if ("isAheadRefund".equals(fieldName)) {
      // getValueAsInt turns a JSON true into 1 and false into 0, so a boolean flag also fits this
      // int.
      instance.isAheadRefund = jsonParser.getValueAsInt();
    } else if ("limitTime".equals(fieldName)) {
      instance.limitTime = jsonParser.getValueAsString(null);
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platIco".equals(fieldName)) {
      instance.platIco = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("totalTerm".equals(fieldName)) {
      instance.totalTerm = jsonParser.getValueAsInt();
    } else if ("yearRate".equals(fieldName)) {
      // A name differing only in case, such as "investrecordid", matches nothing and is skipped by
      // the caller.
      instance.yearRate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlatStatisticalInvestResult.InvestsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Ints are written even when 0, so a record parsed without currentTerm writes back
    // "currentTerm":0.
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
    // Null strings are left out instead of written as JSON null.
    if (object.groupDate != null) {
      jsonGenerator.writeStringField("groupDate", object.groupDate);
    }
    
    if (object.investDate != null) {
      jsonGenerator.writeStringField("investDate", object.investDate);
    }
    
    if (object.investMoney != null) {
      jsonGenerator.writeStringField("investMoney", object.investMoney);
    }
    
    jsonGenerator.writeNumberField("investRecordID", object.investRecordID);
    jsonGenerator.writeNumberField("isAheadRefund", object.isAheadRefund);
    if (object.limitTime != null) {
      jsonGenerator.writeStringField("limitTime", object.limitTime);
    }
    
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    
    if (object.platIco != null) {
      jsonGenerator.writeStringField("platIco", object.platIco);
    }
    
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    
    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }
    
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    
    jsonGenerator.writeNumberField("totalTerm", object.totalTerm);
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
