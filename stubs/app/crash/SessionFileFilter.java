package crash;

import java.io.File;
import java.io.FilenameFilter;

/** Stands in for Crashlytics' session file filter: names that start with the session id. */
public final class SessionFileFilter implements FilenameFilter {
  private final String sessionId;

  public SessionFileFilter(String sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith(sessionId);
  }
}
