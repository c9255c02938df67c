/*
 * Reads and writes one held bond entry. Five fields are strings read with getValueAsString.
 * nationalDebtID is a primitive int, so it is read with getValueAsInt and always written. Unknown
 * names are ignored, since there is no parent mapper.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NatDebtResult$Bean$$JsonObjectMapper extends JsonMapper<NatDebtResult.Bean> {
  public NatDebtResult.Bean parse(JsonParser jsonParser) throws IOException {
    NatDebtResult.Bean instance = new NatDebtResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values give null, which the list parser keeps as a null entry.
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

  public void parseField(NatDebtResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bankName".equals(fieldName)) {
      instance.bankName = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("natDebtName".equals(fieldName)) {
      instance.natDebtName = jsonParser.getValueAsString(null);
    } else if ("nationalDebtID".equals(fieldName)) {
      // getValueAsInt() returns 0 when the value cannot be read as an int. A JSON null, the string
      // "abc" or an object all leave 0, while the string "42" becomes 42.
      instance.nationalDebtID = jsonParser.getValueAsInt();
    } else if ("pricipal".equals(fieldName)) {
      instance.pricipal = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(NatDebtResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bankName != null) {
      jsonGenerator.writeStringField("bankName", object.bankName);
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    if (object.natDebtName != null) {
      jsonGenerator.writeStringField("natDebtName", object.natDebtName);
    }
    // An int cannot be null, so the field is always written, as 0 when the JSON had no id. A round
    // trip therefore adds "nationalDebtID":0 to objects that lacked it.
    jsonGenerator.writeNumberField("nationalDebtID", object.nationalDebtID);
    if (object.pricipal != null) {
      jsonGenerator.writeStringField("pricipal", object.pricipal);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
