/*
 * Converts MonthWaitRefundsBean to and from JSON with LoganSquare, using Jackson's streaming API.
 * parse checks that the value is an object, then loops over its keys and calls parseField for each
 * one. parseField matches the sixteen keys it knows by name. It hands any other key to the
 * BaseRefundBean mapper, which fills in the inherited fields. serialize writes the bean's own
 * fields first, then has the parent mapper append its fields inside the same object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MonthWaitRefundResult$MonthWaitRefundsBean$$JsonObjectMapper extends JsonMapper<MonthWaitRefundResult.MonthWaitRefundsBean> {
  /**
   * This mapper is looked up once and reused for every key that parseField does not name.
   */
  private static final JsonMapper<BaseRefundBean> parentObjectMapper = LoganSquare.mapperFor(BaseRefundBean.class);

  @Override
  public MonthWaitRefundResult.MonthWaitRefundsBean parse(JsonParser jsonParser) throws IOException {
    MonthWaitRefundResult.MonthWaitRefundsBean instance = new MonthWaitRefundResult.MonthWaitRefundsBean();
    // When the list mapper calls this, the parser already sits on the element's first token, so
    // this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any scalar gives null, and the list mapper still stores that null as a list
    // element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that parseField left unread, so the loop's next token
      // is a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MonthWaitRefundResult.MonthWaitRefundsBean instance, String fieldName,
			 JsonParser jsonParser) throws IOException {
    if ("currentTerm".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "12" into 12. A JSON null or text that is not
      // a number gives 0.
      instance.currentTerm = jsonParser.getValueAsInt();
    } else if ("deductCash".equals(fieldName)) {
      // Numbers and booleans come back as their text, so 100.5 becomes "100.5". A JSON null,
      // object or array gives null.
      instance.deductCash = jsonParser.getValueAsString(null);
    } else if ("interest".equals(fieldName)) {
      instance.interest = jsonParser.getValueAsString(null);
    } else if ("investRecordID".equals(fieldName)) {
      instance.investRecordID = jsonParser.getValueAsInt();
    } else if ("platAccount".equals(fieldName)) {
      instance.platAccount = jsonParser.getValueAsString(null);
    } else if ("platIco".equals(fieldName)) {
      instance.platIco = jsonParser.getValueAsString(null);
    } else if ("platName".equals(fieldName)) {
      instance.platName = jsonParser.getValueAsString(null);
    } else if ("principal".equals(fieldName)) {
      instance.principal = jsonParser.getValueAsString(null);
    } else if ("realInterest".equals(fieldName)) {
      instance.realInterest = jsonParser.getValueAsString(null);
    } else if ("refundRecordID".equals(fieldName)) {
      instance.refundRecordID = jsonParser.getValueAsInt();
    } else if ("refundSchedule".equals(fieldName)) {
      instance.refundSchedule = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("repaymentType".equals(fieldName)) {
      instance.repaymentType = jsonParser.getValueAsString(null);
    } else if ("returnDate".equals(fieldName)) {
      instance.returnDate = jsonParser.getValueAsString(null);
    } else if ("totalRealMoney".equals(fieldName)) {
      instance.totalRealMoney = jsonParser.getValueAsString(null);
    } else if ("totalTerm".equals(fieldName)) {
      instance.totalTerm = jsonParser.getValueAsInt();
    } else {
      // Keys not matched above fall through to the BaseRefundBean mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MonthWaitRefundResult.MonthWaitRefundsBean object, JsonGenerator jsonGenerator,
			boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The int fields are always written. An unset term goes out as 0, and a reader cannot tell it
    // from a real 0.
    jsonGenerator.writeNumberField("currentTerm", object.currentTerm);

    // Null strings are left out entirely, not written as JSON null, so parsing the output leaves
    // them null again.
    if (object.deductCash != null) {
      jsonGenerator.writeStringField("deductCash", object.deductCash);
    }

    if (object.interest != null) {
      jsonGenerator.writeStringField("interest", object.interest);
    }

    jsonGenerator.writeNumberField("investRecordID", object.investRecordID);

    if (object.platAccount != null) {
      jsonGenerator.writeStringField("platAccount", object.platAccount);
    }

    if (object.platIco != null) {
      jsonGenerator.writeStringField("platIco", object.platIco);
    }

    if (object.platName != null) {
      jsonGenerator.writeStringField("platName", object.platName);
    }

    if (object.principal != null) {
      jsonGenerator.writeStringField("principal", object.principal);
    }

    if (object.realInterest != null) {
      jsonGenerator.writeStringField("realInterest", object.realInterest);
    }

    jsonGenerator.writeNumberField("refundRecordID", object.refundRecordID);

    if (object.refundSchedule != null) {
      jsonGenerator.writeStringField("refundSchedule", object.refundSchedule);
    }

    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }

    if (object.repaymentType != null) {
      jsonGenerator.writeStringField("repaymentType", object.repaymentType);
    }

    if (object.returnDate != null) {
      jsonGenerator.writeStringField("returnDate", object.returnDate);
    }

    if (object.totalRealMoney != null) {
      jsonGenerator.writeStringField("totalRealMoney", object.totalRealMoney);
    }

    jsonGenerator.writeNumberField("totalTerm", object.totalTerm);

    // Passing false keeps the parent from opening its own object, so its fields follow totalTerm
    // inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
