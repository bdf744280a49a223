package crash;

/** Stands in for Crashlytics' DataTransport report sender (not served): the transform its reports go through. */
public final class ReportSender {
  public static final ReportJsonTransform JSON_TRANSFORM = new ReportJsonTransform();

  private ReportSender() {}
}
