/*
 * Reads and writes LoanResult as JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks the object's fields and hands each one to parseField. parseField fills
 * the two list fields itself and passes every other name to the HttpResult mapper, so inherited
 * fields are filled by the parent. serialize writes the two lists first and then the parent's
 * fields into the same object.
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

public final class LoanResult$$JsonObjectMapper extends JsonMapper<LoanResult> {
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
  private static final JsonMapper<LoanResult.Banners> COM_VELSANOR_APP_ENTITY_LOANRESULT_BANNERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoanResult.Banners.class);
  private static final JsonMapper<LoanResult.Loan> COM_VELSANOR_APP_ENTITY_LOANRESULT_LOAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoanResult.Loan.class);

  public LoanResult parse(JsonParser jsonParser) throws IOException {
    LoanResult instance = new LoanResult();
    // A fresh parser has no current token yet, so it is advanced once; a parser already at
    // START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, such as a JSON null or an array, is skipped and yields null
      // rather than an empty LoanResult.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField may leave the parser on a nested start token it did not read, such as an
      // unknown field holding an object; skipChildren moves past it so the next nextToken lands on
      // the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(LoanResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("licaiLoanBannersList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoanResult.Banners> collection1 = new ArrayList<LoanResult.Banners>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null from the item mapper and is still
          // added, so the list can hold nulls.
          LoanResult.Banners item1 = COM_VELSANOR_APP_ENTITY_LOANRESULT_BANNERS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.licaiLoanBannersList = collection1;
      } else {
        // A non-array value, including JSON null, sets the list to null.
        instance.licaiLoanBannersList = null;
      }
    } else if ("licaiLoanList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoanResult.Loan> collection2 = new ArrayList<LoanResult.Loan>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoanResult.Loan item2 = COM_VELSANOR_APP_ENTITY_LOANRESULT_LOAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.licaiLoanList = collection2;
      } else {
        instance.licaiLoanList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(LoanResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LoanResult.Banners> lval1 = object.licaiLoanBannersList;
    if (lval1 != null) {
      jsonGenerator.writeFieldName("licaiLoanBannersList");
      jsonGenerator.writeStartArray();
      for (LoanResult.Banners item1 : lval1) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (item1 != null) {
          COM_VELSANOR_APP_ENTITY_LOANRESULT_BANNERS__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LoanResult.Loan> lval2 = object.licaiLoanList;
    if (lval2 != null) {
      jsonGenerator.writeFieldName("licaiLoanList");
      jsonGenerator.writeStartArray();
      for (LoanResult.Loan item2 : lval2) {
        if (item2 != null) {
          COM_VELSANOR_APP_ENTITY_LOANRESULT_LOAN__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false tells the parent mapper not to open or close its own object, so its fields land inside
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
