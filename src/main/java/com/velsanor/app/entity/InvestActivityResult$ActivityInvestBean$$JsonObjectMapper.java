/*
 * Maps one ActivityInvestBean to and from a flat JSON object whose eleven fields are all kept as
 * strings. parse loops over the object's fields and calls parseField for each. parseField matches
 * the name and stores the value's text, ignoring names it does not know. serialize writes only the
 * fields that are not null, so writing and then reading an instance gives back the same values.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InvestActivityResult$ActivityInvestBean$$JsonObjectMapper extends JsonMapper<InvestActivityResult.ActivityInvestBean> {

  @Override
  public InvestActivityResult.ActivityInvestBean parse(JsonParser jsonParser) throws IOException {
    InvestActivityResult.ActivityInvestBean instance = new InvestActivityResult.ActivityInvestBean();
    // On a parser that has not been advanced there is no current token yet, so move to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object value, for example a null array element, the value is skipped and null is
    // returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step onto the value so parseField reads the value, not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields holding objects or arrays are skipped here, so the next token read is a
      // field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InvestActivityResult.ActivityInvestBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // getValueAsString gives the text of a scalar, so a number like 100.5 is stored as "100.5";
      // JSON null, objects and arrays give the null default.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    } else if ("hongbaoUrl".equals(fieldName)) {
      instance.hongbaoUrl = jsonParser.getValueAsString(null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("investDate".equals(fieldName)) {
      instance.investDate = jsonParser.getValueAsString(null);
    } else if ("investMoney".equals(fieldName)) {
      instance.investMoney = jsonParser.getValueAsString(null);
    } else if ("isTimeOut".equals(fieldName)) {
      // Kept as the raw string; the bean's isTimeOut() method turns it into a boolean.
      instance.isTimeOut = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("platUrl".equals(fieldName)) {
      instance.platUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      // Any other name falls through unchanged, and parse skips its value.
      instance.uuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(InvestActivityResult.ActivityInvestBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // List elements are written with this flag true, so each one gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out of the output, and reading it back leaves that field null again.
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (object.hongbaoUrl != null) {
      jsonGenerator.writeStringField("hongbaoUrl", object.hongbaoUrl);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.investDate != null) {
      jsonGenerator.writeStringField("investDate", object.investDate);
    }
    if (object.investMoney != null) {
      jsonGenerator.writeStringField("investMoney", object.investMoney);
    }
    if (object.isTimeOut != null) {
      jsonGenerator.writeStringField("isTimeOut", object.isTimeOut);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.platUrl != null) {
      jsonGenerator.writeStringField("platUrl", object.platUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
