/*
 * Reads and writes RedPacketResult as JSON with Jackson's streaming parser and generator under
 * LoganSquare. parse walks the fields of one JSON object and hands each to parseField. parseField
 * fills this class's own fields, builds the packet list through the element mapper, and passes any
 * other name to the HttpResult mapper so inherited fields are filled too. serialize writes its own
 * fields, then lets the parent mapper add the inherited ones inside the same object.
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

public final class RedPacketResult$$JsonObjectMapper extends JsonMapper<RedPacketResult> {
  /**
   * Used both for field names this mapper does not know and for writing the inherited fields.
   */
  private static final JsonMapper<com.velsanor.app.entity.HttpResult> parentObjectMapper = LoganSquare.mapperFor(com.velsanor.app.entity.HttpResult.class);
  private static final JsonMapper<RedPacketResult.RedPacketsBean> COM_VELSANOR_APP_ENTITY_REDPACKETRESULT_REDPACKETSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketResult.RedPacketsBean.class);

  @Override
  public RedPacketResult parse(JsonParser jsonParser) throws IOException {
    RedPacketResult instance = new RedPacketResult();
    // A fresh parser has no current token yet; when called for an array element, the token is
    // already START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null; skipChildren consumes an unexpected array so
    // the caller stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever object or array the handler left unread, so the next nextToken lands on a
      // field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bizSuccess".equals(fieldName)) {
      instance.bizSuccess = jsonParser.getValueAsBoolean();
    } else if ("callSuccess".equals(fieldName)) {
      instance.callSuccess = jsonParser.getValueAsBoolean();
    } else if ("userRedPacketsList".equals(fieldName)) {
      // Only an array fills the list; a JSON null or any other value sets it to null, and null
      // array entries are added as null elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RedPacketResult.RedPacketsBean> collection1 = new ArrayList<RedPacketResult.RedPacketsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RedPacketResult.RedPacketsBean value1 = COM_VELSANOR_APP_ENTITY_REDPACKETRESULT_REDPACKETSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.userRedPacketsList = collection1;
      } else {
        instance.userRedPacketsList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RedPacketResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("bizSuccess", object.bizSuccess);
    jsonGenerator.writeBooleanField("callSuccess", object.callSuccess);
    List<RedPacketResult.RedPacketsBean> lslocaluserRedPacketsList = object.userRedPacketsList;
    if (lslocaluserRedPacketsList != null) {
      jsonGenerator.writeFieldName("userRedPacketsList");
      jsonGenerator.writeStartArray();
      for (RedPacketResult.RedPacketsBean element1 : lslocaluserRedPacketsList) {
        // Null elements are dropped, so a list [a, null, b] writes an array of two objects.
        if (element1 != null) {
          COM_VELSANOR_APP_ENTITY_REDPACKETRESULT_REDPACKETSBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the inherited fields in this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
