package r6;

import java.io.File;
import java.io.FilenameFilter;

/** Stands in for Crashlytics' session file filter: names that start with the session id. */
public final class b_2 implements FilenameFilter {
  private final String sessionId;

  public b_2(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith(sessionId);
  }
}
