package versions;

/** Stands in for firebase-common's LibraryVersionComponent (not served): its version extractor. */
public final class LibraryVersion {
  private LibraryVersion() {}

  public interface Extractor<T> {
    String extract(T context);
  }
}
