/*
 * Reads and writes one refund record, the element type of the refund list inside the investment
 * detail mapper, using the same token walk and the same rules for null and omitted fields. Unlike
 * the detail mapper it has no parent mapper. Keys it does not recognise are dropped, and any
 * nested value under such a key is stepped over by the skipChildren after parseField.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InvestDetailResult$RefundRecordBean$$JsonObjectMapper extends JsonMapper<InvestDetailResult.RefundRecordBean> {
    
    @Override
    public InvestDetailResult.RefundRecordBean parse(JsonParser jsonParser) throws IOException {
        InvestDetailResult.RefundRecordBean instance = new InvestDetailResult.RefundRecordBean ();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    /**
     * The two int fields use getValueAsInt, which gives 0 for JSON null or for text that is not a
     * number, reads the text "1" as 1, and truncates a decimal such as 1.9 to 1. Keys absent from
     * the JSON never reach here, so those int fields keep their default 0. The key matched for the
     * principal is "pricipal" exactly as spelled; any other spelling is ignored.
     */
    @Override
    public void parseField(InvestDetailResult.RefundRecordBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("deductCash".equals(fieldName)) {
            instance.deductCash = jsonParser.getValueAsString(null);
        } else if ("isAheadRefund".equals(fieldName)) {
            instance.isAheadRefund = jsonParser.getValueAsInt();
        } else if ("pricipal".equals(fieldName)) {
            instance.pricipal = jsonParser.getValueAsString(null);
        } else if ("refundRecordID".equals(fieldName)) {
            instance.refundRecordID = jsonParser.getValueAsInt();
        } else if ("refundStatus".equals(fieldName)) {
            instance.refundStatus = jsonParser.getValueAsString(null);
        } else if ("returnDate".equals(fieldName)) {
            instance.returnDate = jsonParser.getValueAsString(null);
        } else if ("returnTime".equals(fieldName)) {
            instance.returnTime = jsonParser.getValueAsString(null);
        } else if ("term".equals(fieldName)) {
            instance.term = jsonParser.getValueAsString(null);
        } else if ("totalIncome".equals(fieldName)) {
            instance.totalIncome = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Both int fields are written every time, so a record whose isAheadRefund was never set is
     * written as 0, which isAheadRefund() treats as not ahead. Null strings are left out. The list
     * writer calls this with writeStartAndEnd true, so each record gets its own braces.
     */
    @Override
    public void serialize(InvestDetailResult.RefundRecordBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.deductCash != null) {
            jsonGenerator.writeStringField("deductCash", object.deductCash);
        }
        jsonGenerator.writeNumberField("isAheadRefund", object.isAheadRefund);
        if (object.pricipal != null) {
            jsonGenerator.writeStringField("pricipal", object.pricipal);
        }
        jsonGenerator.writeNumberField("refundRecordID", object.refundRecordID);
        if (object.refundStatus != null) {
            jsonGenerator.writeStringField("refundStatus", object.refundStatus);
        }
        if (object.returnDate != null) {
            jsonGenerator.writeStringField("returnDate", object.returnDate);
        }
        if (object.returnTime != null) {
            jsonGenerator.writeStringField("returnTime", object.returnTime);
        }
        if (object.term != null) {
            jsonGenerator.writeStringField("term", object.term);
        }
        if (object.totalIncome != null) {
            jsonGenerator.writeStringField("totalIncome", object.totalIncome);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
