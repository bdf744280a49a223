package transport;

/** Stands in for DataTransport's ClientHealthMetricsStore, with the one call the files make (resetClientMetrics). */
public interface ClientHealthMetricsStore {
  Object resetClientMetrics();
}
