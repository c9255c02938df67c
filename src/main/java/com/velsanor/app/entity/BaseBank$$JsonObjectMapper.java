/*
 * Converts between JSON objects and BaseBank instances by walking Jackson's streaming tokens, as a
 * LoganSquare JsonMapper. parse reads one object key by key and passes each value to parseField.
 * parseField copies the seven known keys into BaseBank's public fields and ignores any other key.
 * serialize writes the same keys back, leaving out null strings but always writing orderIndex.
 * parse works whether the parser is before the object or already on its opening brace.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseBank$$JsonObjectMapper extends JsonMapper<BaseBank> {
    @Override
    public BaseBank parse(JsonParser jsonParser) throws IOException {
        BaseBank instance = new BaseBank();
        // When parsing has not started, step to the first token so the START_OBJECT check below
        // sees real input.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, array or scalar is skipped whole and yields null rather than an empty
        // BaseBank.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field-name token onto its value, which is what parseField reads.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Jumps past a nested object or array value that parseField did not consume, so the
            // next loop step lands on the next field name; for scalar values it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(BaseBank instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bankID".equals(fieldName)) {
            // getValueAsString with a null default gives null for a JSON null, and for values
            // Jackson cannot turn into text such as an object or array.
            instance.bankID = jsonParser.getValueAsString(null);
        } else if ("bankName".equals(fieldName)) {
            instance.bankName = jsonParser.getValueAsString(null);
        } else if ("bankPic".equals(fieldName)) {
            instance.bankPic = jsonParser.getValueAsString(null);
        } else if ("category".equals(fieldName)) {
            instance.category = jsonParser.getValueAsString(null);
        } else if ("orderIndex".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be converted, so a missing or
            // bad orderIndex reads as 0.
            instance.orderIndex = jsonParser.getValueAsInt();
        } else if ("pinyin".equals(fieldName)) {
            instance.pinyin = jsonParser.getValueAsString(null);
        } else if ("pyFirLet".equals(fieldName)) {
            instance.pyFirLet = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(BaseBank object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets another mapper embed these fields inside an object it has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.bankID != null) {
            jsonGenerator.writeStringField("bankID", object.bankID);
        }
        if (object.bankName != null) {
            jsonGenerator.writeStringField("bankName", object.bankName);
        }
        if (object.bankPic != null) {
            jsonGenerator.writeStringField("bankPic", object.bankPic);
        }
        if (object.category != null) {
            jsonGenerator.writeStringField("category", object.category);
        }
        // orderIndex is a primitive with no null state, so it is written every time, as 0 when
        // never set.
        jsonGenerator.writeNumberField("orderIndex", object.orderIndex);
        if (object.pinyin != null) {
            jsonGenerator.writeStringField("pinyin", object.pinyin);
        }
        if (object.pyFirLet != null) {
            jsonGenerator.writeStringField("pyFirLet", object.pyFirLet);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
