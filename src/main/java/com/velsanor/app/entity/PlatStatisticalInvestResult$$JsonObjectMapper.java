/*
 * Reads and writes a PlatStatisticalInvestResult as one JSON object, using LoganSquare's
 * JsonMapper contract on Jackson's streaming parser and generator. parse steps through each field
 * and passes it to parseField. parseField builds the appInvests list through the InvestsBean
 * mapper and forwards every other name to the HttpResult mapper. serialize writes the list, then
 * has the HttpResult mapper write its fields into the same object.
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

public final class PlatStatisticalInvestResult$$JsonObjectMapper extends JsonMapper<PlatStatisticalInvestResult> {
  /**
   * Both mappers are fetched once from LoganSquare's registry and shared by all calls.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatStatisticalInvestResult.InvestsBean> investsBeanObjectMapper = LoganSquare.mapperFor(PlatStatisticalInvestResult.InvestsBean.class);

  @Override
  public PlatStatisticalInvestResult parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalInvestResult instance = new PlatStatisticalInvestResult();
    // A fresh parser is moved onto its first token; one already inside a document keeps its
    // position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object is skipped and gives null, not an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Skips any nested object or array a handler left unconsumed, so the loop stays aligned on
        // field names.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalInvestResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appInvests".equals(fieldName)) {
      // Only an array yields a list: [] becomes an empty list, while null or another token leaves
      // appInvests null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlatStatisticalInvestResult.InvestsBean> collection1 = new ArrayList<PlatStatisticalInvestResult.InvestsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatStatisticalInvestResult.InvestsBean item1;
          
          // Each element is parsed from its first token; a null element is added as a null entry.
          item1 = investsBeanObjectMapper.parse(jsonParser);
          
          collection1.add(item1);
        }
        instance.appInvests = collection1;
      } else {
        instance.appInvests = null;
      }
    } else {
      // Unknown names go to the parent mapper, which decides whether HttpResult knows them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatStatisticalInvestResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is omitted; an empty one writes "appInvests":[].
    if (object.appInvests != null) {
      jsonGenerator.writeFieldName("appInvests");
      jsonGenerator.writeStartArray();
      Iterator<PlatStatisticalInvestResult.InvestsBean> iterator = object.appInvests.iterator();
      while (iterator.hasNext()) {
        PlatStatisticalInvestResult.InvestsBean item1 = iterator.next();
        
        // Null entries are skipped, so output can hold fewer elements than the list.
        if (item1 != null) {
          investsBeanObjectMapper.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // false keeps the parent from opening a second object, so its fields share these braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
