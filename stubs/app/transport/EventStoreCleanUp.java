package transport;

/** Stands in for DataTransport's event store clean-up call (EventStore.cleanUp). */
public interface EventStoreCleanUp {
  Object cleanUp();
}
