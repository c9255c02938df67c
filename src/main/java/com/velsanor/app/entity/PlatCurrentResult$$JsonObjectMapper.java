/*
 * Converts PlatCurrentResult to and from JSON with Jackson's streaming parser and generator. parse
 * steps through the object's keys, and parseField stores four strings and the appPlatCurrents
 * list, with each list element going through the shared PlatCurrentsBean mapper. Other keys go to
 * the HttpResult mapper. serialize mirrors this: it writes the non-null fields and then the
 * HttpResult fields inside the same object.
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

public final class PlatCurrentResult$$JsonObjectMapper extends JsonMapper<PlatCurrentResult> {
  /**
   * These are shared lookups made once when the class loads; mapperFor returns the mapper for each
   * class.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatCurrentResult.PlatCurrentsBean> platCurrentsBeanMapper = LoganSquare.mapperFor(PlatCurrentResult.PlatCurrentsBean.class);

  @Override
  public PlatCurrentResult parse(JsonParser jsonParser) throws IOException {
    PlatCurrentResult instance = new PlatCurrentResult();
    // Only a parser with no current token is advanced; a parser already on a value, as in a nested
    // call, starts there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or other non-object is skipped and gives null, not an empty result.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that no branch read, so the next step lands on the
      // following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatCurrentResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accruedInterest".equals(fieldName)) {
      instance.accruedInterest = jsonParser.getValueAsString(null);
    } else if ("appPlatCurrents".equals(fieldName)) {
      // A value that is not an array, such as null, sets the list to null; an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlatCurrentResult.PlatCurrentsBean> list = new ArrayList<PlatCurrentResult.PlatCurrentsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element parses to null and is added as it is.
          PlatCurrentResult.PlatCurrentsBean item = platCurrentsBeanMapper.parse(jsonParser);
          list.add(item);
        }
        instance.appPlatCurrents = list;
      } else {
        instance.appPlatCurrents = null;
      }
    } else if ("balance".equals(fieldName)) {
      instance.balance = jsonParser.getValueAsString(null);
    } else if ("ydInterest".equals(fieldName)) {
      instance.ydInterest = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else {
      // Inherited keys and any unknown ones go to the HttpResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatCurrentResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accruedInterest != null) {
      jsonGenerator.writeStringField("accruedInterest", object.accruedInterest);
    }
    List<PlatCurrentResult.PlatCurrentsBean> lslocalappPlatCurrents = object.appPlatCurrents;
    if (lslocalappPlatCurrents != null) {
      jsonGenerator.writeFieldName("appPlatCurrents");
      jsonGenerator.writeStartArray();
      for (PlatCurrentResult.PlatCurrentsBean element : lslocalappPlatCurrents) {
        // Null entries are left out of the written array.
        if (element != null) {
          platCurrentsBeanMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.balance != null) {
      jsonGenerator.writeStringField("balance", object.balance);
    }
    if (object.ydInterest != null) {
      jsonGenerator.writeStringField("ydInterest", object.ydInterest);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    // false keeps the base fields in this object; this must run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
