/*
 * Maps FetchShellResult.InvestTotalInfo to and from JSON, passing each element of
 * friendsInvestList to the FriendsInvest mapper held in a static field created once at class load.
 * Parsing follows the shared loop: read a name, step onto its value, and let parseField fill it,
 * ignoring names it does not recognise. Serialization writes strings only when non-null, the list
 * only when present, and thisMonthTotalMoney always.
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

public final class FetchShellResult$InvestTotalInfo$$JsonObjectMapper extends JsonMapper<FetchShellResult.InvestTotalInfo> {
  private static final JsonMapper<FetchShellResult.FriendsInvest> COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_FRIENDSINVEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(FetchShellResult.FriendsInvest.class);

  /**
   * Returns null instead of an instance when the current value is not an object; this is how a
   * JSON null for investTotalInfo becomes a null field on the parent.
   */
  @Override
  public FetchShellResult.InvestTotalInfo parse(JsonParser jsonParser) throws IOException {
    FetchShellResult.InvestTotalInfo instance = new FetchShellResult.InvestTotalInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchShellResult.InvestTotalInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fetchTreasurePrizeMoneyUrl".equals(fieldName)) {
      instance.fetchTreasurePrizeMoneyUrl = jsonParser.getValueAsString(null);
    } else if ("friendsInvestList".equals(fieldName)) {
      // Each element goes through the FriendsInvest mapper, which reads up to that element's
      // closing brace, so the next nextToken sees either another element or END_ARRAY. A non-array
      // value sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FetchShellResult.FriendsInvest> collection1 = new ArrayList<FetchShellResult.FriendsInvest>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FetchShellResult.FriendsInvest mapped1 = COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_FRIENDSINVEST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.friendsInvestList = collection1;
      } else {
        instance.friendsInvestList = null;
      }
    } else if ("lastMonthTotalMoney".equals(fieldName)) {
      instance.lastMonthTotalMoney = jsonParser.getValueAsString(null);
    } else if ("monthTotalMoney".equals(fieldName)) {
      instance.monthTotalMoney = jsonParser.getValueAsString(null);
    } else if ("monthTotalPrizeMoney".equals(fieldName)) {
      instance.monthTotalPrizeMoney = jsonParser.getValueAsString(null);
    } else if ("thisMonthTotalMoney".equals(fieldName)) {
      // This is the only int field here. A JSON string such as "120" is converted by getValueAsInt
      // to 120, while null or unparseable text gives 0.
      instance.thisMonthTotalMoney = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FetchShellResult.InvestTotalInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.fetchTreasurePrizeMoneyUrl != null) {
      jsonGenerator.writeStringField("fetchTreasurePrizeMoneyUrl", object.fetchTreasurePrizeMoneyUrl);
    }
    List<FetchShellResult.FriendsInvest> list1 = object.friendsInvestList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("friendsInvestList");
      jsonGenerator.writeStartArray();
      // Null elements are skipped when writing, so the output array can be shorter than the list.
      for (FetchShellResult.FriendsInvest element1 : list1) {
        if (element1 != null) {
          COM_VELSANOR_APP_ENTITY_FETCHSHELLRESULT_FRIENDSINVEST__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.lastMonthTotalMoney != null) {
      jsonGenerator.writeStringField("lastMonthTotalMoney", object.lastMonthTotalMoney);
    }
    if (object.monthTotalMoney != null) {
      jsonGenerator.writeStringField("monthTotalMoney", object.monthTotalMoney);
    }
    if (object.monthTotalPrizeMoney != null) {
      jsonGenerator.writeStringField("monthTotalPrizeMoney", object.monthTotalPrizeMoney);
    }
    // Always written, even when never set, because an int cannot be null.
    jsonGenerator.writeNumberField("thisMonthTotalMoney", object.thisMonthTotalMoney);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
