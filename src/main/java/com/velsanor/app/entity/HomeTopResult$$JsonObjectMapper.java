/*
 * Converts between JSON and HomeTopResult, which carries three lists: investorDyTitleList,
 * appCommunityBannerList and hottestTopicsList. Each list's elements are handed to the mapper for
 * its bean type, and any other key goes to the HttpResult mapper. parse walks the object and
 * passes each value to parseField. serialize writes the three lists in a fixed order and then lets
 * the parent add its fields inside the same object. All four mappers are looked up once when the
 * class loads and are shared by every call.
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

public final class HomeTopResult$$JsonObjectMapper extends JsonMapper<HomeTopResult> {
  /**
   * Handles the fields inherited from HttpResult. It is used for both unknown keys on read and the
   * trailing fields on write.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  /**
   * Per-element mappers, one for each list type. Each returns null for an element that is not an
   * object.
   */
  private static final JsonMapper<HomeTopResult.InvestorTitleBean> HOME_TOP_RESULT__INVESTOR_TITLE_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeTopResult.InvestorTitleBean.class);
  private static final JsonMapper<HomeTopResult.Banner> HOME_TOP_RESULT__BANNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeTopResult.Banner.class);
  private static final JsonMapper<HomeTopResult.HotBean> HOME_TOP_RESULT__HOT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeTopResult.HotBean.class);

  @Override
  public HomeTopResult parse(JsonParser jsonParser) throws IOException {
    HomeTopResult instance = new HomeTopResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null. skipChildren consumes a whole array so the caller's parser
    // stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField left unread, such as a list sent as an object, so the
      // loop resumes on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTopResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("investorDyTitleList".equals(fieldName)) {
      // Only a JSON array builds the list. Any other value, including null, clears the field to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeTopResult.InvestorTitleBean> collection = new ArrayList<HomeTopResult.InvestorTitleBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper leaves the parser on the element's closing brace, so this loop's
          // nextToken moves to the next element or to the end of the array. Non-object elements
          // are added as null entries.
          collection.add(HOME_TOP_RESULT__INVESTOR_TITLE_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.investorDyTitleList = collection;
      } else {
        instance.investorDyTitleList = null;
      }
    } else if ("appCommunityBannerList".equals(fieldName)) {
      // Same rule as above: only an array fills the list, and anything else leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeTopResult.Banner> collection = new ArrayList<HomeTopResult.Banner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(HOME_TOP_RESULT__BANNER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.appCommunityBannerList = collection;
      } else {
        instance.appCommunityBannerList = null;
      }
    } else if ("hottestTopicsList".equals(fieldName)) {
      // Same rule again for hottestTopicsList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeTopResult.HotBean> collection = new ArrayList<HomeTopResult.HotBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(HOME_TOP_RESULT__HOT_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.hottestTopicsList = collection;
      } else {
        instance.hottestTopicsList = null;
      }
    } else {
      // Keys this class does not list fall through to the HttpResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HomeTopResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each list is copied to a local first so the null check and the loop read the same reference.
    List<HomeTopResult.InvestorTitleBean> listinvestorDyTitleList = object.investorDyTitleList;
    if (listinvestorDyTitleList != null) {
      jsonGenerator.writeFieldName("investorDyTitleList");
      jsonGenerator.writeStartArray();
      for (HomeTopResult.InvestorTitleBean element : listinvestorDyTitleList) {
        // Null entries are dropped on write, so [a, null, b] is written as [a, b] and the list
        // gets shorter on a round trip.
        if (element != null) {
          HOME_TOP_RESULT__INVESTOR_TITLE_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HomeTopResult.Banner> listappCommunityBannerList = object.appCommunityBannerList;
    // A null list is left out entirely. An empty list is still written as [].
    if (listappCommunityBannerList != null) {
      jsonGenerator.writeFieldName("appCommunityBannerList");
      jsonGenerator.writeStartArray();
      for (HomeTopResult.Banner element : listappCommunityBannerList) {
        if (element != null) {
          HOME_TOP_RESULT__BANNER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<HomeTopResult.HotBean> listhottestTopicsList = object.hottestTopicsList;
    // The lists are written in the order investorDyTitleList, appCommunityBannerList,
    // hottestTopicsList, and then the parent's fields.
    if (listhottestTopicsList != null) {
      jsonGenerator.writeFieldName("hottestTopicsList");
      jsonGenerator.writeStartArray();
      for (HomeTopResult.HotBean element : listhottestTopicsList) {
        if (element != null) {
          HOME_TOP_RESULT__HOT_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside this object, before the closing brace written
    // below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
