package crash;

import java.nio.charset.Charset;
import java.util.List;

/** Stands in for Crashlytics' CrashlyticsReport (not served): a session's report with its files and binary images. */
public final class CrashReport {
  public static final Charset CHARSET = Charset.forName("UTF-8");

  public final String sessionId;
  public final List<ReportFile> files;
  public final List<BinaryImage> binaryImages;

  public CrashReport(String sessionId, List<ReportFile> files, List<BinaryImage> binaryImages) {
    this.sessionId = sessionId;
    this.files = files;
    this.binaryImages = binaryImages;
  }
}
