package g3;

import android.database.Cursor;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.List;

import app.profile.editprofile.Dispatcher;

/**
 * Stands in for DataTransport's SQLiteEventStore (package-private): its cursor Function, its
 * Producer, its Metadata entry, tryWithCursor, and loadActiveContexts over the schema's database.
 */
public final class n_2 {
  /** SQLiteEventStore.Function. */
  public interface d_2<T, U> {
    U apply(T input);
  }

  /** SQLiteEventStore.Producer (its produce() is named as the implementing class names it). */
  public interface b_2<T> {
    T execute();
  }

  /** SQLiteEventStore.Metadata: one name and value of an event. */
  public static final class c_2 {
    public final String key;
    public final String value;

    public c_2(String key, String value) {
      this.key = key;
      this.value = value;
    }
  }

  public final q_2 a;

  public n_2(q_2 schema) {
    a = schema;
  }

  /** Runs the function over the cursor, then closes it. */
  public static <T> T withCursor(Cursor cursor, d_2<Cursor, T> function) {
    try {
      return function.apply(cursor);
    } finally {
      cursor.close();
    }
  }

  /** The transport contexts that still have events. */
  @SuppressWarnings("unchecked")
  public Iterable<TransportContext> V() {
    return (List<TransportContext>) Dispatcher.TRANSPORT_CONTEXTS.apply(a.getReadableDatabase());
  }
}
