/*
 * Reads and writes one investment record as a flat JSON object holding four int fields and eleven
 * string fields. parse steps into the object and calls parseField for each name; names it does not
 * recognise are ignored. serialize always writes the four ints and writes each string only when it
 * is non-null. It adds the braces only when the caller asks.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewInvestRecordResult$InvestsBean$$JsonObjectMapper extends JsonMapper<NewInvestRecordResult.InvestsBean> {
    @Override
    public NewInvestRecordResult.InvestsBean parse(JsonParser jsonParser) throws IOException {
        NewInvestRecordResult.InvestsBean instance = new NewInvestRecordResult.InvestsBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null item in the record array ends up here and becomes a null entry in the
        // caller's list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Because parseField ignores unknown names, this call is what skips their nested
            // objects or arrays.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(NewInvestRecordResult.InvestsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("currentTerm".equals(fieldName)) {
            // getValueAsInt coerces the value: the number 5 or the string "5" gives 5, while a
            // JSON null or an unparsable string such as "n/a" gives 0. An absent field also stays
            // 0.
            instance.currentTerm = jsonParser.getValueAsInt();
        } else if ("groupDate".equals(fieldName)) {
            instance.groupDate = jsonParser.getValueAsString(null);
        } else if ("investDate".equals(fieldName)) {
            instance.investDate = jsonParser.getValueAsString(null);
        } else if ("investMoney".equals(fieldName)) {
            instance.investMoney = jsonParser.getValueAsString(null);
        } else if ("investRecordID".equals(fieldName)) {
            instance.investRecordID = jsonParser.getValueAsInt();
        } else if ("isAheadRefund".equals(fieldName)) {
            // A boolean value works here too: true gives 1 and false gives 0.
            instance.isAheadRefund = jsonParser.getValueAsInt();
        } else if ("isStar".equals(fieldName)) {
            // isStar is kept as text, so a boolean true is stored as "true" and the number 1 as
            // "1".
            instance.isStar = jsonParser.getValueAsString(null);
        } else if ("limitTime".equals(fieldName)) {
            instance.limitTime = jsonParser.getValueAsString(null);
        } else if ("platAccount".equals(fieldName)) {
            instance.platAccount = jsonParser.getValueAsString(null);
        } else if ("platIco".equals(fieldName)) {
            instance.platIco = jsonParser.getValueAsString(null);
        } else if ("platName".equals(fieldName)) {
            instance.platName = jsonParser.getValueAsString(null);
        } else if ("repaymentType".equals(fieldName)) {
            // When the name is present, this replaces the "-" set at construction. A JSON null
            // makes the field null, and serialize then leaves it out.
            instance.repaymentType = jsonParser.getValueAsString(null);
        } else if ("tagColor".equals(fieldName)) {
            instance.tagColor = jsonParser.getValueAsString(null);
        } else if ("totalTerm".equals(fieldName)) {
            instance.totalTerm = jsonParser.getValueAsInt();
        } else if ("yearRate".equals(fieldName)) {
            // There is no else branch, so unknown names are dropped without error.
            instance.yearRate = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(NewInvestRecordResult.InvestsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The result mapper passes true for each array element, so every record is written with
        // its own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // currentTerm, investRecordID, isAheadRefund and totalTerm are written even when they were
        // never read, and then they appear as 0.
        jsonGenerator.writeNumberField("currentTerm", object.currentTerm);
        if (object.groupDate != null) {
            jsonGenerator.writeStringField("groupDate", object.groupDate);
        }
        if (object.investDate != null) {
            jsonGenerator.writeStringField("investDate", object.investDate);
        }
        if (object.investMoney != null) {
            jsonGenerator.writeStringField("investMoney", object.investMoney);
        }
        jsonGenerator.writeNumberField("investRecordID", object.investRecordID);
        jsonGenerator.writeNumberField("isAheadRefund", object.isAheadRefund);
        if (object.isStar != null) {
            jsonGenerator.writeStringField("isStar", object.isStar);
        }
        if (object.limitTime != null) {
            jsonGenerator.writeStringField("limitTime", object.limitTime);
        }
        if (object.platAccount != null) {
            jsonGenerator.writeStringField("platAccount", object.platAccount);
        }
        if (object.platIco != null) {
            jsonGenerator.writeStringField("platIco", object.platIco);
        }
        if (object.platName != null) {
            jsonGenerator.writeStringField("platName", object.platName);
        }
        if (object.repaymentType != null) {
            jsonGenerator.writeStringField("repaymentType", object.repaymentType);
        }
        if (object.tagColor != null) {
            jsonGenerator.writeStringField("tagColor", object.tagColor);
        }
        // The field order here differs from the order of the class's fields, but JSON readers
        // match by name, so this mapper reads the output back the same.
        jsonGenerator.writeNumberField("totalTerm", object.totalTerm);
        if (object.yearRate != null) {
            jsonGenerator.writeStringField("yearRate", object.yearRate);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
