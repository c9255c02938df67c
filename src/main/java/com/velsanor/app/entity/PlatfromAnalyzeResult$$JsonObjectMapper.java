/*
 * Converts PlatfromAnalyzeResult objects to and from JSON through LoganSquare's JsonMapper
 * contract on top of the Jackson streaming parser and generator. parse walks one JSON object and
 * hands each field name, with the parser positioned on its value, to parseField. parseField fills
 * the seven string totals, builds platAnalyseList through the nested entity mapper, and passes
 * every other name to the HttpResult mapper. serialize writes the non-null strings and then the
 * list. It then lets the HttpResult mapper append its own fields inside the same JSON object.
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

public final class PlatfromAnalyzeResult$$JsonObjectMapper extends JsonMapper<PlatfromAnalyzeResult> {
  /**
   * Mapper for the superclass, shared by all calls. Field names this class does not know go to it,
   * and serialize calls it for the inherited part, so HttpResult fields survive a round trip.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatfromAnalyzeResult.PlatAnalyseEntity> platAnalyseEntityMapper = LoganSquare.mapperFor(PlatfromAnalyzeResult.PlatAnalyseEntity.class);

  @Override
  public PlatfromAnalyzeResult parse(JsonParser jsonParser) throws IOException {
    com.velsanor.app.entity.PlatfromAnalyzeResult instance = new com.velsanor.app.entity.PlatfromAnalyzeResult();
    // A fresh parser has no current token yet, so it advances once to reach the opening brace; a
    // parser already on a value, as when called for a list element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null, a string or an array, is skipped as a whole
    // and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the field name, steps onto its value and parses it. skipChildren then moves
    // past any object or array value that was not consumed, so the next nextToken lands on the
    // following name or on the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatfromAnalyzeResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("allEarnInterest".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object or array value, and gives
      // text for numbers and booleans. A value of 12.5 is stored as "12.5".
      instance.allEarnInterest = jsonParser.getValueAsString(null);
    } else if ("allPrizeMoney".equals(fieldName)) {
      instance.allPrizeMoney = jsonParser.getValueAsString(null);
    } else if ("allRefundInterest".equals(fieldName)) {
      instance.allRefundInterest = jsonParser.getValueAsString(null);
    } else if ("allRefundMoney".equals(fieldName)) {
      instance.allRefundMoney = jsonParser.getValueAsString(null);
    } else if ("allRefundPrincipal".equals(fieldName)) {
      instance.allRefundPrincipal = jsonParser.getValueAsString(null);
    } else if ("allTotalMoney".equals(fieldName)) {
      instance.allTotalMoney = jsonParser.getValueAsString(null);
    } else if ("allYearRate".equals(fieldName)) {
      instance.allYearRate = jsonParser.getValueAsString(null);
    } else if ("platAnalyseList".equals(fieldName)) {
      // Only a JSON array becomes a list. A null or any other value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlatfromAnalyzeResult.PlatAnalyseEntity> collection1 = new ArrayList<PlatfromAnalyzeResult.PlatAnalyseEntity>();
        // nextToken positions the parser on each element's first token. The entity mapper then
        // consumes up to that element's closing brace, or returns null for a non-object element,
        // which is added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlatfromAnalyzeResult.PlatAnalyseEntity item1 = platAnalyseEntityMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.platAnalyseList = collection1;
      } else {
        instance.platAnalyseList = null;
      }
    } else {
      // Names not matched above, including inherited ones, are left to the HttpResult mapper to
      // assign or ignore.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatfromAnalyzeResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, so after a round trip a null
    // field and a missing field look the same.
    if (object.allEarnInterest != null) {
      jsonGenerator.writeStringField("allEarnInterest", object.allEarnInterest);
    }
    if (object.allPrizeMoney != null) {
      jsonGenerator.writeStringField("allPrizeMoney", object.allPrizeMoney);
    }
    if (object.allRefundInterest != null) {
      jsonGenerator.writeStringField("allRefundInterest", object.allRefundInterest);
    }
    if (object.allRefundMoney != null) {
      jsonGenerator.writeStringField("allRefundMoney", object.allRefundMoney);
    }
    if (object.allRefundPrincipal != null) {
      jsonGenerator.writeStringField("allRefundPrincipal", object.allRefundPrincipal);
    }
    if (object.allTotalMoney != null) {
      jsonGenerator.writeStringField("allTotalMoney", object.allTotalMoney);
    }
    if (object.allYearRate != null) {
      jsonGenerator.writeStringField("allYearRate", object.allYearRate);
    }

    List<PlatfromAnalyzeResult.PlatAnalyseEntity> lslist = object.platAnalyseList;
    // A null list writes nothing and an empty list writes []. Null elements are dropped, so [a,
    // null, b] is written as two objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("platAnalyseList");
      jsonGenerator.writeStartArray();

      for (PlatfromAnalyzeResult.PlatAnalyseEntity lsobject : lslist) {
        if (lsobject != null) {
          platAnalyseEntityMapper.serialize(lsobject, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Inherited fields are written after this class's fields. writeStartAndEnd is false here so
    // they stay in the current object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
