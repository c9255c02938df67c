/*
 * Maps FundResult, which holds an appFunds array and six string fields; any unrecognised name is
 * forwarded to the HttpResult mapper so inherited fields are handled there. parse accepts fields
 * in any order and keeps the last value when a name repeats. serialize writes appFunds, then the
 * six strings in a fixed order, then the parent's fields, all in one object, skipping each null.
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

public final class FundResult$$JsonObjectMapper extends JsonMapper<FundResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  /**
   * Element mapper for AppFundsBean, resolved once through LoganSquare and reused for both reading
   * and writing list entries.
   */
  private static final JsonMapper<FundResult.AppFundsBean> FUND_RESULT__APP_FUNDS_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(FundResult.AppFundsBean.class);

  @Override
  public FundResult parse(JsonParser jsonParser) throws IOException {
    FundResult instance = new FundResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null, so a caller parsing this response has to handle a null
      // result.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField has read the appFunds array, the current token is END_ARRAY and this call
      // skips nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FundResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appFunds".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FundResult.AppFundsBean> collection = new ArrayList<FundResult.AppFundsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(FUND_RESULT__APP_FUNDS_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.appFunds = collection;
      } else {
        // A null, scalar or object appFunds value leaves the list null, while [] gives an empty
        // list.
        instance.appFunds = null;
      }
    } else if ("fundTitle".equals(fieldName)) {
      // For example, fundTitle given as 5 becomes the string 5; a JSON null keeps fundTitle null,
      // and it is then left out when serializing.
      instance.fundTitle = jsonParser.getValueAsString(null);
    } else if ("fundDetail".equals(fieldName)) {
      instance.fundDetail = jsonParser.getValueAsString(null);
    } else if ("caibeiFundTitle".equals(fieldName)) {
      instance.caibeiFundTitle = jsonParser.getValueAsString(null);
    } else if ("caibeiFundDetail".equals(fieldName)) {
      instance.caibeiFundDetail = jsonParser.getValueAsString(null);
    } else if ("jinbeiFundTitle".equals(fieldName)) {
      instance.jinbeiFundTitle = jsonParser.getValueAsString(null);
    } else if ("jinbeiFundDetail".equals(fieldName)) {
      instance.jinbeiFundDetail = jsonParser.getValueAsString(null);
    } else {
      // Anything not matched above, including misspelled keys, is offered to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FundResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FundResult.AppFundsBean> listappFunds = object.appFunds;
    if (listappFunds != null) {
      jsonGenerator.writeFieldName("appFunds");
      jsonGenerator.writeStartArray();
      for (FundResult.AppFundsBean element : listappFunds) {
        if (element != null) {
          FUND_RESULT__APP_FUNDS_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.fundTitle != null) {
      jsonGenerator.writeStringField("fundTitle", object.fundTitle);
    }
    if (object.fundDetail != null) {
      jsonGenerator.writeStringField("fundDetail", object.fundDetail);
    }
    if (object.caibeiFundTitle != null) {
      jsonGenerator.writeStringField("caibeiFundTitle", object.caibeiFundTitle);
    }
    if (object.caibeiFundDetail != null) {
      jsonGenerator.writeStringField("caibeiFundDetail", object.caibeiFundDetail);
    }
    if (object.jinbeiFundTitle != null) {
      jsonGenerator.writeStringField("jinbeiFundTitle", object.jinbeiFundTitle);
    }
    if (object.jinbeiFundDetail != null) {
      jsonGenerator.writeStringField("jinbeiFundDetail", object.jinbeiFundDetail);
    }
    // Called with false so the parent writes its fields into the object opened above rather than
    // into a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
