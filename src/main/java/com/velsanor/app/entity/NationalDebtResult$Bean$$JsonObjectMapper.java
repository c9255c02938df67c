/*
 * Reads and writes one bank entry as a flat JSON object of six string fields, using Jackson's
 * streaming API. parse steps into the object and calls parseField for each name. serialize writes
 * each non-null field and adds the braces only when asked to.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NationalDebtResult$Bean$$JsonObjectMapper extends JsonMapper<NationalDebtResult.Bean> {
    @Override
    public NationalDebtResult.Bean parse(JsonParser jsonParser) throws IOException {
        NationalDebtResult.Bean instance = new NationalDebtResult.Bean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null item inside the bank array ends up here and becomes a null list entry for
        // the caller.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField ignores unknown names, so this call is what moves past their nested
            // objects or arrays.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(NationalDebtResult.Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Every value goes through getValueAsString, so a numeric bankID 12 is kept as "12" and a
        // JSON null leaves the field null. Names not matched here have no else branch and are
        // dropped without error.
        if ("bankID".equals(fieldName)) {
            instance.bankID = jsonParser.getValueAsString(null);
        } else if ("bankLogo".equals(fieldName)) {
            instance.bankLogo = jsonParser.getValueAsString(null);
        } else if ("bankName".equals(fieldName)) {
            instance.bankName = jsonParser.getValueAsString(null);
        } else if ("totalInterest".equals(fieldName)) {
            instance.totalInterest = jsonParser.getValueAsString(null);
        } else if ("totalPricipal".equals(fieldName)) {
            instance.totalPricipal = jsonParser.getValueAsString(null);
        } else if ("yearRate".equals(fieldName)) {
            instance.yearRate = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(NationalDebtResult.Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The result mapper always passes true, so each array entry gets its own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out entirely rather than written as JSON null, so reading the
        // output back leaves them null again.
        if (object.bankID != null) {
            jsonGenerator.writeStringField("bankID", object.bankID);
        }
        if (object.bankLogo != null) {
            jsonGenerator.writeStringField("bankLogo", object.bankLogo);
        }
        if (object.bankName != null) {
            jsonGenerator.writeStringField("bankName", object.bankName);
        }
        if (object.totalInterest != null) {
            jsonGenerator.writeStringField("totalInterest", object.totalInterest);
        }
        if (object.totalPricipal != null) {
            jsonGenerator.writeStringField("totalPricipal", object.totalPricipal);
        }
        if (object.yearRate != null) {
            jsonGenerator.writeStringField("yearRate", object.yearRate);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
