/*
 * Reads and writes a single CurrentsBean as a JSON object, following the same pattern as the outer
 * result mapper. parse advances to the opening brace, loops over the field names and lets
 * parseField set the matching field. There is no parent mapper here, so names not listed are
 * ignored. serialize writes each field, and adds the braces only when writeStartAndEnd is true.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentRecordResult$CurrentsBean$$JsonObjectMapper extends JsonMapper<CurrentRecordResult.CurrentsBean> {
    @Override
    public CurrentRecordResult.CurrentsBean parse(JsonParser jp) throws IOException {
        CurrentRecordResult.CurrentsBean instance = new CurrentRecordResult.CurrentsBean();
        if (jp.getCurrentToken() == null) {
          jp.nextToken();
        }
        // A non-object element, such as null inside a list, returns null to the outer mapper's
        // list loop.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jp.getCurrentName();
          jp.nextToken();
          parseField(instance, fieldName, jp);
          // Skips the body of any nested object or array under an unmatched name, so the loop
          // resumes on the next field name.
          jp.skipChildren();
        }
        return instance;
      }

      public void parseField(CurrentRecordResult.CurrentsBean instance, String fieldName, JsonParser jp) throws IOException {
        if ("income".equals(fieldName)) {
          instance.income = jp.getValueAsString(null);
        }
        else if ("isBacked".equals(fieldName)) {
          // getValueAsBoolean yields false for null or for values Jackson cannot read as a
          // boolean, so a missing or unusable flag reads as false.
          instance.isBacked = jp.getValueAsBoolean();
        }
        else if ("myPlatID".equals(fieldName)) {
          instance.myPlatID = jp.getValueAsString(null);
        }
        else if ("percent".equals(fieldName)) {
          instance.percent = jp.getValueAsString(null);
        }
        else if ("platIco".equals(fieldName)) {
          instance.platIco = jp.getValueAsString(null);
        }
        else if ("platName".equals(fieldName)) {
          instance.platName = jp.getValueAsString(null);
        }
        else if ("totalMoney".equals(fieldName)) {
          instance.totalMoney = jp.getValueAsString(null);
        }
        else if ("totalYearRate".equals(fieldName)) {
          instance.totalYearRate = jp.getValueAsString(null);
        }
        else if ("ydInterest".equals(fieldName)) {
          instance.ydInterest = jp.getValueAsString(null);
        }
      }

      public void serialize(CurrentRecordResult.CurrentsBean object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jgen.writeStartObject();
        }
        if (object.income != null) {
          jgen.writeStringField("income", object.income);
        }

        // isBacked is written every time; the string fields that follow are omitted when null,
        // which parse treats the same as absent.
        jgen.writeBooleanField("isBacked", object.isBacked);
        if (object.myPlatID != null) {
          jgen.writeStringField("myPlatID", object.myPlatID);
        }
        if (object.percent != null) {
          jgen.writeStringField("percent", object.percent);
        }
        if (object.platIco != null) {
          jgen.writeStringField("platIco", object.platIco);
        }
        if (object.platName != null) {
          jgen.writeStringField("platName", object.platName);
        }
        if (object.totalMoney != null) {
          jgen.writeStringField("totalMoney", object.totalMoney);
        }
        if (object.totalYearRate != null) {
          jgen.writeStringField("totalYearRate", object.totalYearRate);
        }
        if (object.ydInterest != null) {
          jgen.writeStringField("ydInterest", object.ydInterest);
        }
        if (writeStartAndEnd) {
          jgen.writeEndObject();
        }
      }
}
