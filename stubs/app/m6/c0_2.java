package m6;

/** Stands in for Crashlytics' report-with-session-id (CrashlyticsReportWithSessionId): b() is the session id. */
public final class c0_2 {
  private final String sessionId;

  public c0_2(String sessionId) {
    this.sessionId = sessionId;
  }

  public String b() {
    return sessionId;
  }
}
