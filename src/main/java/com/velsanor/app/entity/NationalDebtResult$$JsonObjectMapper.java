/*
 * Converts NationalDebtResult objects to and from JSON as a LoganSquare mapper, using Jackson's
 * streaming parser and generator. parse walks one JSON object and passes each field to parseField.
 * parseField fills the text fields, builds the bank list through the Bean mapper, and sends any
 * other name to the HttpResult mapper so inherited fields land on the same instance. serialize
 * writes the same names in a fixed order, then lets the HttpResult mapper add its fields inside
 * the same object.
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

public final class NationalDebtResult$$JsonObjectMapper extends JsonMapper<NationalDebtResult> {
    private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
    private static final JsonMapper<NationalDebtResult.Bean> beanMapper = LoganSquare.mapperFor(NationalDebtResult.Bean.class);

    @Override
    public NationalDebtResult parse(JsonParser jsonParser) throws IOException {
        NationalDebtResult instance = new NationalDebtResult();
        // A null current token means the parser has not been advanced yet, as at the start of a
        // fresh stream, so it takes one step to reach the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField left unread, such as an unknown
            // nested object, so the loop resumes at the next field name. After a parsed list the
            // parser already sits on END_ARRAY, so nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(NationalDebtResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("natDebtRefund4BankList".equals(fieldName)) {
            // A JSON null or any other non-array value sets the list to null. Each nextToken lands
            // on an item's START_OBJECT, and the Bean mapper reads up to its END_OBJECT, so the
            // next call reaches the following item or the closing bracket. A null item becomes a
            // null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<NationalDebtResult.Bean> list = new ArrayList<NationalDebtResult.Bean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    NationalDebtResult.Bean item = beanMapper.parse(jsonParser);
                    list.add(item);
                }
                instance.natDebtRefund4BankList = list;
            } else {
                instance.natDebtRefund4BankList = null;
            }
        } else if ("successCode".equals(fieldName)) {
            // getValueAsString turns scalars into text, so the number 4.5 is stored as "4.5". A
            // JSON null, object or array gives null.
            instance.successCode = jsonParser.getValueAsString(null);
        } else if ("totalWaitInterest".equals(fieldName)) {
            instance.totalWaitInterest = jsonParser.getValueAsString(null);
        } else if ("totalWaitMoney".equals(fieldName)) {
            instance.totalWaitMoney = jsonParser.getValueAsString(null);
        } else if ("totalWaitPricipal".equals(fieldName)) {
            instance.totalWaitPricipal = jsonParser.getValueAsString(null);
        } else if ("yearRate".equals(fieldName)) {
            instance.yearRate = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(NationalDebtResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<NationalDebtResult.Bean> lslist = object.natDebtRefund4BankList;
        if (lslist != null) {
            jsonGenerator.writeFieldName("natDebtRefund4BankList");
            jsonGenerator.writeStartArray();

            for (NationalDebtResult.Bean lslistItem : lslist) {
                // Null entries are dropped, so a list read from [null, {...}] is written back with
                // one element.
                if (lslistItem != null) {
                    beanMapper.serialize(lslistItem, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (object.successCode != null) {
            jsonGenerator.writeStringField("successCode", object.successCode);
        }
        if (object.totalWaitInterest != null) {
            jsonGenerator.writeStringField("totalWaitInterest", object.totalWaitInterest);
        }
        if (object.totalWaitMoney != null) {
            jsonGenerator.writeStringField("totalWaitMoney", object.totalWaitMoney);
        }
        if (object.totalWaitPricipal != null) {
            jsonGenerator.writeStringField("totalWaitPricipal", object.totalWaitPricipal);
        }
        if (object.yearRate != null) {
            jsonGenerator.writeStringField("yearRate", object.yearRate);
        }
        // Passing false keeps the inherited fields inside this object instead of opening a nested
        // one. Because it runs after the class's own fields, the inherited fields come last in the
        // output.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
