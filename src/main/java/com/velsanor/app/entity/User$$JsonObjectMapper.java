/*
 * Reads and writes User objects as JSON through LoganSquare on top of the Jackson streaming parser
 * and generator. parse walks one JSON object, handing each field name with its value token to
 * parseField, which fills the matching User field and passes any other name to the HttpResult
 * mapper. serialize writes the same keys, then lets the HttpResult mapper add its fields inside
 * the same object, so the braces come from this class only when writeStartAndEnd is true.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {
  /**
   * Looked up once when the class loads; parseField and serialize both delegate to it for keys
   * that belong to HttpResult.
   */
  private static final JsonMapper<HttpResult> parentObjectMapper = LoganSquare.mapperFor(HttpResult.class);

  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User object = new User();
    // A fresh parser has read no token yet, so one is pulled to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, is skipped whole and the method returns null
    // instead of an empty User.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      object = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        // Moves from the field name onto its value, which is the token parseField reads.
        jsonParser.nextToken();

        parseField(object, fieldName, jsonParser);
        // If the value was an object or array that parseField did not consume, this jumps past it
        // so the next loop step lands on the following field name; on a scalar it does nothing.
        jsonParser.skipChildren();
      }
    }
    return object;
  }

  @Override
  public void parseField(User object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ErrorMsg".equals(fieldName)) {
      // getValueAsString(null) leaves the field null for a JSON null or a non-scalar value; a
      // number arrives as its text.
      object.ErrorMsg = jsonParser.getValueAsString(null);
    } else if ("coins".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, so "coins":null and a
      // missing key end the same way.
      object.setCoins(jsonParser.getValueAsInt());
    } else if ("email".equals(fieldName)) {
      object.email = jsonParser.getValueAsString(null);
    } else if ("idNo".equals(fieldName)) {
      object.idNo = jsonParser.getValueAsString(null);
    } else if ("integral".equals(fieldName)) {
      object.integral = jsonParser.getValueAsString(null);
    } else if ("isExistPwd".equals(fieldName)) {
      object.setIsExistPwd(jsonParser.getValueAsString(null));
    } else if ("level".equals(fieldName)) {
      object.level = jsonParser.getValueAsString(null);
    } else if ("mobile".equals(fieldName)) {
      object.mobile = jsonParser.getValueAsString(null);
    } else if ("userCredit".equals(fieldName)) {
      object.setUserCredit(jsonParser.getValueAsInt());
    } else if ("userHeader".equals(fieldName)) {
      object.userHeader = jsonParser.getValueAsString(null);
    } else if ("userID".equals(fieldName)) {
      object.userID = jsonParser.getValueAsInt();
    } else if ("username".equals(fieldName)) {
      object.username = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      object.setUuid(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.ErrorMsg != null) {
      jsonGenerator.writeStringField("ErrorMsg", object.ErrorMsg);
    }
    // Int fields are written unconditionally, so a User that never had coins set serializes
    // "coins":0.
    jsonGenerator.writeNumberField("coins", object.getCoins());
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getIdNo() != null) {
      jsonGenerator.writeStringField("idNo", object.getIdNo());
    }
    if (object.getIntegral() != null) {
      jsonGenerator.writeStringField("integral", object.getIntegral());
    }
    if (object.isExistPwd != null) {
      jsonGenerator.writeStringField("isExistPwd", object.isExistPwd);
    }
    if (object.getLevel() != null) {
      jsonGenerator.writeStringField("level", object.getLevel());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    jsonGenerator.writeNumberField("userCredit", object.getUserCredit());
    if (object.getUserHeader() != null) {
      jsonGenerator.writeStringField("userHeader", object.getUserHeader());
    }
    jsonGenerator.writeNumberField("userID", object.getUserID());
    if (object.getUsername() != null) {
      jsonGenerator.writeStringField("username", object.getUsername());
    }
    if (object.getUuid() != null) {
      jsonGenerator.writeStringField("uuid", object.getUuid());
    }

    // false makes the parent write its fields into this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
