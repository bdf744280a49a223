package measurement;

/** Stands in for the measurement SDK's call that may be refused for the caller's identity. */
public interface RefusableCall<V> {
  V call();
}
