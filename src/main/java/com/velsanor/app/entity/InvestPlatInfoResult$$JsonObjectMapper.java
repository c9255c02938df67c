/*
 * Converts InvestPlatInfoResult to and from JSON; its own content is just the platInfolist array,
 * which is stored in the Java field invests. parse uses the same object walk as the other mappers.
 * parseField builds the list through the Info mapper and sends every other key to the HttpResult
 * mapper. serialize writes the array and then the inherited fields inside a single object.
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

public final class InvestPlatInfoResult$$JsonObjectMapper extends JsonMapper<InvestPlatInfoResult> {
    private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);
    private static final JsonMapper<InvestPlatInfoResult.Info> INFO_MAPPER = LoganSquare.mapperFor(InvestPlatInfoResult.Info.class);

    @Override
    public InvestPlatInfoResult parse(JsonParser jsonParser) throws IOException {
        InvestPlatInfoResult instance = new InvestPlatInfoResult ();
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

    @Override
    public void parseField(InvestPlatInfoResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("platInfolist".equals(fieldName)) {
            // A value that is not an array, JSON null included, leaves invests null. A null
            // element in the array is kept as a null entry, because the Info mapper returns null
            // for anything that is not an object.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<InvestPlatInfoResult.Info> collection1 = new ArrayList<InvestPlatInfoResult.Info>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    InvestPlatInfoResult.Info mapped1 = INFO_MAPPER.parse(jsonParser);
                    collection1.add(mapped1);
                }
                instance.invests = collection1;
            } else {
                instance.invests = null;
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(InvestPlatInfoResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        java.util.List<InvestPlatInfoResult.Info> lslist1 = object.invests;
        if (lslist1 != null) {
            // The JSON key differs from the field name, and it must match the key tested in
            // parseField for a round trip to restore invests. Null entries are dropped on write.
            jsonGenerator.writeFieldName("platInfolist");
            jsonGenerator.writeStartArray();
            for (InvestPlatInfoResult.Info lsobject1 : lslist1) {
                if (lsobject1 != null) {
                    INFO_MAPPER.serialize(lsobject1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Called with writeStartAndEnd false, so the inherited fields share the braces opened
        // above.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
