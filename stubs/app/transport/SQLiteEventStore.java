package transport;

import android.database.Cursor;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.List;

import app.profile.editprofile.Dispatcher;

/**
 * Stands in for DataTransport's SQLiteEventStore (package-private): its cursor Function, its
 * Producer, its Metadata entry, tryWithCursor, and loadActiveContexts over the schema's database.
 */
public final class SQLiteEventStore {
  /** SQLiteEventStore.Function. */
  public interface Function<T, U> {
    U apply(T input);
  }

  /** SQLiteEventStore.Producer (its produce() is named as the implementing class names it). */
  public interface Producer<T> {
    T execute();
  }

  /** SQLiteEventStore.Metadata: one name and value of an event. */
  public static final class Metadata {
    public final String key;
    public final String value;

    public Metadata(String key, String value) {
      this.key = key;
      this.value = value;
    }
  }

  public final SchemaManager schemaManager;

  public SQLiteEventStore(SchemaManager schemaManager) {
    this.schemaManager = schemaManager;
  }

  /** Runs the function over the cursor, then closes it. */
  public static <T> T withCursor(Cursor cursor, Function<Cursor, T> function) {
    try {
      return function.apply(cursor);
    } finally {
      cursor.close();
    }
  }

  /** The transport contexts that still have events. */
  @SuppressWarnings("unchecked")
  public Iterable<TransportContext> loadActiveContexts() {
    return (List<TransportContext>) Dispatcher.TRANSPORT_CONTEXTS.apply(schemaManager.getReadableDatabase());
  }
}
