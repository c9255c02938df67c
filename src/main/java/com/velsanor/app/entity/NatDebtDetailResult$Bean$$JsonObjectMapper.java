/*
 * Reads and writes one refund entry of the bond detail as a flat JSON object of string fields.
 * parse steps through the object and passes each named value to parseField. serialize writes the
 * non-null fields and, when asked, the braces around them. This mapper has no parent mapper, so
 * names it does not know are dropped.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NatDebtDetailResult$Bean$$JsonObjectMapper extends JsonMapper<NatDebtDetailResult.Bean> {
  public NatDebtDetailResult.Bean parse(JsonParser jsonParser) throws IOException {
    NatDebtDetailResult.Bean instance = new NatDebtDetailResult.Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null, which the list parser in the detail
    // mapper then adds as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested arrays or objects under any field, unknown names included, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(NatDebtDetailResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Numbers are kept as their text, so 12 becomes "12", and a JSON null leaves the field null.
    if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("pricipal".equals(fieldName)) {
      instance.pricipal = jsonParser.getValueAsString(null);
    } else if ("refundID".equals(fieldName)) {
      instance.refundID = jsonParser.getValueAsString(null);
    } else if ("returnDate".equals(fieldName)) {
      instance.returnDate = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("statusName".equals(fieldName)) {
      instance.statusName = jsonParser.getValueAsString(null);
    } else if ("term".equals(fieldName)) {
      // There is no else branch, so names other than these are silently ignored.
      instance.term = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(NatDebtDetailResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The detail mapper passes true, so each list item gets its own braces inside the array.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    if (object.pricipal != null) {
      jsonGenerator.writeStringField("pricipal", object.pricipal);
    }
    if (object.refundID != null) {
      jsonGenerator.writeStringField("refundID", object.refundID);
    }
    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.statusName != null) {
      jsonGenerator.writeStringField("statusName", object.statusName);
    }
    if (object.term != null) {
      jsonGenerator.writeStringField("term", object.term);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
