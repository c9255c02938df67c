/*
 * Maps IncreaseRateModelResult, which holds a list of Model entries on top of the inherited status
 * fields. modelList is parsed and written element by element through the Model mapper. Every other
 * field name is passed to the HttpResult mapper. serialize writes the list first, then the parent
 * fields, inside one object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class IncreaseRateModelResult$$JsonObjectMapper extends JsonMapper<IncreaseRateModelResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  /**
   * Cached mapper for the list elements, used both when reading and when writing modelList.
   */
  private static final JsonMapper<IncreaseRateModelResult.Model> MODEL_MAPPER = LoganSquare.mapperFor(IncreaseRateModelResult.Model.class);

  @Override
  public IncreaseRateModelResult parse(JsonParser jsonParser) throws IOException {
    IncreaseRateModelResult instance = new IncreaseRateModelResult();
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
  public void parseField(IncreaseRateModelResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("modelList".equals(fieldName)) {
      // Only an array builds a list. Any other value, including JSON null or an object, sets
      // modelList to null, and the parse loop then skips any object's contents.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<IncreaseRateModelResult.Model> collection1 = new ArrayList<IncreaseRateModelResult.Model>();
        // Each nextToken moves onto the next element, and MODEL_MAPPER.parse consumes it. A
        // non-object element parses to null and is still added, so [{...}, 5] becomes a list of a
        // Model and a null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          IncreaseRateModelResult.Model mapped1 = MODEL_MAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        // An empty array [] produces an empty list, not null.
        instance.modelList = collection1;
      } else {
        instance.modelList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IncreaseRateModelResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<IncreaseRateModelResult.Model> lmodelList = object.modelList;
    // A null list omits the modelList key entirely. An empty list writes [].
    if (lmodelList != null) {
      jsonGenerator.writeFieldName("modelList");
      jsonGenerator.writeStartArray();
      for (IncreaseRateModelResult.Model element1 : lmodelList) {
        // Null elements are skipped, so the list of a Model and a null is written as a one-element
        // array.
        if (element1 != null) {
          // true is passed so that each element gets its own braces inside the array.
          MODEL_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
