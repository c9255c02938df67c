/*
 * Reads and writes the object nested under platDetailResult. parse walks its keys, and parseField
 * matches each of the fourteen known names to its field, checking them in alphabetical order of
 * key. serialize writes the fields back in that same order. Unknown keys are ignored, and parse
 * skips any nested value they carry.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FundInvestNoteResult$PlatDetailResultBean$$JsonObjectMapper extends JsonMapper<FundInvestNoteResult.PlatDetailResultBean> {

  @Override
  public FundInvestNoteResult.PlatDetailResultBean parse(JsonParser jsonParser) throws IOException {
    FundInvestNoteResult.PlatDetailResultBean instance = new FundInvestNoteResult.PlatDetailResultBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for platDetailResult ends up here and yields null, so the outer field becomes
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser on key boundaries when a key's value is an object or array that
      // parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundInvestNoteResult.PlatDetailResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("attentionNum".equals(fieldName)) {
      // getValueAsInt yields 0 for JSON null or for text that is not a number, so a missing
      // attentionNum and a null one look the same.
      instance.attentionNum = jsonParser.getValueAsInt();
    } else if ("averageRate".equals(fieldName)) {
      instance.averageRate = jsonParser.getValueAsString(null);
    } else if ("bizSuccess".equals(fieldName)) {
      // getValueAsBoolean treats a nonzero integer as true and gives false for null or anything it
      // cannot convert, so 1 gives true and 0 gives false.
      instance.bizSuccess = jsonParser.getValueAsBoolean();
    } else if ("callSuccess".equals(fieldName)) {
      instance.callSuccess = jsonParser.getValueAsBoolean();
    } else if ("fundTrustee".equals(fieldName)) {
      instance.fundTrustee = jsonParser.getValueAsString(null);
    } else if ("isAttentioned".equals(fieldName)) {
      // Read as an int, so JSON true or false arrive here as 1 or 0 through getValueAsInt.
      instance.isAttentioned = jsonParser.getValueAsInt();
    } else if ("isPhoto".equals(fieldName)) {
      instance.isPhoto = jsonParser.getValueAsInt();
    } else if ("manageFee".equals(fieldName)) {
      instance.manageFee = jsonParser.getValueAsString(null);
    } else if ("onlineTime".equals(fieldName)) {
      instance.onlineTime = jsonParser.getValueAsString(null);
    } else if ("platBackground".equals(fieldName)) {
      instance.platBackground = jsonParser.getValueAsString(null);
    } else if ("transferFee".equals(fieldName)) {
      instance.transferFee = jsonParser.getValueAsString(null);
    } else if ("withdrawArrivalTime".equals(fieldName)) {
      instance.withdrawArrivalTime = jsonParser.getValueAsString(null);
    } else if ("withdrawsFee".equals(fieldName)) {
      instance.withdrawsFee = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(FundInvestNoteResult.PlatDetailResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    // Primitive fields are written every time, so a bean parsed without attentionNum is written
    // back with 0.
    jsonGenerator.writeNumberField("attentionNum", object.attentionNum);
    if (object.averageRate != null) {
      jsonGenerator.writeStringField("averageRate", object.averageRate);
    }
    // Both flags are always written, false by default, unlike the string fields, which are left
    // out when null.
    jsonGenerator.writeBooleanField("bizSuccess", object.bizSuccess);
    jsonGenerator.writeBooleanField("callSuccess", object.callSuccess);
    if (object.fundTrustee != null) {
      jsonGenerator.writeStringField("fundTrustee", object.fundTrustee);
    }
    jsonGenerator.writeNumberField("isAttentioned", object.isAttentioned);
    jsonGenerator.writeNumberField("isPhoto", object.isPhoto);
    if (object.manageFee != null) {
      jsonGenerator.writeStringField("manageFee", object.manageFee);
    }
    if (object.onlineTime != null) {
      jsonGenerator.writeStringField("onlineTime", object.onlineTime);
    }
    if (object.platBackground != null) {
      jsonGenerator.writeStringField("platBackground", object.platBackground);
    }
    if (object.transferFee != null) {
      jsonGenerator.writeStringField("transferFee", object.transferFee);
    }
    if (object.withdrawArrivalTime != null) {
      jsonGenerator.writeStringField("withdrawArrivalTime", object.withdrawArrivalTime);
    }
    if (object.withdrawsFee != null) {
      jsonGenerator.writeStringField("withdrawsFee", object.withdrawsFee);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
