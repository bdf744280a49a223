package transport;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Base64;

/**
 * Stands in for firebase-encoders-json's DataEncoder (JsonDataEncoderBuilder's package-private
 * encoder): writes an object's fields as JSON, byte arrays as Base64, and flushes the writer.
 */
public final class JsonDataEncoder implements DataEncoder {
  private static final Gson GSON = new GsonBuilder().registerTypeAdapter(byte[].class, new TypeAdapter<byte[]>() {
    @Override public void write(JsonWriter out, byte[] value) throws IOException {
      if (value == null) out.nullValue(); else out.value(Base64.getEncoder().encodeToString(value));
    }
    @Override public byte[] read(JsonReader in) throws IOException {
      return Base64.getDecoder().decode(in.nextString());
    }
  }).create();

  /** Writes the value as JSON, then flushes the writer. */
  public void write(Object value, Writer writer) throws IOException {
    try {
      // Gson writes any object here by reflection over its fields. The firebase-encoders-json
      // encoder writes only types that have a registered encoder, and throws EncodingException for
      // any other type.
      GSON.toJson(value, writer);
    } catch (JsonIOException e) {
      if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
      throw new EncodingException("Couldn't encode " + value.getClass().getName(), e);
    } catch (JsonParseException | UnsupportedOperationException e) {
      throw new EncodingException("Couldn't encode " + value.getClass().getName(), e);
    }
    writer.flush();
  }

  @Override
  public void encode(Object value, Writer writer) throws IOException {
    write(value, writer);
  }

  @Override
  public String encode(Object value) {
    StringWriter writer = new StringWriter();
    try {
      write(value, writer);
    } catch (IOException ignored) {
      // A StringWriter does not throw.
    }
    return writer.toString();
  }
}
