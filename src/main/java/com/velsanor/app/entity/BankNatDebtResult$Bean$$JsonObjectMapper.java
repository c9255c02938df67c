/*
 * Reads and writes one Bean, the element type of natDebtList, as a flat JSON object. parse walks
 * the fields and passes each to parseField, and serialize writes them back in alphabetical order,
 * leaving out null strings.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankNatDebtResult$Bean$$JsonObjectMapper extends JsonMapper<BankNatDebtResult.Bean> {
  @Override
  public BankNatDebtResult.Bean parse(JsonParser jsonParser) throws IOException {
    BankNatDebtResult.Bean instance = new BankNatDebtResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null element in natDebtList arrives here and is returned as null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an unread nested array or object, so the next pass starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankNatDebtResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException{
    // Names other than the five listed are ignored, with no fallback mapper.
    if ("natDebtName".equals(fieldName)) {
      instance.natDebtName = jsonParser.getValueAsString(null);
    } else if ("nationalDebtID".equals(fieldName)) {
      // getValueAsInt returns 0 when the value is null or not a number, so a missing or malformed
      // ID reads as 0.
      instance.nationalDebtID = jsonParser.getValueAsInt();
    } else if ("returnDate".equals(fieldName)) {
      instance.returnDate = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BankNatDebtResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException{
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.natDebtName != null) {
      jsonGenerator.writeStringField("natDebtName", object.natDebtName);
    }
    // The int has no null check, so nationalDebtID is written even when it holds the default 0.
    jsonGenerator.writeNumberField("nationalDebtID", object.nationalDebtID);
    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }
  }
