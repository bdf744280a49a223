package m6;

import r6.e_2;

/** Stands in for Crashlytics' SessionReportingCoordinator: its report file store b. */
public final class n0_2 {
  public final e_2 b;

  public n0_2(e_2 files) {
    b = files;
  }
}
