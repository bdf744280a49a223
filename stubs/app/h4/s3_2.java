package h4;

/** Stands in for the measurement SDK's call that may be refused for the caller's identity. */
public interface s3_2<V> {
  V a();
}
