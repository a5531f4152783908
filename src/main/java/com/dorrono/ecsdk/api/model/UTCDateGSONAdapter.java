/*
 * Converts Date values to and from JSON strings for Gson, using the pattern "yyyy-MM-dd HH:mm:ss"
 * in UTC with a US locale. For example, the epoch instant 0 serialises as "1970-01-01 00:00:00".
 */
package com.dorrono.ecsdk.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UTCDateGSONAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

  private final DateFormat dateFormat;

  public UTCDateGSONAdapter() {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Synchronised because both methods share one SimpleDateFormat, which is not thread-safe.
   */
  @Override
  public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
    return new JsonPrimitive(dateFormat.format(date));
  }

  @Override
  public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
    // A string that does not match the pattern is rethrown as JsonParseException, so Gson reports
    // it as a parse failure.
    try {
      return dateFormat.parse(jsonElement.getAsString());
    } catch(ParseException e) {
      throw new JsonParseException(e);
    }
  }
}
