/*
 * Converts NewInvestRecordResult objects to and from JSON as a LoganSquare mapper over Jackson's
 * streaming API. parse walks one object and passes each field to parseField. parseField fills the
 * totals and the page number, builds the record list through the InvestsBean mapper, and sends
 * unknown names to the HttpResult mapper. serialize writes the class's own fields in a fixed order
 * and then appends the HttpResult fields inside the same object.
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

public final class NewInvestRecordResult$$JsonObjectMapper extends JsonMapper<NewInvestRecordResult> {
    private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
    private static final JsonMapper<NewInvestRecordResult.InvestsBean> investsBeanMapper = LoganSquare.mapperFor(NewInvestRecordResult.InvestsBean.class);

    @Override
    public NewInvestRecordResult parse(JsonParser jsonParser) throws IOException {
        NewInvestRecordResult instance = new NewInvestRecordResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as a JSON null, is skipped whole and gives null
        // instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past any nested value that parseField did not consume, so the next nextToken
            // lands on a field name or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(NewInvestRecordResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("appInvests".equals(fieldName)) {
            // A non-array value sets the list to null. For each item the InvestsBean mapper reads
            // from START_OBJECT to END_OBJECT, so nextToken then reaches the next item or
            // END_ARRAY. A null item becomes a null entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<NewInvestRecordResult.InvestsBean> list = new ArrayList<NewInvestRecordResult.InvestsBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    NewInvestRecordResult.InvestsBean item = investsBeanMapper.parse(jsonParser);
                    list.add(item);
                }
                instance.appInvests = list;
            } else {
                instance.appInvests = null;
            }
        } else if ("pageNumber".equals(fieldName)) {
            // getValueAsInt coerces the value: the number 3 and the string "3" both give 3, true
            // gives 1, and a JSON null or the string "abc" gives 0. If the field is absent,
            // pageNumber keeps 0.
            instance.pageNumber = jsonParser.getValueAsInt();
        } else if ("totalIncome".equals(fieldName)) {
            // Numbers are kept as text, so 1200.5 becomes "1200.5", and a JSON null leaves the
            // field null.
            instance.totalIncome = jsonParser.getValueAsString(null);
        } else if ("totalInterest".equals(fieldName)) {
            instance.totalInterest = jsonParser.getValueAsString(null);
        } else if ("totalInvest".equals(fieldName)) {
            instance.totalInvest = jsonParser.getValueAsString(null);
        } else if ("totalPrize".equals(fieldName)) {
            instance.totalPrize = jsonParser.getValueAsString(null);
        } else if ("yearRate".equals(fieldName)) {
            instance.yearRate = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(NewInvestRecordResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<NewInvestRecordResult.InvestsBean> lslist = object.appInvests;
        if (lslist != null) {
            jsonGenerator.writeFieldName("appInvests");
            jsonGenerator.writeStartArray();

            for (NewInvestRecordResult.InvestsBean lslistItem : lslist) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (lslistItem != null) {
                    investsBeanMapper.serialize(lslistItem, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // pageNumber is written every time because an int cannot be null, so a page number that
        // was never read comes out as 0.
        jsonGenerator.writeNumberField("pageNumber", object.pageNumber);
        if (object.totalIncome != null) {
            jsonGenerator.writeStringField("totalIncome", object.totalIncome);
        }
        if (object.totalInterest != null) {
            jsonGenerator.writeStringField("totalInterest", object.totalInterest);
        }
        if (object.totalInvest != null) {
            jsonGenerator.writeStringField("totalInvest", object.totalInvest);
        }
        if (object.totalPrize != null) {
            jsonGenerator.writeStringField("totalPrize", object.totalPrize);
        }
        if (object.yearRate != null) {
            jsonGenerator.writeStringField("yearRate", object.yearRate);
        }
        // Passing false stops the HttpResult mapper from opening a second object. Its fields
        // follow this class's own fields.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
