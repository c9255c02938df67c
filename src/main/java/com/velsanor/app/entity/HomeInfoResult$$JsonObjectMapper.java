/*
 * Converts HomeInfoResult to and from JSON for LoganSquare, using the Jackson streaming parser and
 * generator. parse walks one JSON object token by token and hands each field's value to
 * parseField. parseField sets the matching public field and passes any other name to the
 * HttpResult mapper, so inherited status fields fill the same instance. serialize writes this
 * class's fields first. It then asks the parent mapper to write its fields into the same open
 * object, passing writeStartAndEnd false so that only one pair of braces is emitted.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HomeInfoResult$$JsonObjectMapper extends JsonMapper<HomeInfoResult> {
  /**
   * The mapper for the inherited HttpResult fields is looked up once, when the class loads, and is
   * shared by every call to parseField and serialize.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public HomeInfoResult parse(JsonParser jsonParser) throws IOException {
    HomeInfoResult instance = new HomeInfoResult();
    // A parser that has never been advanced has no current token, so it is stepped once before the
    // check below. A parser that a caller has already positioned on the object's start is left as
    // it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as a JSON null or an array, gives null rather
    // than an empty instance. skipChildren steps over an array's contents but does nothing for a
    // scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // At the top of each pass the current token is a field name. The nextToken call below moves
    // onto that field's value, so parseField always sees the value token, not the name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this jumps to its
      // matching end. The next nextToken then lands on the following field name. For scalar values
      // it is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeInfoResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("badDebt".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so a number 1500.25 becomes
      // "1500.25" and true becomes "true". A JSON null, an object or an array yields null.
      instance.badDebt = jsonParser.getValueAsString(null);
    } else if ("boeforePercent".equals(fieldName)) {
      instance.boeforePercent = jsonParser.getValueAsString(null);
    } else if ("curLjMoney".equals(fieldName)) {
      instance.curLjMoney = jsonParser.getValueAsString(null);
    } else if ("curTotalMoney".equals(fieldName)) {
      instance.curTotalMoney = jsonParser.getValueAsString(null);
    } else if ("curYdMoney".equals(fieldName)) {
      instance.curYdMoney = jsonParser.getValueAsString(null);
    } else if ("investPlatCount".equals(fieldName)) {
      instance.investPlatCount = jsonParser.getValueAsString(null);
    } else if ("isCurrent".equals(fieldName)) {
      instance.isCurrent = jsonParser.getValueAsString(null);
    } else if ("jzDays".equals(fieldName)) {
      instance.jzDays = jsonParser.getValueAsString(null);
    } else if ("monthInvestCount".equals(fieldName)) {
      instance.monthInvestCount = jsonParser.getValueAsString(null);
    } else if ("monthRefund".equals(fieldName)) {
      instance.monthRefund = jsonParser.getValueAsString(null);
    } else if ("monthWaitFund".equals(fieldName)) {
      instance.monthWaitFund = jsonParser.getValueAsString(null);
    } else if ("recInterest".equals(fieldName)) {
      instance.recInterest = jsonParser.getValueAsString(null);
    } else if ("recReward".equals(fieldName)) {
      instance.recReward = jsonParser.getValueAsString(null);
    } else if ("todayRefund".equals(fieldName)) {
      instance.todayRefund = jsonParser.getValueAsString(null);
    } else if ("todayRefundCount".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3. A JSON null or an unparseable
      // value gives 0, so 0 also means "not sent".
      instance.todayRefundCount = jsonParser.getValueAsInt();
    } else if ("todayWaitFund".equals(fieldName)) {
      instance.todayWaitFund = jsonParser.getValueAsString(null);
    } else if ("totalRecIncome".equals(fieldName)) {
      instance.totalRecIncome = jsonParser.getValueAsString(null);
    } else if ("totalWaitInterest".equals(fieldName)) {
      instance.totalWaitInterest = jsonParser.getValueAsString(null);
    } else if ("totalWaitPricipal".equals(fieldName)) {
      instance.totalWaitPricipal = jsonParser.getValueAsString(null);
    } else if ("totalWaitYearRate".equals(fieldName)) {
      instance.totalWaitYearRate = jsonParser.getValueAsString(null);
    } else if ("totalWaitfund".equals(fieldName)) {
      instance.totalWaitfund = jsonParser.getValueAsString(null);
    } else if ("yearRate".equals(fieldName)) {
      instance.yearRate = jsonParser.getValueAsString(null);
    } else if ("yesterdayIncome".equals(fieldName)) {
      instance.yesterdayIncome = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above fall through to the HttpResult mapper. That mapper ignores names
      // it does not know either, so unknown keys are dropped and the parse loop skips any nested
      // content they hold.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeInfoResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out instead of being written as JSON null. Reading the output back
    // therefore leaves those fields null again.
    if (object.badDebt != null) {
      jsonGenerator.writeStringField("badDebt", object.badDebt);
    }
    if (object.boeforePercent != null) {
      jsonGenerator.writeStringField("boeforePercent", object.boeforePercent);
    }
    if (object.curLjMoney != null) {
      jsonGenerator.writeStringField("curLjMoney", object.curLjMoney);
    }
    if (object.curTotalMoney != null) {
      jsonGenerator.writeStringField("curTotalMoney", object.curTotalMoney);
    }
    if (object.curYdMoney != null) {
      jsonGenerator.writeStringField("curYdMoney", object.curYdMoney);
    }
    if (object.investPlatCount != null) {
      jsonGenerator.writeStringField("investPlatCount", object.investPlatCount);
    }
    if (object.isCurrent != null) {
      jsonGenerator.writeStringField("isCurrent", object.isCurrent);
    }
    if (object.jzDays != null) {
      jsonGenerator.writeStringField("jzDays", object.jzDays);
    }
    if (object.monthInvestCount != null) {
      jsonGenerator.writeStringField("monthInvestCount", object.monthInvestCount);
    }
    if (object.monthRefund != null) {
      jsonGenerator.writeStringField("monthRefund", object.monthRefund);
    }
    if (object.monthWaitFund != null) {
      jsonGenerator.writeStringField("monthWaitFund", object.monthWaitFund);
    }
    if (object.recInterest != null) {
      jsonGenerator.writeStringField("recInterest", object.recInterest);
    }
    if (object.recReward != null) {
      jsonGenerator.writeStringField("recReward", object.recReward);
    }
    if (object.todayRefund != null) {
      jsonGenerator.writeStringField("todayRefund", object.todayRefund);
    }
    // The primitive int has no absent state, so it is always written. A payload parsed without
    // this key still serializes with "todayRefundCount":0.
    jsonGenerator.writeNumberField("todayRefundCount", object.todayRefundCount);
    if (object.todayWaitFund != null) {
      jsonGenerator.writeStringField("todayWaitFund", object.todayWaitFund);
    }
    if (object.totalRecIncome != null) {
      jsonGenerator.writeStringField("totalRecIncome", object.totalRecIncome);
    }
    if (object.totalWaitInterest != null) {
      jsonGenerator.writeStringField("totalWaitInterest", object.totalWaitInterest);
    }
    if (object.totalWaitPricipal != null) {
      jsonGenerator.writeStringField("totalWaitPricipal", object.totalWaitPricipal);
    }
    if (object.totalWaitYearRate != null) {
      jsonGenerator.writeStringField("totalWaitYearRate", object.totalWaitYearRate);
    }
    if (object.totalWaitfund != null) {
      jsonGenerator.writeStringField("totalWaitfund", object.totalWaitfund);
    }
    if (object.yearRate != null) {
      jsonGenerator.writeStringField("yearRate", object.yearRate);
    }
    if (object.yesterdayIncome != null) {
      jsonGenerator.writeStringField("yesterdayIncome", object.yesterdayIncome);
    }
    // The parent writes bizSuccess, callSuccess and any non-null messages after the fields above.
    // Because false is passed, they go inside this object rather than into a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    // The object is closed only when this call opened it. A caller that passed false must write
    // both braces itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
