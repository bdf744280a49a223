package crash;

/** Stands in for Crashlytics' SessionReportingCoordinator: its report persistence. */
public final class SessionReportingCoordinator {
  public final ReportPersistence reportPersistence;

  public SessionReportingCoordinator(ReportPersistence reportPersistence) {
    this.reportPersistence = reportPersistence;
  }
}
