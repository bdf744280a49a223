package y2;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Stands in for CCT's LogResponse JSON parser: reads nextRequestWaitMillis, given as a number or a string. */
public final class s_2 {
  private s_2() {}

  public static m_2 a(Reader reader) throws IOException {
    try (JsonReader json = new JsonReader(reader)) {
      json.beginObject();
      while (json.hasNext()) {
        if (json.nextName().equals("nextRequestWaitMillis")) {
          return new m_2(json.peek() == JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong());
        }
        json.skipValue();
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    }
  }
}
