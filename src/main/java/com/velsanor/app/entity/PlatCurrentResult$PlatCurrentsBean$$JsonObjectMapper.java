/*
 * Reads and writes one PlatCurrentsBean object as JSON; PlatCurrentResult's mapper uses it for
 * each element of the appPlatCurrents list. parse walks the keys, and parseField stores nine
 * strings and the int currentInvestID and ignores any other key. serialize writes the non-null
 * strings and always writes currentInvestID.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatCurrentResult$PlatCurrentsBean$$JsonObjectMapper extends JsonMapper<PlatCurrentResult.PlatCurrentsBean> {
  @Override
  public PlatCurrentResult.PlatCurrentsBean parse(JsonParser jsonParser) throws IOException {
    PlatCurrentResult.PlatCurrentsBean instance = new PlatCurrentResult.PlatCurrentsBean();
    // Advances only a fresh parser; a caller's array loop has already placed it on the element's
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element, for example null inside the array, is skipped and returned as null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays, which parseField never reads here, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatCurrentResult.PlatCurrentsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here fall through with no effect, unlike in the result mapper, which has a
    // parent mapper to hand them to.
    if ("currentInvestID".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or non-numeric text, and both "42" and 42 give 42.
      instance.currentInvestID = jsonParser.getValueAsInt();
    } else if ("lendDate".equals(fieldName)) {
      instance.lendDate = jsonParser.getValueAsString(null);
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platIco".equals(fieldName)) {
      instance.platIco = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // The status is kept as raw text; isBackedStatus compares it to "BACKED" exactly, so case
      // matters.
      instance.status = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else if ("ydInterest".equals(fieldName)) {
      instance.ydInterest = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlatCurrentResult.PlatCurrentsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An int can't be null, so this is always written, and a bean read without the key writes
    // "currentInvestID":0.
    jsonGenerator.writeNumberField("currentInvestID", object.currentInvestID);
    if (object.lendDate != null) {
      jsonGenerator.writeStringField("lendDate", object.lendDate);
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
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (object.ydInterest != null) {
      jsonGenerator.writeStringField("ydInterest", object.ydInterest);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
