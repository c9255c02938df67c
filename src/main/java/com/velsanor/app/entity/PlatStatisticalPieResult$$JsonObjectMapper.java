/*
 * Reads and writes a platform statistics payload as one flat JSON object with twelve recognised
 * keys: eleven hold text and recentRefund holds a nested object that is handed to its own mapper.
 * Keys this class does not recognise go to the HttpResult mapper, so inherited fields sit at the
 * same object level. parse walks the object token by token and calls parseField for each key.
 * serialize writes this class's fields and then lets the parent append its fields inside the same
 * braces.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatStatisticalPieResult$$JsonObjectMapper extends JsonMapper<PlatStatisticalPieResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<PlatStatisticalPieResult.RecentRefundBean> recentRefundBeanMapper = LoganSquare.mapperFor(PlatStatisticalPieResult.RecentRefundBean.class);

  @Override
  public PlatStatisticalPieResult parse(JsonParser jsonParser) throws IOException {
    PlatStatisticalPieResult instance = new PlatStatisticalPieResult();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    // A nested call already sits on the value and skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField may leave the parser on the opening token of an object or array it did not
      // consume, such as an unrecognised nested value. skipChildren jumps to that value's matching
      // close so the next nextToken reads the next key. On scalars and fully consumed values it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatStatisticalPieResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dueIncome".equals(fieldName)) {
      // The amounts are kept as text: a number such as 12.5 becomes "12.5", while JSON null,
      // objects and arrays leave the field null.
      instance.dueIncome = jsonParser.getValueAsString(null);
    } else if ("dueInterest".equals(fieldName)) {
      instance.dueInterest = jsonParser.getValueAsString(null);
    } else if ("duePricipal".equals(fieldName)) {
      instance.duePricipal = jsonParser.getValueAsString(null);
    } else if ("duePrize".equals(fieldName)) {
      instance.duePrize = jsonParser.getValueAsString(null);
    } else if ("dueTotal".equals(fieldName)) {
      instance.dueTotal = jsonParser.getValueAsString(null);
    } else if ("earnedInterest".equals(fieldName)) {
      instance.earnedInterest = jsonParser.getValueAsString(null);
    } else if ("earnedPrize".equals(fieldName)) {
      instance.earnedPrize = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("recentRefund".equals(fieldName)) {
      instance.recentRefund = recentRefundBeanMapper.parse(jsonParser);
    } else if ("refundRate".equals(fieldName)) {
      instance.refundRate = jsonParser.getValueAsString(null);
    } else if ("totalEarned".equals(fieldName)) {
      instance.totalEarned = jsonParser.getValueAsString(null);
    } else if ("unbackCount".equals(fieldName)) {
      instance.unbackCount = jsonParser.getValueAsString(null);
    } else {
      // Names are matched exactly and case-sensitively. Any other key, including a known name with
      // different casing, goes to the HttpResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlatStatisticalPieResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false the caller owns the braces, which is how the parent call
    // below merges its fields into this object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so a parse-then-serialize round
    // trip drops keys whose values were null.
    if (object.dueIncome != null) {
      jsonGenerator.writeStringField("dueIncome", object.dueIncome);
    }
    if (object.dueInterest != null) {
      jsonGenerator.writeStringField("dueInterest", object.dueInterest);
    }
    if (object.duePricipal != null) {
      jsonGenerator.writeStringField("duePricipal", object.duePricipal);
    }
    if (object.duePrize != null) {
      jsonGenerator.writeStringField("duePrize", object.duePrize);
    }
    if (object.dueTotal != null) {
      jsonGenerator.writeStringField("dueTotal", object.dueTotal);
    }
    if (object.earnedInterest != null) {
      jsonGenerator.writeStringField("earnedInterest", object.earnedInterest);
    }
    if (object.earnedPrize != null) {
      jsonGenerator.writeStringField("earnedPrize", object.earnedPrize);
    }
    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }
    if (object.recentRefund != null) {
      jsonGenerator.writeFieldName("recentRefund");
      recentRefundBeanMapper.serialize(object.recentRefund, jsonGenerator, true);
    }
    if (object.refundRate != null) {
      jsonGenerator.writeStringField("refundRate", object.refundRate);
    }
    if (object.totalEarned != null) {
      jsonGenerator.writeStringField("totalEarned", object.totalEarned);
    }
    if (object.unbackCount != null) {
      jsonGenerator.writeStringField("unbackCount", object.unbackCount);
    }

    // Because of the false flag, the parent's fields are written after this class's fields and
    // inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
