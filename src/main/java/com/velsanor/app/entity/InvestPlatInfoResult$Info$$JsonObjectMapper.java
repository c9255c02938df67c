/*
 * Reads and writes one platform summary entry of the platform list, keeping all nine values as
 * text. The token walk matches the other mappers: parse returns null unless the value is an
 * object, each value goes to parseField, and skipChildren afterwards steps over any nested object
 * or array. There is no parent mapper, so keys it does not recognise are ignored.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InvestPlatInfoResult$Info$$JsonObjectMapper extends JsonMapper<InvestPlatInfoResult.Info> {
    
    @Override
    public InvestPlatInfoResult.Info parse(JsonParser jsonParser) throws IOException {
        InvestPlatInfoResult.Info instance = new InvestPlatInfoResult.Info ();
        // A nested call from the list parser arrives already positioned on the element, so this
        // advance happens only for a fresh parser.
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
     * Every field is read with getValueAsString(null). Numbers keep their text (8.5 becomes
     * "8.5"), booleans become "true" or "false", and null or a nested object or array gives null.
     * Key matching is exact and case-sensitive, so a key "platName" would not fill platname.
     */
    @Override
    public void parseField(InvestPlatInfoResult.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("myplatID".equals(fieldName)) {
            instance.myplatID = jsonParser.getValueAsString(null);
        } else if ("myplatLogo".equals(fieldName)) {
            instance.myplatLogo = jsonParser.getValueAsString(null);
        } else if ("pinyinLong".equals(fieldName)) {
            instance.pinyinLong = jsonParser.getValueAsString(null);
        } else if ("platHeaderChar".equals(fieldName)) {
            instance.platHeaderChar = jsonParser.getValueAsString(null);
        } else if ("platname".equals(fieldName)) {
            instance.platname = jsonParser.getValueAsString(null);
        } else if ("totalInterest".equals(fieldName)) {
            instance.totalInterest = jsonParser.getValueAsString(null);
        } else if ("totalPricipal".equals(fieldName)) {
            instance.totalPricipal = jsonParser.getValueAsString(null);
        } else if ("totalWaitRefund".equals(fieldName)) {
            instance.totalWaitRefund = jsonParser.getValueAsString(null);
        } else if ("yearRate".equals(fieldName)) {
            instance.yearRate = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Null fields are left out. An entry whose fields are all null is written as {} when
     * writeStartAndEnd is true, and that parses back to an entry with all fields null.
     */
    @Override
    public void serialize(InvestPlatInfoResult.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.myplatID != null) {
            jsonGenerator.writeStringField("myplatID", object.myplatID);
        }
        if (object.myplatLogo != null) {
            jsonGenerator.writeStringField("myplatLogo", object.myplatLogo);
        }
        if (object.pinyinLong != null) {
            jsonGenerator.writeStringField("pinyinLong", object.pinyinLong);
        }
        if (object.platHeaderChar != null) {
            jsonGenerator.writeStringField("platHeaderChar", object.platHeaderChar);
        }
        if (object.platname != null) {
            jsonGenerator.writeStringField("platname", object.platname);
        }
        if (object.totalInterest != null) {
            jsonGenerator.writeStringField("totalInterest", object.totalInterest);
        }
        if (object.totalPricipal != null) {
            jsonGenerator.writeStringField("totalPricipal", object.totalPricipal);
        }
        if (object.totalWaitRefund != null) {
            jsonGenerator.writeStringField("totalWaitRefund", object.totalWaitRefund);
        }
        if (object.yearRate != null) {
            jsonGenerator.writeStringField("yearRate", object.yearRate);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
