/*
 * Reads and writes one PlatActivityBean as a flat JSON object. parse walks its keys and hands each
 * one to parseField, which fills one field per known key. serialize writes the same keys back in
 * declaration order. There is no parent mapper, so keys outside this set are dropped on read.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatActivityResult$PlatActivityBean$$JsonObjectMapper extends JsonMapper<PlatActivityResult.PlatActivityBean> {

  @Override
  public PlatActivityResult.PlatActivityBean parse(JsonParser jsonParser) throws IOException {
    PlatActivityResult.PlatActivityBean instance = new PlatActivityResult.PlatActivityBean();
    // Advances a parser that has not started yet, so the check below sees the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object here, for example a null entry in platActivityList, is skipped and returned as
    // null, and the list-building caller keeps that null in its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys pass through parseField untouched. If their value is an object or array, this
      // skips all of it so nested keys are not mistaken for this object's own keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatActivityResult.PlatActivityBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("platLogoUrl".equals(fieldName)) {
      instance.platLogoUrl = jsonParser.getValueAsString(null);
    } else if ("safeGradePic".equals(fieldName)) {
      instance.safeGradePic = jsonParser.getValueAsString(null);
    } else if ("activityStatus".equals(fieldName)) {
      instance.activityStatus = jsonParser.getValueAsString(null);
    } else if ("activityTsText".equals(fieldName)) {
      instance.activityTsText = jsonParser.getValueAsString(null);
    } else if ("activityTsColor".equals(fieldName)) {
      instance.activityTsColor = jsonParser.getValueAsString(null);
    } else if ("joinShellPlan".equals(fieldName)) {
      // Unlike the string fields, this never yields null. getValueAsBoolean gives true for a JSON
      // true, a nonzero integer or the string "true", and false for null, false, zero or other
      // text. A missing key leaves the default false.
      instance.joinShellPlan = jsonParser.getValueAsBoolean();
    } else if ("shellPic".equals(fieldName)) {
      instance.shellPic = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      // Rates and the other values stay as text exactly as sent, so a rate written as 8.5 is
      // stored as "8.5".
      instance.yearRate = jsonParser.getValueAsString(null);
    } else if ("yearRateColor".equals(fieldName)) {
      instance.yearRateColor = jsonParser.getValueAsString(null);
    } else if ("incomeDescript".equals(fieldName)) {
      instance.incomeDescript = jsonParser.getValueAsString(null);
    } else if ("prizeIncome".equals(fieldName)) {
      instance.prizeIncome = jsonParser.getValueAsString(null);
    } else if ("prizeDescript".equals(fieldName)) {
      instance.prizeDescript = jsonParser.getValueAsString(null);
    } else if ("investLimitTime".equals(fieldName)) {
      instance.investLimitTime = jsonParser.getValueAsString(null);
    } else if ("investLimitDescript".equals(fieldName)) {
      instance.investLimitDescript = jsonParser.getValueAsString(null);
    } else if ("labelText".equals(fieldName)) {
      instance.labelText = jsonParser.getValueAsString(null);
    } else if ("labelColor".equals(fieldName)) {
      instance.labelColor = jsonParser.getValueAsString(null);
    } else if ("gotoTitle".equals(fieldName)) {
      instance.gotoTitle = jsonParser.getValueAsString(null);
    } else if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlatActivityResult.PlatActivityBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string field is written only when non-null, so unset fields are absent from the output
    // rather than written as null.
    if (object.platLogoUrl != null) {
      jsonGenerator.writeStringField("platLogoUrl", object.platLogoUrl);
    }
    if (object.safeGradePic != null) {
      jsonGenerator.writeStringField("safeGradePic", object.safeGradePic);
    }
    if (object.activityStatus != null) {
      jsonGenerator.writeStringField("activityStatus", object.activityStatus);
    }
    if (object.activityTsText != null) {
      jsonGenerator.writeStringField("activityTsText", object.activityTsText);
    }
    if (object.activityTsColor != null) {
      jsonGenerator.writeStringField("activityTsColor", object.activityTsColor);
    }
    // joinShellPlan has no null state and is always written. Parsing an object without it and
    // serializing again therefore adds "joinShellPlan": false.
    jsonGenerator.writeBooleanField("joinShellPlan", object.joinShellPlan);
    if (object.shellPic != null) {
      jsonGenerator.writeStringField("shellPic", object.shellPic);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    if (object.yearRateColor != null) {
      jsonGenerator.writeStringField("yearRateColor", object.yearRateColor);
    }
    if (object.incomeDescript != null) {
      jsonGenerator.writeStringField("incomeDescript", object.incomeDescript);
    }
    if (object.prizeIncome != null) {
      jsonGenerator.writeStringField("prizeIncome", object.prizeIncome);
    }
    if (object.prizeDescript != null) {
      jsonGenerator.writeStringField("prizeDescript", object.prizeDescript);
    }
    if (object.investLimitTime != null) {
      jsonGenerator.writeStringField("investLimitTime", object.investLimitTime);
    }
    if (object.investLimitDescript != null) {
      jsonGenerator.writeStringField("investLimitDescript", object.investLimitDescript);
    }
    if (object.labelText != null) {
      jsonGenerator.writeStringField("labelText", object.labelText);
    }
    if (object.labelColor != null) {
      jsonGenerator.writeStringField("labelColor", object.labelColor);
    }
    if (object.gotoTitle != null) {
      jsonGenerator.writeStringField("gotoTitle", object.gotoTitle);
    }
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    // When writeStartAndEnd is false, the braces are left to the caller and only the fields are
    // emitted.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
