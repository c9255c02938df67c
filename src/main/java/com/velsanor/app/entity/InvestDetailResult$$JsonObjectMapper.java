/*
 * Converts InvestDetailResult objects to and from JSON with the Jackson streaming parser and
 * generator, under the LoganSquare JsonMapper contract. parse walks one JSON object and hands each
 * key/value pair to parseField, which fills the matching field or passes other keys to the
 * HttpResult mapper. The refundRecordNewList array is handed to the RefundRecordBean mapper one
 * element at a time. serialize writes this class's fields first, then lets the HttpResult mapper
 * append the inherited fields inside the same object. Both helper mappers are looked up once when
 * the class loads and are shared by every call.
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

public final class InvestDetailResult$$JsonObjectMapper extends JsonMapper<InvestDetailResult> {
    /**
     * Mapper for the superclass. It is reached through parseField for keys this class does not
     * match, and through serialize with writeStartAndEnd false, so inherited fields land in the
     * same JSON object as this class's fields.
     */
    private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
    private static final JsonMapper<InvestDetailResult.RefundRecordBean> REFUND_RECORD_BEAN_MAPPER = LoganSquare.mapperFor(InvestDetailResult.RefundRecordBean.class);

    /**
     * Returns null instead of an object when the parser is not on an object start, for example
     * when the whole value is JSON null or a bare string; skipChildren then steps over that value
     * and does nothing for a scalar. The parser must be either fresh, with no current token, or
     * already sitting on the value to read.
     */
    @Override
    public InvestDetailResult parse(JsonParser jsonParser) throws IOException {
        InvestDetailResult instance = new InvestDetailResult ();
        // A fresh parser has no current token yet, so it must advance once before the START_OBJECT
        // check. A parser handed over mid-stream by an enclosing mapper is already on the value
        // and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            // Each pass reads a FIELD_NAME token, and the advance on the next line moves onto its
            // value, so parseField sees the value as the current token.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                // If parseField left the parser on a START_OBJECT or START_ARRAY it did not
                // consume, for example a nested value read as text, this skips to the matching end
                // so the next nextToken lands on the following key. After a scalar or a fully read
                // array it does nothing.
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Keys are matched exactly and case-sensitively. Text fields use getValueAsString(null): a
     * string is taken as is, a number or boolean becomes its text (12.5 becomes "12.5"), and JSON
     * null or a nested object or array gives null.
     */
    @Override
    public void parseField(InvestDetailResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account".equals(fieldName)) {
            instance.account = jsonParser.getValueAsString(null);
        } else if ("cashBack".equals(fieldName)) {
            instance.cashBack = jsonParser.getValueAsString(null);
        } else if ("currentTerm".equals(fieldName)) {
            instance.currentTerm = jsonParser.getValueAsString(null);
        } else if ("deductCash".equals(fieldName)) {
            instance.deductCash = jsonParser.getValueAsString(null);
        } else if ("interest".equals(fieldName)) {
            instance.interest = jsonParser.getValueAsString(null);
        } else if ("investDate".equals(fieldName)) {
            instance.investDate = jsonParser.getValueAsString(null);
        } else if ("investMoney".equals(fieldName)) {
            instance.investMoney = jsonParser.getValueAsString(null);
        } else if ("investPrize".equals(fieldName)) {
            instance.investPrize = jsonParser.getValueAsString(null);
        } else if ("investTagID".equals(fieldName)) {
            instance.investTagID = jsonParser.getValueAsString(null);
        } else if ("isStar".equals(fieldName)) {
            instance.isStar = jsonParser.getValueAsString(null);
        } else if ("limitTime".equals(fieldName)) {
            instance.limitTime = jsonParser.getValueAsString(null);
        } else if ("manageFee".equals(fieldName)) {
            instance.manageFee = jsonParser.getValueAsString(null);
        } else if ("maxNum".equals(fieldName)) {
            // getValueAsDouble returns 0.0 when the value cannot be read as a number, so a null or
            // non-numeric maxNum reads as 0. The cast to float narrows the double, so 0.1 is
            // stored as about 0.100000001.
            instance.maxNum = (float) jsonParser.getValueAsDouble();
        } else if ("platName".equals(fieldName)) {
            instance.platName = jsonParser.getValueAsString(null);
        } else if ("platPicUrl".equals(fieldName)) {
            instance.platPicUrl = jsonParser.getValueAsString(null);
        } else if ("rate".equals(fieldName)) {
            instance.rate = jsonParser.getValueAsString(null);
        } else if ("refundRecordNewList".equals(fieldName)) {
            // Any value other than an array, JSON null included, sets the list to null. Each
            // element goes through the element mapper, which returns null for a non-object
            // element, and that null is still added: [null, {...}] yields a two-entry list whose
            // first entry is null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<InvestDetailResult.RefundRecordBean> collection1 = new ArrayList<InvestDetailResult.RefundRecordBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    InvestDetailResult.RefundRecordBean mapped1 = REFUND_RECORD_BEAN_MAPPER.parse(jsonParser);
                    collection1.add(mapped1);
                }
                instance.refundRecordNewList = collection1;
            } else {
                instance.refundRecordNewList = null;
            }
        } else if ("refundStatus".equals(fieldName)) {
            instance.refundStatus = jsonParser.getValueAsString(null);
        } else if ("remark".equals(fieldName)) {
            instance.remark = jsonParser.getValueAsString(null);
        } else if ("repayMentType".equals(fieldName)) {
            instance.repayMentType = jsonParser.getValueAsString(null);
        } else if ("tagColor".equals(fieldName)) {
            instance.tagColor = jsonParser.getValueAsString(null);
        } else if ("tagName".equals(fieldName)) {
            instance.tagName = jsonParser.getValueAsString(null);
        } else if ("totalIncome".equals(fieldName)) {
            instance.totalIncome = jsonParser.getValueAsString(null);
        } else if ("totalPrize".equals(fieldName)) {
            instance.totalPrize = jsonParser.getValueAsString(null);
        } else if ("totalYearRate".equals(fieldName)) {
            instance.totalYearRate = jsonParser.getValueAsString(null);
        } else if ("valueDate".equals(fieldName)) {
            instance.valueDate = jsonParser.getValueAsString(null);
        } else if ("waitTotalMoney".equals(fieldName)) {
            instance.waitTotalMoney = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * With writeStartAndEnd false only the fields are written, so a caller can embed them in an
     * object it has already opened. Null strings are left out rather than written as JSON null,
     * and parsing the output gives null for them again.
     */
    @Override
    public void serialize(InvestDetailResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.account != null) {
            jsonGenerator.writeStringField("account", object.account);
        }
        if (object.cashBack != null) {
            jsonGenerator.writeStringField("cashBack", object.cashBack);
        }
        if (object.currentTerm != null) {
            jsonGenerator.writeStringField("currentTerm", object.currentTerm);
        }
        if (object.deductCash != null) {
            jsonGenerator.writeStringField("deductCash", object.deductCash);
        }
        if (object.interest != null) {
            jsonGenerator.writeStringField("interest", object.interest);
        }
        if (object.investDate != null) {
            jsonGenerator.writeStringField("investDate", object.investDate);
        }
        if (object.investMoney != null) {
            jsonGenerator.writeStringField("investMoney", object.investMoney);
        }
        if (object.investPrize != null) {
            jsonGenerator.writeStringField("investPrize", object.investPrize);
        }
        if (object.investTagID != null) {
            jsonGenerator.writeStringField("investTagID", object.investTagID);
        }
        if (object.isStar != null) {
            jsonGenerator.writeStringField("isStar", object.isStar);
        }
        if (object.limitTime != null) {
            jsonGenerator.writeStringField("limitTime", object.limitTime);
        }
        if (object.manageFee != null) {
            jsonGenerator.writeStringField("manageFee", object.manageFee);
        }
        // maxNum is a primitive, so it is always written, 0.0 included; an input without maxNum
        // therefore comes back from a round trip with an explicit 0.
        jsonGenerator.writeNumberField("maxNum", object.maxNum);
        if (object.platName != null) {
            jsonGenerator.writeStringField("platName", object.platName);
        }
        if (object.platPicUrl != null) {
            jsonGenerator.writeStringField("platPicUrl", object.platPicUrl);
        }
        if (object.rate != null) {
            jsonGenerator.writeStringField("rate", object.rate);
        }
        java.util.List<InvestDetailResult.RefundRecordBean> lslist1 = object.refundRecordNewList;
        // A null list is left out. Null entries inside the list are skipped, so [null, x] is
        // written as a one-element array and reads back with one entry.
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("refundRecordNewList");
            jsonGenerator.writeStartArray();
            for (InvestDetailResult.RefundRecordBean lsobject1 : lslist1) {
                if (lsobject1 != null) {
                    REFUND_RECORD_BEAN_MAPPER.serialize(lsobject1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.refundStatus != null) {
            jsonGenerator.writeStringField("refundStatus", object.refundStatus);
        }
        if (object.remark != null) {
            jsonGenerator.writeStringField("remark", object.remark);
        }
        if (object.repayMentType != null) {
            jsonGenerator.writeStringField("repayMentType", object.repayMentType);
        }
        if (object.tagColor != null) {
            jsonGenerator.writeStringField("tagColor", object.tagColor);
        }
        if (object.tagName != null) {
            jsonGenerator.writeStringField("tagName", object.tagName);
        }
        if (object.totalIncome != null) {
            jsonGenerator.writeStringField("totalIncome", object.totalIncome);
        }
        if (object.totalPrize != null) {
            jsonGenerator.writeStringField("totalPrize", object.totalPrize);
        }
        if (object.totalYearRate != null) {
            jsonGenerator.writeStringField("totalYearRate", object.totalYearRate);
        }
        if (object.valueDate != null) {
            jsonGenerator.writeStringField("valueDate", object.valueDate);
        }
        if (object.waitTotalMoney != null) {
            jsonGenerator.writeStringField("waitTotalMoney", object.waitTotalMoney);
        }
        // Inherited fields are written last and without braces of their own, so they sit inside
        // the object opened above; this call has to come before writeEndObject.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
