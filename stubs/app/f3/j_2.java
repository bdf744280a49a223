package f3;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import g3.n_2;

/** Stands in for DataTransport's WorkInitializer (private fields): the event store and the work scheduler. */
public final class j_2 {
  public final n_2 b;
  public final WorkScheduler c;

  public j_2(n_2 store, WorkScheduler scheduler) {
    b = store;
    c = scheduler;
  }
}
