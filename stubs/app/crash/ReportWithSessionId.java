package crash;

/** Stands in for Crashlytics' report-with-session-id (CrashlyticsReportWithSessionId): its session id. */
public final class ReportWithSessionId {
  private final String sessionId;

  public ReportWithSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionId() {
    return sessionId;
  }
}
