package crash;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import transport.JsonDataEncoder;

/**
 * Stands in for Crashlytics' CrashlyticsReportJsonTransform (not served): its JSON encoder, its
 * entry parser type, a report to JSON, and the generic readers of JSON values and objects.
 */
public final class ReportJsonTransform {
  public static final DataEncoder JSON_ENCODER = new JsonDataEncoder();

  public interface ObjectParser<T> {
    T parse(JsonReader reader) throws IOException;
  }

  public String toJson(CrashReport report) {
    return JSON_ENCODER.encode(report);
  }

  /** Any JSON value: a string, number (Long when whole, else Double), boolean, null, list or map. */
  public static Object readElement(JsonReader reader) throws IOException {
    switch (reader.peek()) {
      case BEGIN_OBJECT:
        return readObject(reader);
      case BEGIN_ARRAY:
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) list.add(readElement(reader));
        reader.endArray();
        return list;
      case NUMBER:
        String number = reader.nextString();
        try {
          return Long.parseLong(number);
        } catch (NumberFormatException e) {
          return Double.parseDouble(number);
        }
      case BOOLEAN:
        return reader.nextBoolean();
      case NULL:
        reader.nextNull();
        return null;
      default:
        return reader.nextString();
    }
  }

  /** A JSON object as a map in key order. */
  public static Map<String, Object> readObject(JsonReader reader) throws IOException {
    Map<String, Object> map = new LinkedHashMap<>();
    reader.beginObject();
    while (reader.hasNext()) map.put(reader.nextName(), readElement(reader));
    reader.endObject();
    return map;
  }
}
