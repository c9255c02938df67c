/*
 * Maps YearInvestStatisticalResult to and from JSON with Jackson streaming. parse loops over the
 * top-level object and routes each name through parseField. parseField handles the month list and
 * the two integers itself and hands other names to the HttpResult mapper. serialize writes the
 * list, then max and maxRate, then the parent fields into the same object. The MonthInvestsBean
 * mapper reads and writes each list element.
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

public final class YearInvestStatisticalResult$$JsonObjectMapper extends JsonMapper<YearInvestStatisticalResult> {
  /**
   * Reads and writes the fields YearInvestStatisticalResult inherits from HttpResult.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  private static final JsonMapper<YearInvestStatisticalResult.MonthInvestsBean> MONTHINVESTSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(YearInvestStatisticalResult.MonthInvestsBean.class);

  @Override
  public YearInvestStatisticalResult parse(JsonParser jsonParser) throws IOException {
    YearInvestStatisticalResult instance = new YearInvestStatisticalResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a bare number, returns null after its contents are skipped, so
    // callers get null rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field keeps the loop on the next field name, even when the value is
    // a nested structure that parseField ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YearInvestStatisticalResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appMonthInvests".equals(fieldName)) {
      // Anything other than an array, including JSON null, leaves appMonthInvests null. Each
      // element goes through the bean mapper, and elements that are not objects become null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<YearInvestStatisticalResult.MonthInvestsBean> collection1 = new ArrayList<YearInvestStatisticalResult.MonthInvestsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          YearInvestStatisticalResult.MonthInvestsBean mappedValue = MONTHINVESTSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedValue);
        }
        instance.appMonthInvests = collection1;
      } else {
        instance.appMonthInvests = null;
      }
    }
    else if ("max".equals(fieldName)) {
      // getValueAsInt converts numeric text and drops decimals, so 12.9 and "12" both become 12.
      // Values it cannot convert, such as null or "abc", give 0.
      instance.max = jsonParser.getValueAsInt();
    }
    else if ("maxRate".equals(fieldName)) {
      instance.maxRate = jsonParser.getValueAsInt();
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(YearInvestStatisticalResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<YearInvestStatisticalResult.MonthInvestsBean> lslocalappMonthInvests = object.appMonthInvests;
    // A null list is left out. Null elements are skipped, so a list [a, null, b] is written as a
    // two-element array.
    if (lslocalappMonthInvests != null) {
      jsonGenerator.writeFieldName("appMonthInvests");
      jsonGenerator.writeStartArray();
      for (YearInvestStatisticalResult.MonthInvestsBean lslocalappMonthInvestsElement : lslocalappMonthInvests) {
        if (lslocalappMonthInvestsElement != null) {
          MONTHINVESTSBEAN__JSONOBJECTMAPPER.serialize(lslocalappMonthInvestsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // max and maxRate are always written, even when 0, because int fields cannot be null.
    jsonGenerator.writeNumberField("max", object.max);
    
    jsonGenerator.writeNumberField("maxRate", object.maxRate);
    // false tells the parent to add its fields to the object that is already open.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
