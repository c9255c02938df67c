/*
 * Reads and writes one LicaiBannerBean as a flat JSON object of three string fields. It uses the
 * same parse loop as the other mappers but has no parent mapper.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatActivityResult$LicaiBannerBean$$JsonObjectMapper extends JsonMapper<PlatActivityResult.LicaiBannerBean> {

  @Override
  public PlatActivityResult.LicaiBannerBean parse(JsonParser jsonParser) throws IOException {
    PlatActivityResult.LicaiBannerBean instance = new PlatActivityResult.LicaiBannerBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatActivityResult.LicaiBannerBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three are ignored, and the skipChildren call in parse then steps over
    // any object or array they hold.
    if ("title".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string, number or boolean, and null for a
      // JSON null, object or array, so {"title": 5} stores "5".
      instance.title = jsonParser.getValueAsString(null);
    } else if ("imgUrl".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    } else if ("gotoUrl".equals(fieldName)) {
      instance.gotoUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PlatActivityResult.LicaiBannerBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a bean with only title set
    // writes just its title key.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("imgUrl", object.imgUrl);
    }
    if (object.gotoUrl != null) {
      jsonGenerator.writeStringField("gotoUrl", object.gotoUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
