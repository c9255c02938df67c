/*
 * Converts SelectFundResult objects to and from JSON for LoganSquare, using Jackson's streaming
 * API. parse loops over one JSON object and gives each field to parseField, which reads
 * appFundInfoList and version and passes other names to the HttpResult mapper. serialize writes
 * these two fields and then has the HttpResult mapper add its fields to the same object. Each
 * FundInfo element is handled by a FundInfo mapper that is looked up once and held in a static
 * field.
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

public final class SelectFundResult$$JsonObjectMapper extends JsonMapper<SelectFundResult> {
  /**
   * Superclass mapper, used for every field that SelectFundResult inherits.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<SelectFundResult.FundInfo> COM_VELSANOR_APP_ENTITY_SELECTFUNDRESULT_FUNDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SelectFundResult.FundInfo.class);

  @Override
  public SelectFundResult parse(JsonParser jsonParser) throws IOException {
    SelectFundResult instance = new SelectFundResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value returns null, and skipChildren moves past an array if one is found
    // here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested object or array, so the loop's next token is always a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectFundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFundInfoList".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SelectFundResult.FundInfo> collection = new ArrayList<SelectFundResult.FundInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element becomes a null entry, so the list keeps the array's length.
          SelectFundResult.FundInfo value = COM_VELSANOR_APP_ENTITY_SELECTFUNDRESULT_FUNDINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.appFundInfoList = collection;
      } else {
        instance.appFundInfoList = null;
      }
    } else if ("version".equals(fieldName)) {
      // version is a string here, unlike SelectBankResult's int. A numeric JSON value such as 3 is
      // read as "3".
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SelectFundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SelectFundResult.FundInfo> lslocalappFundInfoList = object.appFundInfoList;
    // A null list is left out of the output, and null elements are dropped, so the written array
    // can be shorter than the list.
    if (lslocalappFundInfoList != null) {
      jsonGenerator.writeFieldName("appFundInfoList");
      jsonGenerator.writeStartArray();
      for (SelectFundResult.FundInfo element : lslocalappFundInfoList) {
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_SELECTFUNDRESULT_FUNDINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocalversion = object.version;
    if (lslocalversion != null) {
      jsonGenerator.writeStringField("version", lslocalversion);
    }
    // Passing false writes the inherited fields into this object without extra braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
