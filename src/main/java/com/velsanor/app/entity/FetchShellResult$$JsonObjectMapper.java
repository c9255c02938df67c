/*
 * Converts FetchShellResult to and from JSON using Jackson's streaming parser and generator under
 * the LoganSquare JsonMapper contract. parse walks one object's fields and hands each to
 * parseField. parseField fills the matching public field, sends investTotalInfo and each
 * shellDetailInfoList element to their own mappers, and passes any other name to the HttpResult
 * mapper. serialize writes this class's non-null fields and then the parent's fields inside the
 * same JSON object. The three mappers are looked up once when the class loads and are shared by
 * every call.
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

public final class FetchShellResult$$JsonObjectMapper extends JsonMapper<FetchShellResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<FetchShellResult.InvestTotalInfo> COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_INVESTTOTALINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FetchShellResult.InvestTotalInfo.class);
  private static final JsonMapper<FetchShellResult.ShellDetailInfo> COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_SHELLDETAILINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FetchShellResult.ShellDetailInfo.class);

  /**
   * Returns null rather than an empty instance when the value is not an object. For a JSON null,
   * the token is VALUE_NULL, skipChildren leaves it in place, and null comes back. A parser that
   * has not started yet has no current token, so it is first moved onto one.
   */
  @Override
  public FetchShellResult parse(JsonParser jsonParser) throws IOException {
    FetchShellResult instance = new FetchShellResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, where parseField expects the parser to stand.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume, this
      // skips to the matching end so the next nextToken lands on the following field name. After a
      // nested mapper has finished, the token is already an end marker and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchShellResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityRule".equals(fieldName)) {
      instance.activityRule = jsonParser.getValueAsString(null);
    } else if ("goalTS".equals(fieldName)) {
      instance.goalTS = jsonParser.getValueAsString(null);
    } else if ("imgPath".equals(fieldName)) {
      instance.imgPath = jsonParser.getValueAsString(null);
    } else if ("investTotalInfo".equals(fieldName)) {
      instance.investTotalInfo = COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_INVESTTOTALINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("monthDecPrizeMoney".equals(fieldName)) {
      instance.monthDecPrizeMoney = jsonParser.getValueAsString(null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    } else if ("shellDetailInfoList".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null; an object value is then
      // skipped by the skipChildren call in parse. Array elements that are not objects, such as
      // null, are added as null entries because the element mapper returns null for them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FetchShellResult.ShellDetailInfo> collection1 = new ArrayList<FetchShellResult.ShellDetailInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FetchShellResult.ShellDetailInfo mapped1 = COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_SHELLDETAILINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.shellDetailInfoList = collection1;
      } else {
        instance.shellDetailInfoList = null;
      }
    } else if ("shellGrade".equals(fieldName)) {
      instance.shellGrade = jsonParser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("totalPrizeMoney".equals(fieldName)) {
      instance.totalPrizeMoney = jsonParser.getValueAsString(null);
    } else if ("userHeader".equals(fieldName)) {
      instance.userHeader = jsonParser.getValueAsString(null);
    } else if ("username".equals(fieldName)) {
      instance.username = jsonParser.getValueAsString(null);
    } else {
      // Any name not matched above goes to the HttpResult mapper, which decides whether to store
      // it or ignore it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FetchShellResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityRule != null) {
      jsonGenerator.writeStringField("activityRule", object.activityRule);
    }
    if (object.goalTS != null) {
      jsonGenerator.writeStringField("goalTS", object.goalTS);
    }
    if (object.imgPath != null) {
      jsonGenerator.writeStringField("imgPath", object.imgPath);
    }
    if (object.investTotalInfo != null) {
      jsonGenerator.writeFieldName("investTotalInfo");
      COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_INVESTTOTALINFO__JSONOBJECTMAPPER.serialize(object.investTotalInfo, jsonGenerator, true);
    }
    if (object.monthDecPrizeMoney != null) {
      jsonGenerator.writeStringField("monthDecPrizeMoney", object.monthDecPrizeMoney);
    }
    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }
    List<FetchShellResult.ShellDetailInfo> list1 = object.shellDetailInfoList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("shellDetailInfoList");
      jsonGenerator.writeStartArray();
      for (FetchShellResult.ShellDetailInfo element1 : list1) {
        // Null entries are dropped on output, so a parsed list from [{"detail":"a"}, null] with
        // two entries is written back with one.
        if (element1 != null) {
          COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_SHELLDETAILINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.shellGrade != null) {
      jsonGenerator.writeStringField("shellGrade", object.shellGrade);
    }
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.totalPrizeMoney != null) {
      jsonGenerator.writeStringField("totalPrizeMoney", object.totalPrizeMoney);
    }
    if (object.userHeader != null) {
      jsonGenerator.writeStringField("userHeader", object.userHeader);
    }
    if (object.username != null) {
      jsonGenerator.writeStringField("username", object.username);
    }
    // Passing false makes the parent write its fields without opening a new object, so they join
    // the fields above before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
