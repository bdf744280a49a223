package transport;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Stands in for CCT's LogResponse JSON parser: reads nextRequestWaitMillis, given as a number or a string. */
public final class LogResponseParser {
  private LogResponseParser() {}

  public static LogResponse fromJson(Reader reader) throws IOException {
    try (JsonReader json = new JsonReader(reader)) {
      json.beginObject();
      while (json.hasNext()) {
        if (json.nextName().equals("nextRequestWaitMillis")) {
          return new LogResponse(json.peek() == JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong());
        }
        json.skipValue();
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    }
  }
}
