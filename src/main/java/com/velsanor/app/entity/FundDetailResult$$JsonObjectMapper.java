/*
 * Converts FundDetailResult objects to and from JSON with LoganSquare over a Jackson streaming
 * parser and generator. parse walks the top-level object one field at a time and hands each value
 * to parseField. parseField stores the string fields, builds the trade list through the FundTrade
 * mapper, and passes every other key to the HttpResult mapper. serialize writes the same keys in a
 * fixed order, leaving out null fields, then calls the HttpResult mapper to write into the same
 * object before it is closed.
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

public final class FundDetailResult$$JsonObjectMapper extends JsonMapper<FundDetailResult> {
  /**
   * Looked up once when the class loads. parseField sends unknown keys to it, and serialize calls
   * it with writeStartAndEnd false so that its output joins this object.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<FundDetailResult.FundTrade> fundTradeMapper = LoganSquare.mapperFor(FundDetailResult.FundTrade.class);

  @Override
  public FundDetailResult parse(JsonParser jsonParser) throws IOException {
    FundDetailResult instance = new FundDetailResult();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as for an array element, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null or a string, makes parse return null. skipChildren moves
    // past a nested array, so the parser ends on that value's last token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, this
      // skips to the matching end so that the next nextToken lands on a field name. After a
      // consumed array the parser is already on END_ARRAY, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFundTradeList".equals(fieldName)) {
      // Only a JSON array fills the list. JSON null or any other value sets it to null, and an
      // object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FundDetailResult.FundTrade> collection1 = new ArrayList<FundDetailResult.FundTrade>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element makes the FundTrade mapper return null, and that null is still added.
          // For example, [{...}, null] yields a list of size two whose second entry is null.
          FundDetailResult.FundTrade mapped1 = fundTradeMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.appFundTradeList = collection1;
      } else {
        instance.appFundTradeList = null;
      }
    } else if ("changePercent".equals(fieldName)) {
      // getValueAsString keeps a string as it is and turns a number or boolean into its text. It
      // returns null for JSON null, an object or an array, and parse then skips the object or
      // array.
      instance.changePercent = jsonParser.getValueAsString(null);
    } else if ("fundCode".equals(fieldName)) {
      instance.fundCode = jsonParser.getValueAsString(null);
    } else if ("fundCost".equals(fieldName)) {
      instance.fundCost = jsonParser.getValueAsString(null);
    } else if ("fundName".equals(fieldName)) {
      instance.fundName = jsonParser.getValueAsString(null);
    } else if ("fundShare".equals(fieldName)) {
      instance.fundShare = jsonParser.getValueAsString(null);
    } else if ("ifundID".equals(fieldName)) {
      instance.ifundID = jsonParser.getValueAsString(null);
    } else if ("nav".equals(fieldName)) {
      instance.nav = jsonParser.getValueAsString(null);
    } else if ("prftAndLsPCT".equals(fieldName)) {
      instance.prftAndLsPCT = jsonParser.getValueAsString(null);
    } else if ("pripNav".equals(fieldName)) {
      instance.pripNav = jsonParser.getValueAsString(null);
    } else if ("profitAndLoss".equals(fieldName)) {
      instance.profitAndLoss = jsonParser.getValueAsString(null);
    } else if ("profitType".equals(fieldName)) {
      instance.profitType = jsonParser.getValueAsString(null);
    } else if ("profitTypeShow".equals(fieldName)) {
      instance.profitTypeShow = jsonParser.getValueAsString(null);
    } else if ("remark".equals(fieldName)) {
      instance.remark = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("todayProfit".equals(fieldName)) {
      instance.todayProfit = jsonParser.getValueAsString(null);
    } else if ("totalProfit".equals(fieldName)) {
      instance.totalProfit = jsonParser.getValueAsString(null);
    } else if ("totalProfitPCT".equals(fieldName)) {
      instance.totalProfitPCT = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else if ("yestDayProfit".equals(fieldName)) {
      instance.yestDayProfit = jsonParser.getValueAsString(null);
    } else {
      // Every key not matched above, including unknown ones, goes to the HttpResult mapper with
      // the parser still on its value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FundDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller has already opened an object and these fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FundDetailResult.FundTrade> lparam1 = object.appFundTradeList;
    // A null list leaves the key out entirely, while an empty list writes [].
    if (lparam1 != null) {
      jsonGenerator.writeFieldName("appFundTradeList");
      jsonGenerator.writeStartArray();
      for (FundDetailResult.FundTrade object1 : lparam1) {
        // Null elements are dropped, so the two-entry list from the example above is written back
        // as one object.
        if (object1 != null) {
          fundTradeMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Each string field is written only when it is non-null, so a value that was missing or JSON
    // null is left out of the output rather than written as null.
    if (object.changePercent != null) {
      jsonGenerator.writeStringField("changePercent", object.changePercent);
    }
    if (object.fundCode != null) {
      jsonGenerator.writeStringField("fundCode", object.fundCode);
    }
    if (object.fundCost != null) {
      jsonGenerator.writeStringField("fundCost", object.fundCost);
    }
    if (object.fundName != null) {
      jsonGenerator.writeStringField("fundName", object.fundName);
    }
    if (object.fundShare != null) {
      jsonGenerator.writeStringField("fundShare", object.fundShare);
    }
    if (object.ifundID != null) {
      jsonGenerator.writeStringField("ifundID", object.ifundID);
    }
    if (object.nav != null) {
      jsonGenerator.writeStringField("nav", object.nav);
    }
    if (object.prftAndLsPCT != null) {
      jsonGenerator.writeStringField("prftAndLsPCT", object.prftAndLsPCT);
    }
    if (object.pripNav != null) {
      jsonGenerator.writeStringField("pripNav", object.pripNav);
    }
    if (object.profitAndLoss != null) {
      jsonGenerator.writeStringField("profitAndLoss", object.profitAndLoss);
    }
    if (object.profitType != null) {
      jsonGenerator.writeStringField("profitType", object.profitType);
    }
    if (object.profitTypeShow != null) {
      jsonGenerator.writeStringField("profitTypeShow", object.profitTypeShow);
    }
    if (object.remark != null) {
      jsonGenerator.writeStringField("remark", object.remark);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.todayProfit != null) {
      jsonGenerator.writeStringField("todayProfit", object.todayProfit);
    }
    if (object.totalProfit != null) {
      jsonGenerator.writeStringField("totalProfit", object.totalProfit);
    }
    if (object.totalProfitPCT != null) {
      jsonGenerator.writeStringField("totalProfitPCT", object.totalProfitPCT);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (object.yestDayProfit != null) {
      jsonGenerator.writeStringField("yestDayProfit", object.yestDayProfit);
    }
    // Runs after this class's fields and before the closing brace, so whatever the HttpResult
    // mapper writes lands inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
