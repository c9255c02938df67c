/*
 * Converts between JSON and the bond detail result object using the Jackson streaming parser and
 * generator. parse walks one JSON object field by field and hands each value to parseField.
 * parseField fills the own string fields, builds the refund list through the nested Bean mapper,
 * and passes any other name to the HttpResult mapper. serialize writes the own fields first, then
 * lets the HttpResult mapper add its fields to the same object before closing it.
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

public final class NatDebtDetailResult$$JsonObjectMapper extends JsonMapper<NatDebtDetailResult> {
  /**
   * Mapper for the inherited HttpResult fields, looked up once and shared by parseField for
   * unknown names and by serialize for the base fields.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<NatDebtDetailResult.Bean> CDL_VELSANOR_APP_ENTITY_NATDEBTDETAILRESULT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NatDebtDetailResult.Bean.class);

  /**
   * Returns null instead of an object when the current value is not a JSON object, such as a JSON
   * null or a string, after skipping that value.
   */
  public NatDebtDetailResult parse(JsonParser jsonParser) throws IOException {
    NatDebtDetailResult instance = new NatDebtDetailResult();
    // A fresh parser has no current token, so it is moved to the first one. A parser already
    // placed on a nested value is left where it is.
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
      // Skips the rest of any array or object value that parseField did not consume, so the next
      // nextToken lands on a field name. After a fully read list the parser already sits on
      // END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(NatDebtDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appNatDebtRefundList".equals(fieldName)) {
      // Any non-array value, JSON null included, leaves the list null rather than failing.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.appNatDebtRefundList = null;
        return;
      }
      ArrayList<NatDebtDetailResult.Bean> collection1 = new ArrayList<NatDebtDetailResult.Bean>();
      // Each element goes to the Bean mapper. An element that is not an object is added as null,
      // so [{...}, 5] gives a list of two entries with the second one null.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        NatDebtDetailResult.Bean item1;
        item1 = CDL_VELSANOR_APP_ENTITY_NATDEBTDETAILRESULT_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(item1);
      }
      instance.appNatDebtRefundList = collection1;
    } else if ("bankID".equals(fieldName)) {
      // getValueAsString(null) yields the text of strings and numbers, so a JSON 3.5 becomes
      // "3.5". It yields null for JSON null, objects and arrays.
      instance.bankID = jsonParser.getValueAsString(null);
    } else if ("bankName".equals(fieldName)) {
      instance.bankName = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("investDate".equals(fieldName)) {
      instance.investDate = jsonParser.getValueAsString(null);
    } else if ("isAheadRefund".equals(fieldName)) {
      instance.isAheadRefund = jsonParser.getValueAsString(null);
    } else if ("limitTime".equals(fieldName)) {
      instance.limitTime = jsonParser.getValueAsString(null);
    } else if ("limitTimeName".equals(fieldName)) {
      instance.limitTimeName = jsonParser.getValueAsString(null);
    } else if ("limitType".equals(fieldName)) {
      instance.limitType = jsonParser.getValueAsString(null);
    } else if ("natDebtName".equals(fieldName)) {
      instance.natDebtName = jsonParser.getValueAsString(null);
    } else if ("nationalDebtID".equals(fieldName)) {
      instance.nationalDebtID = jsonParser.getValueAsString(null);
    } else if ("pricipal".equals(fieldName)) {
      instance.pricipal = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("repaymentTypeName".equals(fieldName)) {
      instance.repaymentTypeName = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("totalMoney".equals(fieldName)) {
      instance.totalMoney = jsonParser.getValueAsString(null);
    } else if ("waitInterest".equals(fieldName)) {
      instance.waitInterest = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else {
      // Names not handled here, such as the HttpResult fields, fill the inherited fields of the
      // same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, for a caller that has already
   * opened the enclosing object.
   */
  public void serialize(NatDebtDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NatDebtDetailResult.Bean> refundList = object.appNatDebtRefundList;
    // A null list is left out entirely, while an empty list is written as [].
    if (refundList != null) {
      jsonGenerator.writeFieldName("appNatDebtRefundList");
      jsonGenerator.writeStartArray();
      for (NatDebtDetailResult.Bean item1 : refundList) {
        // Null items are skipped, so a list of three with one null is written as two objects and
        // reads back as two.
        if (item1 != null) {
          CDL_VELSANOR_APP_ENTITY_NATDEBTDETAILRESULT_BEAN__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Null strings are omitted rather than written as JSON null. Reading the output back still
    // leaves those fields null.
    if (object.bankID != null) {
      jsonGenerator.writeStringField("bankID", object.bankID);
    }
    if (object.bankName != null) {
      jsonGenerator.writeStringField("bankName", object.bankName);
    }
    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }
    if (object.investDate != null) {
      jsonGenerator.writeStringField("investDate", object.investDate);
    }
    if (object.isAheadRefund != null) {
      jsonGenerator.writeStringField("isAheadRefund", object.isAheadRefund);
    }
    if (object.limitTime != null) {
      jsonGenerator.writeStringField("limitTime", object.limitTime);
    }
    if (object.limitTimeName != null) {
      jsonGenerator.writeStringField("limitTimeName", object.limitTimeName);
    }
    if (object.limitType != null) {
      jsonGenerator.writeStringField("limitType", object.limitType);
    }
    if (object.natDebtName != null) {
      jsonGenerator.writeStringField("natDebtName", object.natDebtName);
    }
    if (object.nationalDebtID != null) {
      jsonGenerator.writeStringField("nationalDebtID", object.nationalDebtID);
    }
    if (object.pricipal != null) {
      jsonGenerator.writeStringField("pricipal", object.pricipal);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }
    if (object.repaymentTypeName != null) {
      jsonGenerator.writeStringField("repaymentTypeName", object.repaymentTypeName);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.totalMoney != null) {
      jsonGenerator.writeStringField("totalMoney", object.totalMoney);
    }
    if (object.waitInterest != null) {
      jsonGenerator.writeStringField("waitInterest", object.waitInterest);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    // Passing false keeps the parent mapper from opening a second object, so the inherited fields
    // land after the own fields inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
