/*
 * Converts TaskResult to and from JSON through LoganSquare's mapper API over a Jackson token
 * stream. parse walks one object and hands each field name and value to parseField. parseField
 * fills the matching string field, builds the banner list through the TaskBanner mapper, and
 * passes any other name to the HttpResult mapper so inherited fields are set as well. serialize
 * writes the non-null own fields in a fixed order, then has the HttpResult mapper add its fields
 * inside the same object.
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

public final class TaskResult$$JsonObjectMapper extends JsonMapper<TaskResult> {
  /**
   * Resolved once when this class is initialized; it parses and writes each banner in the list.
   */
  private static final JsonMapper<TaskResult.TaskBanner> TASKBANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(TaskResult.TaskBanner.class);
  /**
   * Handles the fields inherited from HttpResult, so both parsing and writing delegate to it.
   */
  private static final JsonMapper<HttpResult> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public TaskResult parse(JsonParser jsonParser) throws IOException {
    TaskResult instance = new TaskResult();
    // A parser not yet advanced has no current token; one step normally puts it on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null or a bare string, yields null rather than an empty
    // TaskResult.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, which parseField expects as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array left unread, this skips to its end so the loop resumes
      // at the next field name; otherwise it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TaskResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appEverydayTaskBannerList".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TaskResult.TaskBanner> collection1 = new ArrayList<TaskResult.TaskBanner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-object elements parse to null and are still added, e.g. [null, {...}] gives two
          // items, the first of them null.
          TaskResult.TaskBanner item1 = TASKBANNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.appEverydayTaskBannerList = collection1;
      } else {
        instance.appEverydayTaskBannerList = null;
      }
    } else if ("bingTuShare".equals(fieldName)) {
      // With a null default, text stays as sent, a number becomes its text (7 gives "7") and JSON
      // null gives null; every string field below works the same way.
      instance.bingTuShare = jsonParser.getValueAsString(null);
    } else if ("currentRankingShare".equals(fieldName)) {
      instance.currentRankingShare = jsonParser.getValueAsString(null);
    } else if ("dyComment".equals(fieldName)) {
      instance.dyComment = jsonParser.getValueAsString(null);
    } else if ("dyShare".equals(fieldName)) {
      instance.dyShare = jsonParser.getValueAsString(null);
    } else if ("dynamic".equals(fieldName)) {
      instance.dynamic = jsonParser.getValueAsString(null);
    } else if ("jiZhang".equals(fieldName)) {
      instance.jiZhang = jsonParser.getValueAsString(null);
    } else if ("newsComment".equals(fieldName)) {
      instance.newsComment = jsonParser.getValueAsString(null);
    } else if ("newsShare".equals(fieldName)) {
      instance.newsShare = jsonParser.getValueAsString(null);
    } else if ("platActivityShare".equals(fieldName)) {
      instance.platActivityShare = jsonParser.getValueAsString(null);
    } else if ("problemPlatShare".equals(fieldName)) {
      instance.problemPlatShare = jsonParser.getValueAsString(null);
    } else if ("signIn".equals(fieldName)) {
      instance.signIn = jsonParser.getValueAsString(null);
    } else if ("signInCount".equals(fieldName)) {
      instance.signInCount = jsonParser.getValueAsString(null);
    } else if ("todayTotalCoin".equals(fieldName)) {
      instance.todayTotalCoin = jsonParser.getValueAsString(null);
    } else if ("totalUserCoin".equals(fieldName)) {
      instance.totalUserCoin = jsonParser.getValueAsString(null);
    } else if ("wdGradeShare".equals(fieldName)) {
      instance.wdGradeShare = jsonParser.getValueAsString(null);
    } else {
        PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TaskResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TaskResult.TaskBanner> listHolder = object.appEverydayTaskBannerList;
    if (listHolder != null) {
      jsonGenerator.writeFieldName("appEverydayTaskBannerList");
      jsonGenerator.writeStartArray();
      for (TaskResult.TaskBanner element : listHolder) {
        // Null elements are left out, so a list parsed from [null, {...}] is written back with one
        // element.
        if (element != null) {
          // Passing true gives each banner its own braces inside the array.
          TASKBANNER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // A null string omits its key entirely, so it parses back as null; the same holds for every
    // field below.
    if (object.bingTuShare != null) {
      jsonGenerator.writeStringField("bingTuShare", object.bingTuShare);
    }
    if (object.currentRankingShare != null) {
      jsonGenerator.writeStringField("currentRankingShare", object.currentRankingShare);
    }
    if (object.dyComment != null) {
      jsonGenerator.writeStringField("dyComment", object.dyComment);
    }
    if (object.dyShare != null) {
      jsonGenerator.writeStringField("dyShare", object.dyShare);
    }
    if (object.dynamic != null) {
      jsonGenerator.writeStringField("dynamic", object.dynamic);
    }
    if (object.jiZhang != null) {
      jsonGenerator.writeStringField("jiZhang", object.jiZhang);
    }
    if (object.newsComment != null) {
      jsonGenerator.writeStringField("newsComment", object.newsComment);
    }
    if (object.newsShare != null) {
      jsonGenerator.writeStringField("newsShare", object.newsShare);
    }
    if (object.platActivityShare != null) {
      jsonGenerator.writeStringField("platActivityShare", object.platActivityShare);
    }
    if (object.problemPlatShare != null) {
      jsonGenerator.writeStringField("problemPlatShare", object.problemPlatShare);
    }
    if (object.signIn != null) {
      jsonGenerator.writeStringField("signIn", object.signIn);
    }
    if (object.signInCount != null) {
      jsonGenerator.writeStringField("signInCount", object.signInCount);
    }
    if (object.todayTotalCoin != null) {
      jsonGenerator.writeStringField("todayTotalCoin", object.todayTotalCoin);
    }
    if (object.totalUserCoin != null) {
      jsonGenerator.writeStringField("totalUserCoin", object.totalUserCoin);
    }
    if (object.wdGradeShare != null) {
      jsonGenerator.writeStringField("wdGradeShare", object.wdGradeShare);
    }
    // Passing false keeps the inherited fields inside this object, written after the own fields
    // and before the object closes.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
