package transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/** Stands in for DataTransport's WorkInitializer (private fields): the event store and the work scheduler. */
public final class WorkInitializer {
  public final SQLiteEventStore store;
  public final WorkScheduler scheduler;

  public WorkInitializer(SQLiteEventStore store, WorkScheduler scheduler) {
    this.store = store;
    this.scheduler = scheduler;
  }
}
