/*
 * Reads and writes one BankHistoryDetailEntity, the element type of platFundsDetailList in
 * BankHistoryResult, as a flat JSON object. parse steps through the object's fields and hands each
 * name and value to parseField, which copies the known names onto the instance. serialize writes
 * the fields in a fixed alphabetical order, leaves out null strings and always writes the two int
 * IDs. Defaults chosen in parseField therefore show up when the same instance is written back.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankHistoryResult$BankHistoryDetailEntity$$JsonObjectMapper extends JsonMapper<BankHistoryResult.BankHistoryDetailEntity> {
  @Override
  public BankHistoryResult.BankHistoryDetailEntity parse(JsonParser jsonParser) throws IOException {
    BankHistoryResult.BankHistoryDetailEntity instance = new BankHistoryResult.BankHistoryDetailEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returning null here is how a JSON null inside platFundsDetailList becomes a null list
      // element.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown field that holds an array or object is skipped to its end here, because
      // parseField ignores it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankHistoryResult.BankHistoryDetailEntity instance, String fieldName, JsonParser jsonParser) throws IOException{
    if ("bankCardDetail".equals(fieldName)) {
      // Every string field uses a null default, so a JSON null or a nested object leaves the field
      // null, while a number is kept as its text.
      instance.bankCardDetail = jsonParser.getValueAsString(null);
    } else if ("bankCardName".equals(fieldName)) {
      instance.bankCardName = jsonParser.getValueAsString(null);
    } else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsString(null);
    } else if ("jzBankCardID".equals(fieldName)) {
      // A missing or non-numeric ID stays 0, because getValueAsInt returns 0 when it cannot
      // convert the value.
      instance.jzBankCardID = jsonParser.getValueAsInt();
    } else if ("money".equals(fieldName)) {
      instance.money = jsonParser.getValueAsString(null);
    } else if ("operateTime".equals(fieldName)) {
      instance.operateTime = jsonParser.getValueAsString(null);
    } else if ("operateType".equals(fieldName)) {
      instance.operateType = jsonParser.getValueAsString(null);
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platFundsDetailID".equals(fieldName)) {
      instance.platFundsDetailID = jsonParser.getValueAsInt();
    } else if ("platID".equals(fieldName)) {
      instance.platID = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("platUrl".equals(fieldName)) {
      instance.platUrl = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      // Names not listed are ignored, since this type has no parent mapper to fall back to.
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BankHistoryResult.BankHistoryDetailEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException{
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bankCardDetail != null) {
      jsonGenerator.writeStringField("bankCardDetail", object.bankCardDetail);
    }
    if (object.bankCardName != null) {
      jsonGenerator.writeStringField("bankCardName", object.bankCardName);
    }
    if (object.fee != null) {
      jsonGenerator.writeStringField("fee", object.fee);
    }
    // Written even when it is 0, so an absent ID comes back as 0 rather than missing.
    jsonGenerator.writeNumberField("jzBankCardID", object.jzBankCardID);
    if (object.money != null) {
      jsonGenerator.writeStringField("money", object.money);
    }
    if (object.operateTime != null) {
      jsonGenerator.writeStringField("operateTime", object.operateTime);
    }
    if (object.operateType != null) {
      jsonGenerator.writeStringField("operateType", object.operateType);
    }
    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }
    // Like jzBankCardID, this int has no null check and is always written.
    jsonGenerator.writeNumberField("platFundsDetailID", object.platFundsDetailID);
    if (object.platID != null) {
      jsonGenerator.writeStringField("platID", object.platID);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.platUrl != null) {
      jsonGenerator.writeStringField("platUrl", object.platUrl);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }
  }
