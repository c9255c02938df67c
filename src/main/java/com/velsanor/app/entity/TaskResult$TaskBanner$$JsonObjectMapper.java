/*
 * Maps TaskBanner to and from JSON: parse reads one object token by token, parseField copies the
 * four known string fields, and serialize writes back only the non-null ones. Unlike the
 * TaskResult mapper it has no parent mapper, so unknown names are simply dropped.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TaskResult$TaskBanner$$JsonObjectMapper extends JsonMapper<TaskResult.TaskBanner> {


  @Override
  public TaskResult.TaskBanner parse(JsonParser jsonParser) throws IOException {
    TaskResult.TaskBanner instance = new TaskResult.TaskBanner();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, which the TaskResult mapper stores as a null list element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under any name, since parseField reads only scalar values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TaskResult.TaskBanner instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are read with getValueAsString, so a number becomes its text and JSON null stays
    // null.
    if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("openType".equals(fieldName)) {
      instance.openType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TaskResult.TaskBanner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys with null values are left out, so a banner with all fields null is written as {}.
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.openType != null) {
      jsonGenerator.writeStringField("openType", object.openType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
