/*
 * Converts NoteBookResult to and from JSON in streaming form. The only field it handles itself is
 * the appNotebookList array; every element goes to the Bean mapper, and any other key is handed to
 * the HttpResult mapper. When writing, the list comes first and the inherited fields are then
 * added into the same object.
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

public final class NoteBookResult$$JsonObjectMapper extends JsonMapper<NoteBookResult> {

  /**
   * Inherited fields are parsed and written by the parent type's mapper, so this class only knows
   * about the subclass field.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  private static final JsonMapper<NoteBookResult.Bean> COM_VELSANOR_APP_ENTITY_NOTEBOOKRESULT_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NoteBookResult.Bean.class);

  @Override
  public NoteBookResult parse(JsonParser jsonParser) throws IOException {
    NoteBookResult instance = new NoteBookResult();
    // A null current token means the parser has not been advanced yet. This lets the mapper accept
    // a fresh parser as well as one already positioned on a value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped as a whole, and parse
    // returns null instead of the empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField has run, this skips whatever nested structure it left unread, so the loop
      // always resumes on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoteBookResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appNotebookList".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoteBookResult.Bean> collection1;

        collection1 = new ArrayList<NoteBookResult.Bean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NoteBookResult.Bean value1;
          // The element mapper returns null for any item that is not an object, and that null is
          // added to the list as it is.
          value1 = COM_VELSANOR_APP_ENTITY_NOTEBOOKRESULT_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.appNotebookList = collection1;
      } else {
        instance.appNotebookList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NoteBookResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<NoteBookResult.Bean> lslocalappNotebookList = object.appNotebookList;
    if (lslocalappNotebookList != null) {
      jsonGenerator.writeFieldName("appNotebookList");
      jsonGenerator.writeStartArray();

      for (NoteBookResult.Bean element1 : lslocalappNotebookList) {
        // Null elements are dropped on output, so a list read with non-object items writes back
        // shorter.
        if (element1 != null) {
          COM_VELSANOR_APP_ENTITY_NOTEBOOKRESULT_BEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Passing false writes the inherited fields into the object that is already open, instead of
    // nesting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
