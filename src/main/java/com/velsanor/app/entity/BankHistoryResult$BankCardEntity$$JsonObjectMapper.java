/*
 * Reads and writes a BankCardEntity as a flat JSON object with two string fields and one int
 * field. parse loops over the fields and hands each to parseField, and serialize writes the
 * strings only when they are non-null.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankHistoryResult$BankCardEntity$$JsonObjectMapper extends JsonMapper<BankHistoryResult.BankCardEntity> {
  @Override
  public BankHistoryResult.BankCardEntity parse(JsonParser jsonParser) throws IOException {
    BankHistoryResult.BankCardEntity instance = new BankHistoryResult.BankCardEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  @Override
  public void parseField(BankHistoryResult.BankCardEntity instance, String fieldName, JsonParser jsonParser) throws IOException{
    // Unmatched names have no effect here, and the parse loop then skips any array or object they
    // hold, so extra fields in the input are tolerated.
    if ("bankCardDetail".equals(fieldName)) {
      instance.bankCardDetail = jsonParser.getValueAsString(null);
    } else if ("bankCardName".equals(fieldName)) {
      instance.bankCardName = jsonParser.getValueAsString(null);
    } else if ("jzBankCardID".equals(fieldName)) {
      // getValueAsInt gives 0 for a null, non-numeric text or a nested value, while a number
      // string such as "42" becomes 42.
      instance.jzBankCardID = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BankHistoryResult.BankCardEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException{
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bankCardDetail != null) {
      jsonGenerator.writeStringField("bankCardDetail", object.bankCardDetail);
    }
    if (object.bankCardName != null) {
      jsonGenerator.writeStringField("bankCardName", object.bankCardName);
    }
    // The int is always written, so an entity parsed from JSON without jzBankCardID is written
    // back with jzBankCardID 0.
    jsonGenerator.writeNumberField("jzBankCardID", object.jzBankCardID);
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }
  }
