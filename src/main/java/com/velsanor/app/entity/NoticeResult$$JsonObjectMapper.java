/*
 * Converts NoticeResult to and from JSON in streaming form. The single appNotice object is
 * delegated to the NoticeBean mapper, and every other key goes to the HttpResult mapper. When
 * writing, the notice comes first and the inherited fields are then written into the same
 * enclosing object.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeResult$$JsonObjectMapper extends JsonMapper<NoticeResult> {

  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  private static final JsonMapper<NoticeResult.NoticeBean> COM_VELSANOR_APP_ENTITY_NOTICERESULT_NOTICEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoticeResult.NoticeBean.class);

  @Override
  public NoticeResult parse(JsonParser jsonParser) throws IOException {
    NoticeResult instance = new NoticeResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null, not an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skip keeps the parser aligned when a field handler leaves nested content unread, for
      // example a field the parent mapper does not recognise.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appNotice".equals(fieldName)) {
      // If the value is not an object, including JSON null, the bean mapper returns null, so
      // appNotice ends up null.
      instance.appNotice = COM_VELSANOR_APP_ENTITY_NOTICERESULT_NOTICEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NoticeResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null notice is left out entirely instead of being written as a JSON null.
    if (object.appNotice != null) {
      jsonGenerator.writeFieldName("appNotice");
      // Passing true makes the bean mapper open and close its own nested object under the
      // appNotice key.
      COM_VELSANOR_APP_ENTITY_NOTICERESULT_NOTICEBEAN__JSONOBJECTMAPPER.serialize(object.appNotice, jsonGenerator, true);
    }
    // False writes the parent's fields into the already-open object, keeping one flat JSON object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
