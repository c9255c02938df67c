/*
 * Reads and writes a PlatStatisticalHistogramResult as one JSON object, using LoganSquare's
 * JsonMapper contract on Jackson's streaming parser and generator. parse walks the object's fields
 * and hands each one to parseField. parseField fills max and monthRefundDataList itself, reads
 * list elements through the Bean mapper, and passes any other name to the HttpResult mapper.
 * serialize writes the same two fields, then lets the HttpResult mapper add its fields inside the
 * same braces.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PlatStatisticalHistogramResult$$JsonObjectMapper extends JsonMapper<PlatStatisticalHistogramResult> {
  /**
   * Both helper mappers are looked up once from LoganSquare's registry and shared by every call of
   * this mapper.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatStatisticalHistogramResult.Bean> beanObjectMapper = LoganSquare.mapperFor(PlatStatisticalHistogramResult.Bean.class);

  @Override
  public PlatStatisticalHistogramResult parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalHistogramResult instance = new PlatStatisticalHistogramResult();
    // A fresh parser has no current token yet, so one advance puts it on the first token; a parser
    // already positioned inside a larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // If a handler left the parser on the opening token of an object or array it did not
        // consume, this jumps past its end so the next nextToken lands on a field name or the
        // closing brace; on a scalar it does nothing.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalHistogramResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max".equals(fieldName)) {
      // getValueAsInt converts numbers and numeric strings; null or a non-numeric value gives 0.
      instance.max = jsonParser.getValueAsInt();
    } else if ("monthRefundDataList".equals(fieldName)) {
      // Only a JSON array produces a list, so [] gives an empty list while null or any other token
      // sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatStatisticalHistogramResult.Bean> collection1 = new ArrayList<PlatStatisticalHistogramResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatStatisticalHistogramResult.Bean item1;
          
          // A non-object element such as null comes back as null and is still added, so the list
          // can hold null entries.
          item1 = beanObjectMapper.parse(jsonParser);
          
          collection1.add(item1);
        }
        instance.monthRefundDataList = collection1;
      } else {
        instance.monthRefundDataList = null;
      }
    } else {
      // Names not handled here are passed on to the parent mapper, which decides whether
      // HttpResult knows them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatStatisticalHistogramResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // max is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("max", object.max);
    // A null list is left out entirely, while an empty list is written as [].
    if (object.monthRefundDataList != null) {
      jsonGenerator.writeFieldName("monthRefundDataList");
      jsonGenerator.writeStartArray();
      Iterator<PlatStatisticalHistogramResult.Bean> iterator = object.monthRefundDataList.iterator();
      while (iterator.hasNext()) {
        PlatStatisticalHistogramResult.Bean item1 = iterator.next();
        
        // Null entries are dropped on output, so a list parsed from [null, {...}] writes back with
        // one element.
        if (item1 != null) {
          beanObjectMapper.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // false tells the parent mapper not to open its own object, so its fields are written into
    // this object before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
