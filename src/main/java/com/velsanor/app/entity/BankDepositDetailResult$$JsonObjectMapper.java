/*
 * Converts BankDepositDetailResult to and from JSON with LoganSquare over Jackson's streaming
 * parser and generator. parse walks one JSON object and hands each field name, with the parser on
 * its value, to parseField. parseField handles appBankRegularList itself and passes every other
 * name to the HttpResult mapper, so inherited fields fill the same instance. serialize writes the
 * list, then lets the parent mapper add its fields inside the same object; list elements go
 * through the BankRegularBean mapper both ways.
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

public final class BankDepositDetailResult$$JsonObjectMapper extends JsonMapper<BankDepositDetailResult> {
  /**
   * Looked up once and shared; it reads and writes the fields inherited from HttpResult.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<BankDepositDetailResult.BankRegularBean> COM_VELSANOR_APP_ENTITY_BANKDEPOSITDETAILRESULT_BANKREGULARBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BankDepositDetailResult.BankRegularBean.class);

  @Override
  public BankDepositDetailResult parse(JsonParser jsonParser) throws IOException {
    BankDepositDetailResult instance = new BankDepositDetailResult();
    // A fresh parser has no current token yet, so it is advanced once; a nested call already sits
    // on START_OBJECT and skips this.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, yields null; skipChildren consumes a
    // stray array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of the value parseField left unread, such as an unknown nested object,
      // so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BankDepositDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appBankRegularList".equals(fieldName)) {
      // Any non-array value, JSON null included, clears the list; an empty array gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BankDepositDetailResult.BankRegularBean> bankRegularBeans = new ArrayList<BankDepositDetailResult.BankRegularBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the bean mapper return null, and that null is kept as an
          // entry.
          BankDepositDetailResult.BankRegularBean bankRegularBean = COM_VELSANOR_APP_ENTITY_BANKDEPOSITDETAILRESULT_BANKREGULARBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          bankRegularBeans.add(bankRegularBean);
        }
        instance.appBankRegularList = bankRegularBeans;
      } else {
        instance.appBankRegularList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BankDepositDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BankDepositDetailResult.BankRegularBean> bankRegularList = object.appBankRegularList;
    // A null list omits the key, and null elements are dropped, so a list of a, null, b writes two
    // objects.
    if (bankRegularList != null) {
      jsonGenerator.writeFieldName("appBankRegularList");
      jsonGenerator.writeStartArray();
      for (BankDepositDetailResult.BankRegularBean element : bankRegularList) {
        if (element != null) {
          COM_VELSANOR_APP_ENTITY_BANKDEPOSITDETAILRESULT_BANKREGULARBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false keeps the parent from opening its own object, so its fields land in the one opened
    // above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
