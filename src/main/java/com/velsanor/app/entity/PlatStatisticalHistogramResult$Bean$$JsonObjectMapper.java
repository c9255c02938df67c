/*
 * Reads and writes one monthly Bean of the histogram as a flat JSON object of three strings and a
 * float. parse loops over the object's fields and lets parseField set date, income, pricipal or
 * totalRefund by exact name, ignoring any other name. serialize writes the non-null strings and
 * always writes totalRefund.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatStatisticalHistogramResult$Bean$$JsonObjectMapper extends JsonMapper<PlatStatisticalHistogramResult.Bean> {
  

  @Override
  public PlatStatisticalHistogramResult.Bean parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalHistogramResult.Bean instance = new PlatStatisticalHistogramResult.Bean();
    // Advances a fresh parser onto its first token; inside a list the outer mapper has already
    // positioned it on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which the outer list adds as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalHistogramResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and other scalars, and null for JSON
      // null, objects or arrays.
      instance.date = jsonParser.getValueAsString(null);
    } else if ("income".equals(fieldName)) {
      instance.income = jsonParser.getValueAsString(null);
    } else if ("pricipal".equals(fieldName)) {
      instance.pricipal = jsonParser.getValueAsString(null);
    } else if ("totalRefund".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so digits beyond float precision are
      // lost; a non-numeric value gives 0.
      instance.totalRefund = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(PlatStatisticalHistogramResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The list writer in the outer mapper passes true, so each element gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted rather than written as JSON null, and they parse back as null
    // anyway.
    if (object.date != null) {
      jsonGenerator.writeStringField("date", object.date);
    }
    
    if (object.income != null) {
      jsonGenerator.writeStringField("income", object.income);
    }
    
    if (object.pricipal != null) {
      jsonGenerator.writeStringField("pricipal", object.pricipal);
    }
    
    // The float is always written, as 0.0 when unset.
    jsonGenerator.writeNumberField("totalRefund", object.totalRefund);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
