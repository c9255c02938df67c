/*
 * Maps FundInvestNoteResult to and from JSON. parse loops over the object's keys, and parseField
 * builds appNotebookList through the InvestNotebook mapper. It reads platDetailResult through the
 * PlatDetailResultBean mapper and hands any other key to the HttpResult mapper. serialize writes
 * both fields before the HttpResult mapper adds its own keys into the same object.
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

public final class FundInvestNoteResult$$JsonObjectMapper extends JsonMapper<FundInvestNoteResult> {
  /**
   * Covers the inherited HttpResult keys; unknown keys also reach it through parseField.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
private static final JsonMapper<FundInvestNoteResult.PlatDetailResultBean> PLATDETAILRESULTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FundInvestNoteResult.PlatDetailResultBean.class);
private static final JsonMapper<FundInvestNoteResult.InvestNotebook> INVESTNOTEBOOK__JSONOBJECTMAPPER = LoganSquare.mapperFor(FundInvestNoteResult.InvestNotebook.class);

  @Override
  public FundInvestNoteResult parse(JsonParser jsonParser) throws IOException {
    FundInvestNoteResult instance = new FundInvestNoteResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value, including JSON null, after skipping it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, which keeps the parser on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundInvestNoteResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appNotebookList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FundInvestNoteResult.InvestNotebook> collection1 = new ArrayList<FundInvestNoteResult.InvestNotebook>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FundInvestNoteResult.InvestNotebook value1;
          value1 = INVESTNOTEBOOK__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element is stored as a null entry, so the list length matches the JSON
          // array length.
          collection1.add(value1);
        }
        instance.appNotebookList = collection1;
      } else {
        instance.appNotebookList = null;
      }
    } else if ("platDetailResult".equals(fieldName)) {
      // A JSON null here sets the field to null, because the nested parse returns null for
      // anything that is not an object.
      instance.platDetailResult = PLATDETAILRESULTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FundInvestNoteResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FundInvestNoteResult.InvestNotebook> list1 = object.appNotebookList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("appNotebookList");
      jsonGenerator.writeStartArray();

      for (FundInvestNoteResult.InvestNotebook object1 : list1) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (object1 != null) {
          INVESTNOTEBOOK__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.platDetailResult != null) {
      jsonGenerator.writeFieldName("platDetailResult");
      PLATDETAILRESULTBEAN__JSONOBJECTMAPPER.serialize(object.platDetailResult, jsonGenerator, true);
    }

    // Passing false stops the parent from opening a second object, so its keys sit beside
    // appNotebookList and platDetailResult.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
