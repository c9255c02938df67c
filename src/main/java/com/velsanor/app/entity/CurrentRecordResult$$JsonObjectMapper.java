/*
 * Converts CurrentRecordResult objects to and from JSON using Jackson's streaming parser and
 * generator, through LoganSquare's JsonMapper. parse checks for an opening object, then walks each
 * field name, moves to its value and hands it to parseField. parseField fills this class's own
 * fields and builds the two CurrentsBean lists through the nested mapper. It passes every other
 * name to the HttpResult mapper. serialize writes the own fields first and then has the HttpResult
 * mapper add the inherited ones to the same object, so both mappers share one generator and one
 * pair of braces.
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

public final class CurrentRecordResult$$JsonObjectMapper extends JsonMapper<CurrentRecordResult> {
    /**
     * Mapper for the superclass, looked up once; it receives every field name this class does not
     * handle, and it writes the inherited fields.
     */
    private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
    private static final JsonMapper<CurrentRecordResult.CurrentsBean> CURRENTS_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentRecordResult.CurrentsBean.class);
    @Override
    public CurrentRecordResult parse(JsonParser jp) throws IOException {
        CurrentRecordResult instance = new CurrentRecordResult();
        // A parser that has not been advanced has no current token yet, so one step is needed to
        // reach the opening brace; a parser already placed on a value is left where it is.
        if (jp.getCurrentToken() == null) {
          jp.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, is skipped whole and
        // yields null instead of an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jp.getCurrentName();
          jp.nextToken();
          parseField(instance, fieldName, jp);
          // If parseField left the parser on the start of an unconsumed object or array, this
          // skips to its end so the next loop step lands on a field name. After a list was read,
          // the parser sits on END_ARRAY and nothing is skipped.
          jp.skipChildren();
        }
        return instance;
      }

      public void parseField(CurrentRecordResult instance, String fieldName, JsonParser jp) throws IOException {
        if ("accruedInterest".equals(fieldName)) {
          instance.accruedInterest = jp.getValueAsString(null);
        }
        else if ("appCurrents".equals(fieldName)) {
          // A JSON null or any other non-array value sets the list to null rather than to an empty
          // list.
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<CurrentRecordResult.CurrentsBean> collection1 = new ArrayList<CurrentRecordResult.CurrentsBean>();
            // Each element goes through the nested parse. An element that is not an object comes
            // back null and is still added, so [{...}, null] gives a list of two with a null
            // second entry.
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              CurrentRecordResult.CurrentsBean collection1_item = CURRENTS_BEAN__JSONOBJECTMAPPER.parse(jp);
              collection1.add(collection1_item);
            }
            instance.appCurrents = collection1;
          } else {
            instance.appCurrents = null;
          }
        }
        else if ("backedCount".equals(fieldName)) {
          // Jackson returns 0 when the value cannot be read as a number, such as a non-numeric
          // string or null.
          instance.backedCount = jp.getValueAsInt();
        }
        else if ("backedCurrents".equals(fieldName)) {
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<CurrentRecordResult.CurrentsBean> collection2 = new ArrayList<CurrentRecordResult.CurrentsBean>();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              CurrentRecordResult.CurrentsBean collection2_item = CURRENTS_BEAN__JSONOBJECTMAPPER.parse(jp);
              collection2.add(collection2_item);
            }
            instance.backedCurrents = collection2;
          } else {
            instance.backedCurrents = null;
          }
        }
        else if ("count".equals(fieldName)) {
          instance.count = jp.getValueAsInt();
        }
        else if ("totalMoney".equals(fieldName)) {
          instance.totalMoney = jp.getValueAsString(null);
        }
        else if ("totalYdInterest".equals(fieldName)) {
          instance.totalYdInterest = jp.getValueAsString(null);
        }
        else if ("totalYearRate".equals(fieldName)) {
          instance.totalYearRate = jp.getValueAsString(null);
        } else {
          parentObjectMapper.parseField(instance, fieldName, jp);
        }
      }

      public void serialize(CurrentRecordResult object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
        	jgen.writeStartObject();
        }
        if (object.accruedInterest != null) {
          jgen.writeStringField("accruedInterest", object.accruedInterest);
        }
        List<CurrentRecordResult.CurrentsBean> lslist = object.appCurrents;
        if (lslist != null) {
          jgen.writeFieldName("appCurrents");
          jgen.writeStartArray();
          for (CurrentRecordResult.CurrentsBean lslistItem : lslist) {
            // Null entries are dropped, so a list holding [bean, null] is written as a one-element
            // array and reads back with size 1.
            if (lslistItem != null) {
              CURRENTS_BEAN__JSONOBJECTMAPPER.serialize(lslistItem, jgen, true);
            }
          }
          jgen.writeEndArray();
        }

        // Primitive counts are written on every call, even when 0, while null strings and lists
        // are left out.
        jgen.writeNumberField("backedCount", object.backedCount);
        List<CurrentRecordResult.CurrentsBean> lslist2 = object.backedCurrents;
        if (lslist2 != null) {
          jgen.writeFieldName("backedCurrents");
          jgen.writeStartArray();
          for (CurrentRecordResult.CurrentsBean lslist2Item : lslist2) {
            if (lslist2Item != null) {
              CURRENTS_BEAN__JSONOBJECTMAPPER.serialize(lslist2Item, jgen, true);
            }
          }
          jgen.writeEndArray();
        }

        jgen.writeNumberField("count", object.count);
        if (object.totalMoney != null) {
          jgen.writeStringField("totalMoney", object.totalMoney);
        }
        if (object.totalYdInterest != null) {
          jgen.writeStringField("totalYdInterest", object.totalYdInterest);
        }
        if (object.totalYearRate != null) {
          jgen.writeStringField("totalYearRate", object.totalYearRate);
        }

        // Passing false keeps the parent from opening its own object, so the inherited fields land
        // inside these braces after the own fields.
        parentObjectMapper.serialize(object, jgen, false);

        if (writeStartAndEnd) {
          jgen.writeEndObject();
        }
      }
}
