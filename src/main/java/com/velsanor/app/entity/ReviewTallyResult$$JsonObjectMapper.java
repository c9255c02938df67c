/*
 * Reads and writes ReviewTallyResult as JSON with Jackson's streaming API under LoganSquare. parse
 * loops over the fields of one object and calls parseField. parseField stores the string summary
 * fields, builds the refund record list with the ReviewBean mapper, and hands every other name to
 * the HttpResult mapper. serialize writes the non-null fields of this class, then has the parent
 * mapper append the inherited fields into the same object, so one JSON object holds both levels.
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

public final class ReviewTallyResult$$JsonObjectMapper extends JsonMapper<ReviewTallyResult> {
  /**
   * Receives both the names unknown here while parsing and the final write of inherited fields.
   */
  private static final JsonMapper<com.velsanor.app.entity.HttpResult> parentObjectMapper = LoganSquare.mapperFor(com.velsanor.app.entity.HttpResult.class);
  private static final JsonMapper<ReviewTallyResult.ReviewBean> COM_VELSANOR_APP_ENTITY_REVIEWTALLYRESULT_REVIEWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewTallyResult.ReviewBean.class);

  @Override
  public ReviewTallyResult parse(JsonParser jsonParser) throws IOException {
    ReviewTallyResult instance = new ReviewTallyResult();
    // Moves a parser that has not started onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or non-object value returns null after skipChildren consumes any array, keeping an
    // enclosing loop aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME to the value, which parseField reads as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list field the current token is END_ARRAY, so this does nothing; it only skips
      // values left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewTallyResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("limitTimeView".equals(fieldName)) {
      instance.limitTimeView = jsonParser.getValueAsString(null);
    } else if ("refundRecordList".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets the list to null instead of
      // leaving an earlier value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReviewTallyResult.ReviewBean> collection1 = new ArrayList<ReviewTallyResult.ReviewBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReviewTallyResult.ReviewBean value1 = COM_VELSANOR_APP_ENTITY_REVIEWTALLYRESULT_REVIEWBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // A null element returned by the bean mapper is kept in the list.
          collection1.add(value1);
        }
        instance.refundRecordList = collection1;
      } else {
        instance.refundRecordList = null;
      }
    } else if ("statusView".equals(fieldName)) {
      instance.statusView = jsonParser.getValueAsString(null);
    } else if ("totalIncome".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsString(null);
    } else if ("totalInterest".equals(fieldName)) {
      instance.totalInterest = jsonParser.getValueAsString(null);
    } else if ("totalPrize".equals(fieldName)) {
      instance.totalPrize = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else {
      // Keys unknown here may still be HttpResult fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReviewTallyResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.limitTimeView != null) {
      jsonGenerator.writeStringField("limitTimeView", object.limitTimeView);
    }
    List<ReviewTallyResult.ReviewBean> lslocalrefundRecordList = object.refundRecordList;
    if (lslocalrefundRecordList != null) {
      jsonGenerator.writeFieldName("refundRecordList");
      jsonGenerator.writeStartArray();
      for (ReviewTallyResult.ReviewBean element1 : lslocalrefundRecordList) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (element1 != null) {
          COM_VELSANOR_APP_ENTITY_REVIEWTALLYRESULT_REVIEWBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.statusView != null) {
      jsonGenerator.writeStringField("statusView", object.statusView);
    }
    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("totalIncome", object.totalIncome);
    }
    if (object.totalInterest != null) {
      jsonGenerator.writeStringField("totalInterest", object.totalInterest);
    }
    if (object.totalPrize != null) {
      jsonGenerator.writeStringField("totalPrize", object.totalPrize);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    // false stops the parent from writing its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
